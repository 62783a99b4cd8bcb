/*
 * Binds LoginCountry entries into street_item rows, with the name as title, the phone code as
 * subtitle and a flag from Utils.getFlagDrawableResId. Filtering always searches allCountryList
 * and swaps its result into countryList, which getItemCount and onBindViewHolder read, then
 * redraws. A tap hands the row's country straight to the static
 * CountryPhoneListDialog.selectedItem, so the adapter keeps no selection state.
 */
package ua.eldeno.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ua.eldeno.client.R;
import ua.eldeno.client.dialog.CountryPhoneListDialog;
import ua.eldeno.client.model.LoginCountry;
import ua.eldeno.client.utils.Utils;

/**
 * The searchable list of countries of the phone code picker: flag, name and phone code. Tapping
 * a row passes the country to CountryPhoneListDialog.selectedItem.
 */
public class CountryPhoneAdapter extends RecyclerView.Adapter<CountryPhoneAdapter.CountryViewHolder> implements Filterable {

    /**
     * The rows shown now; this starts as the same list object as allCountryList and is later
     * replaced, not edited, by each filter result.
     */
    private List<LoginCountry> countryList;
    /**
     * The full list; the filter picks from it and replaces countryList.
     */
    private List<LoginCountry> allCountryList;

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewLanguageNameNew;
        private LinearLayout relativeLayoutParentNew;
        private ImageView imageViewAddressType;
        private TextView textViewLanguageSubNameNew;

        /**
         * Reuses the view ids of the street_item layout; the field names come from that layout,
         * not from countries.
         */
        private CountryViewHolder(View view) {
            super(view);
            textViewLanguageNameNew = (TextView) view.findViewById(R.id.textViewLanguageNameNew);
            relativeLayoutParentNew = (LinearLayout) view.findViewById(R.id.relativeLayoutParentNew);
            imageViewAddressType = (ImageView) view.findViewById(R.id.imageViewAddressType);
            textViewLanguageSubNameNew = (TextView) view.findViewById(R.id.textViewLanguageSubNameNew);
        }
    }

    public CountryPhoneAdapter(Context context, List<LoginCountry> countryList) {
        // Both fields start as the same list, so every country is shown until the first filter
        // result arrives.
        this.countryList = countryList;
        this.allCountryList = countryList;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.street_item, parent, false);
        return new CountryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        // Captured as final so the click listener passes this row's country even after the holder
        // is recycled for another position.
        final LoginCountry country = countryList.get(position);

        holder.textViewLanguageNameNew.setText(country.getName());
        // Made visible on every bind so that a recycled row always shows its code.
        holder.textViewLanguageSubNameNew.setVisibility(View.VISIBLE);
        holder.textViewLanguageSubNameNew.setText(country.getPhoneCode());
        holder.imageViewAddressType.setImageResource(Utils.getFlagDrawableResId(country));

        holder.relativeLayoutParentNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPhoneListDialog.selectedItem(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    /**
     * Keeps the countries whose name contains the query, ignoring case, or whose phone code
     * starts with it, with or without the "+". An empty query keeps them all.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is trimmed and lower-cased once; " +38 " becomes "+38".
                String query = constraint.toString().trim().toLowerCase(Locale.getDefault());
                List<LoginCountry> filtered = new ArrayList<>();
                // Always filters the full list, so shortening the query brings back rows that an
                // earlier, longer query dropped.
                for (LoginCountry country : allCountryList) {
                    if (country.getName().toLowerCase(Locale.getDefault()).contains(query)
                            || country.getPhoneCode().replace("+", "").startsWith(query.replace("+", ""))) {
                        filtered.add(country);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the filtered one; allCountryList is left unchanged,
                // and notifyDataSetChanged redraws every row.
                countryList = (List<LoginCountry>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
