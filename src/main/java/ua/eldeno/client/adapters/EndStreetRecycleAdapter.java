/*
 * Lists the streets a user has traveled, for the end-of-trip screen. Each row reuses the
 * street_item layout, shows the street name followed by the house number, and hides the subtitle.
 * A tap passes that row's UserTraveledStreet to the static EndTripFragment.StreetClickable. The
 * constructor stores the caller's list reference, so later changes to that list show only after a
 * notify call.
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

import java.util.List;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.EndTripFragment;
import ua.eldeno.client.model.UserTraveledStreet;

public class EndStreetRecycleAdapter extends RecyclerView.Adapter<EndStreetRecycleAdapter.WalletViewHolder> {

    private Context mainContext;
    private List<UserTraveledStreet> walletsList;

    /**
     * Looks up the row's views once, when the row is created, so binding can set them without any
     * findViewById calls.
     */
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


    public EndStreetRecycleAdapter(List<UserTraveledStreet> walletsList, Context mContext) {

        this.walletsList = walletsList;
        mainContext = mContext;

    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.street_item, parent, false);

        return new WalletViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        // RecyclerView supplies positions from 0 to getItemCount()-1, so get() stays in range
        // while the list is unchanged.
        final UserTraveledStreet wallet = walletsList.get(position);

        // The subtitle is hidden on every bind, so a recycled row never shows one. For example,
        // street "Lesi Ukrainky" with house number "null" displays "Lesi Ukrainky " with a
        // trailing space.
        holder.textViewLanguageSubNameNew.setVisibility(View.GONE);
        // Shows the street and house number separated by a space, with every "null" substring
        // removed from the number. getHouseNumber() must not return null here.
        holder.textViewLanguageNameNew.setText(wallet.getStreetName()+" " +wallet.getHouseNumber().replaceAll("null",""));
        // wallet is final, so the anonymous listener captures the item bound at this moment. A
        // recycled holder gets a fresh listener on its next bind.
        holder.relativeLayoutParentNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EndTripFragment.StreetClickable(wallet);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports the size of the stored list, so an empty list shows no rows.
        return walletsList.size();
    }
}
