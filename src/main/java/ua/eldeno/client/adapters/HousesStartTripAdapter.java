/*
 * Lists houses for the trip-start screen, with a live text filter. arraylist keeps the full list
 * given at construction. walletsList is the displayed list, which starts as the same list and is
 * replaced by a new filtered list on each filterSearch call. Rows show the full name and a home
 * icon, and a tap passes the house to StartTripFragment.HouseStartClickable.
 */
package ua.eldeno.client.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.StartTripFragment;
import ua.eldeno.client.model.StreetsHouses;

public class HousesStartTripAdapter extends RecyclerView.Adapter<HousesStartTripAdapter.WalletViewHolder> {

    private Context mainContext;
    private List<StreetsHouses> walletsList;
    /**
     * Master list. It is never reassigned, so each filter starts again from every house.
     */
    private List<StreetsHouses> arraylist;

    public class WalletViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewLanguageNameNew;
        private LinearLayout relativeLayoutParentNew;
        private ImageView imageViewAddressType;
        private TextView textViewLanguageSubNameNew;

        private WalletViewHolder(View view) {
            super(view);
            textViewLanguageNameNew = (TextView) view.findViewById(R.id.textViewLanguageNameNew);
            relativeLayoutParentNew = (LinearLayout) view.findViewById(R.id.relativeLayoutParentNew);
            imageViewAddressType = (ImageView) view.findViewById(R.id.imageViewAddressType);
            textViewLanguageSubNameNew = (TextView) view.findViewById(R.id.textViewLanguageSubNameNew);

        }
    }


    public HousesStartTripAdapter(List<StreetsHouses> walletsList, Context mContext) {

        this.walletsList = walletsList;
        mainContext = mContext;
        // Both fields share one list until the first filter. filterSearch then builds a separate
        // list, which leaves the master list untouched.
        this.arraylist = walletsList;

    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.street_item, parent, false);

        return new WalletViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        final StreetsHouses wallet = walletsList.get(position);


        // The subtitle is hidden on every bind, so recycled rows stay consistent.
        holder.textViewLanguageSubNameNew.setVisibility(View.GONE);



        holder.textViewLanguageNameNew.setText(wallet.getFullName());

        // The home icon is the same for every house row.
        holder.imageViewAddressType.setImageDrawable(mainContext.getResources().getDrawable(R.drawable.ic_home_black_24dp));

        holder.relativeLayoutParentNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartTripFragment.HouseStartClickable(wallet);
            }
        });

    }

    @Override
    public int getItemCount() {
        return walletsList.size();
    }

    // Filters the houses by full name, case-insensitively
    public void filterSearch(String charText) {
        // charText must not be null. The query and each name are lowercased with the device
        // locale, so the comparison ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        walletsList = new ArrayList<>();
        // An empty query restores the complete list in its original order.
        if (charText.length() == 0) {
            walletsList.addAll(arraylist);
        } else {
            for (int i = 0; i < arraylist.size(); i++) {
                String fullName = arraylist.get(i).getFullName();
                // Substring match: for example, query "7" keeps both "Main St 7" and "Main St 17".
                // Results keep arraylist order, and getFullName must not return null.
                if (fullName.toLowerCase(Locale.getDefault()).contains(charText)) {
                    walletsList.add(arraylist.get(i));
                }
            }
        }
        // The displayed list was replaced, so every row is rebound.
        notifyDataSetChanged();
    }


}
