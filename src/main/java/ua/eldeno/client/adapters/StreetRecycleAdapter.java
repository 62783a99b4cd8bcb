/*
 * Shows GeoStreet results as single-line street_item rows and passes the tapped one to
 * StartTripFragment.StreetClickable. Each label is the street name followed by the building value.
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
import ua.eldeno.client.fragments.StartTripFragment;
import ua.eldeno.client.model.GeoStreet;

public class StreetRecycleAdapter extends RecyclerView.Adapter<StreetRecycleAdapter.WalletViewHolder> {
    private List<GeoStreet> walletsList;
    private Context mainContext;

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

    public StreetRecycleAdapter(List<GeoStreet> walletsList, Context context) {
        this.walletsList = walletsList;
        mainContext = context;
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.street_item, parent, false);

        return new WalletViewHolder(itemView);
    }

    /**
     * The label is the street name, a space, then the building text with every "null" substring
     * removed. For street "Shevchenka" and building "null" the label is "Shevchenka " with a
     * trailing space. getBuldingStreet must be non-null because replaceAll is called on it.
     */
    @Override
    public void onBindViewHolder(final WalletViewHolder holder, int position) {
        final GeoStreet wallet = walletsList.get(position);

        // The secondary line is hidden on every bind, since a recycled row could otherwise show
        // it.
        holder.textViewLanguageSubNameNew.setVisibility(View.GONE);

        holder.textViewLanguageNameNew.setText(wallet.getStreetName()+" "+wallet.getBuldingStreet().replaceAll("null", ""));

        // Reset on each bind so a recycled holder captures the GeoStreet now at this position.
        holder.relativeLayoutParentNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartTripFragment.StreetClickable(wallet);
            }
        });



    }

    /**
     * Reads the constructor's list directly, so changes to it appear once the adapter is notified.
     */
    @Override
    public int getItemCount() {
        return walletsList.size();
    }

}
