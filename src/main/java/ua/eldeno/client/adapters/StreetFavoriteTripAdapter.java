/*
 * Shows a list of Streets entries as street_item rows and hands the tapped entry to
 * EditUserAddressFragment. onCreateViewHolder inflates a row and caches its child views in the
 * holder. onBindViewHolder picks the label and icon from the entry's locale and type fields, then
 * sets a click listener that passes the entry on. The list given to the constructor is kept by
 * reference, so counting and binding always read its current contents.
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
import ua.eldeno.client.fragments.EditUserAddressFragment;
import ua.eldeno.client.model.Streets;
import ua.eldeno.client.utils.Utils;

public class StreetFavoriteTripAdapter extends RecyclerView.Adapter<StreetFavoriteTripAdapter.WalletViewHolder>  {
    private List<Streets> walletsList;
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

    /**
     * The list is kept as given, not copied. The context supplies drawables and is passed to
     * Utils.getStreetName while binding.
     */
    public StreetFavoriteTripAdapter(List<Streets> walletsList, Context context) {
        this.walletsList = walletsList;
        mainContext =  context;
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.street_item, parent, false);

        return new WalletViewHolder(itemView);
    }

    /**
     * For city locale "ru" or "uk", the raw name is shown when the type is 2, or when the type is
     * 3 and the Google type is "2". Every other type goes through Utils.getStreetName. Other
     * locales always show the raw name. For example, locale "uk", type 3, Google type "1" gives a
     * Utils.getStreetName label and the ic_city icon. getCityLocale, and getTypeGoogleStreet for
     * type 3, must be non-null because equals is called on them.
     */
    @Override
    public void onBindViewHolder(final WalletViewHolder holder, int position) {
        final Streets wallet = walletsList.get(position);

        if(wallet.getCityLocale().equals("ru") || wallet.getCityLocale().equals("uk")) {
            if (wallet.getTypeStreet() == 2) {
                holder.textViewLanguageNameNew.setText(wallet.getNameStreet());
            } else if(wallet.getTypeStreet() == 3) {
                if(wallet.getTypeGoogleStreet().equals("2")) {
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

        // Hidden on every bind, because these rows use only the first line.
        holder.textViewLanguageSubNameNew.setVisibility(View.GONE);

        // Default icon, replaced by ic_city for type 1 or for type 3 whose Google type is "1".
        Drawable imageIcon = mainContext.getResources().getDrawable(R.drawable.ic_account_balance_black_24dp);

        if(wallet.getTypeStreet() == 1) {
            imageIcon = mainContext.getResources().getDrawable(R.drawable.ic_city);
        }


        if(wallet.getTypeStreet() == 3) {
            if(wallet.getTypeGoogleStreet().equals("1")) {
                imageIcon = mainContext.getResources().getDrawable(R.drawable.ic_city);
            }
        }

        holder.imageViewAddressType.setImageDrawable(imageIcon);

        // Set again on each bind because holders are recycled, so the listener always captures the
        // entry now shown in this row.
        holder.relativeLayoutParentNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditUserAddressFragment.StartStreetClickable(wallet);
            }
        });



    }

    @Override
    public int getItemCount() {
        return walletsList.size();
    }

}
