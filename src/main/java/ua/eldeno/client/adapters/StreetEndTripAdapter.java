/*
 * Lists candidate streets for the end-of-trip screen. The row title depends on the city locale,
 * the street type and, for type 3, the Google street type. The icon tells city entries apart from
 * ordinary streets. A tap passes the Streets item to the static
 * EndTripFragment.StartStreetClickable. The constructor stores the caller's list reference, and
 * there is no filter.
 */
package ua.eldeno.client.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import ua.eldeno.client.model.Streets;
import ua.eldeno.client.utils.Utils;

public class StreetEndTripAdapter extends RecyclerView.Adapter<StreetEndTripAdapter.WalletViewHolder> {

    private Context mainContext;
    private List<Streets> walletsList;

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


    public StreetEndTripAdapter(List<Streets> walletsList, Context mContext) {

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
        final Streets wallet = walletsList.get(position);

        // Only "ru" and "uk" city locales can route the name through Utils.getStreetName; any
        // other locale shows the raw name. In those two locales, type 2 shows the raw name. Type 3
        // shows the raw name when the Google type is "2" and the formatted name otherwise. Every
        // other type, such as 1, is formatted. Example: locale "uk", type 3, Google type "1" gives
        // Utils.getStreetName. getCityLocale must not return null.
        if (wallet.getCityLocale().equals("ru") || wallet.getCityLocale().equals("uk")) {
            if (wallet.getTypeStreet() == 2) {
                holder.textViewLanguageNameNew.setText(wallet.getNameStreet());
            } else if (wallet.getTypeStreet() == 3) {
                if (wallet.getTypeGoogleStreet().equals("2")) {
                    holder.textViewLanguageNameNew.setText(wallet.getNameStreet());
                } else {
                    holder.textViewLanguageNameNew.setText(Utils.getStreetName(mainContext, wallet.getNameStreet()));
                }
            } else {
                holder.textViewLanguageNameNew.setText(Utils.getStreetName(mainContext, wallet.getNameStreet()));
            }
        } else {
            holder.textViewLanguageNameNew.setText(wallet.getNameStreet());
        }
        // The subtitle is hidden for every street row.
        holder.textViewLanguageSubNameNew.setVisibility(View.GONE);
        // The ordinary-street icon is the default. Type 1, or type 3 with Google type "1",
        // switches it to the city icon. For example, type 3 with Google type "2" keeps the
        // default.
        Drawable icon = mainContext.getResources().getDrawable(R.drawable.ic_account_balance_black_24dp);
        if (wallet.getTypeStreet() == 1) {
            icon = mainContext.getResources().getDrawable(R.drawable.ic_city);
        }
        // Because && short-circuits, getTypeGoogleStreet is read only for type 3 entries, the same
        // as in the title logic above.
        if (wallet.getTypeStreet() == 3 && wallet.getTypeGoogleStreet().equals("1")) {
            icon = mainContext.getResources().getDrawable(R.drawable.ic_city);
        }
        holder.imageViewAddressType.setImageDrawable(icon);
        // The final wallet is captured per bind, so a recycled row always reports its current
        // street.
        holder.relativeLayoutParentNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EndTripFragment.StartStreetClickable(wallet);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports the size of the stored list, so an empty list shows no rows.
        return walletsList.size();
    }
}
