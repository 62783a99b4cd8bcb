/*
 * Dialog that lists login countries in a RecyclerView and narrows the list as the user types in a
 * search box. The list passed to the constructor goes to the adapter in onCreate, and each text
 * change is passed to the adapter's filter. A chosen country is forwarded to LoginActivity through
 * the static selectedItem.
 */
package ua.eldeno.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;

import java.util.List;

import ua.eldeno.client.R;
import ua.eldeno.client.activities.LoginActivity;
import ua.eldeno.client.adapters.CountryPhoneAdapter;
import ua.eldeno.client.model.LoginCountry;

public class CountryPhoneListDialog extends Dialog{

    private RecyclerView mRvCountryDialog;
    private AppCompatEditText mEdtSearch;
    private AppCompatTextView mTvTitle, mTvNoResult;
    private CountryPhoneAdapter countryPhoneAdapter;
    private  List<LoginCountry> countryList;
    private Context context;

    /**
     * The context argument goes only to the superclass; the adapter later gets the dialog's own
     * context from getContext().
     */
    public CountryPhoneListDialog(@NonNull Context context, List<LoginCountry> countryList) {
        super(context);
        this.countryList = countryList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_country_picker_dialog);

        context = getContext();
        mRvCountryDialog = (RecyclerView) findViewById(R.id.country_dialog_rv);
        mEdtSearch = (AppCompatEditText) findViewById(R.id.search_edt);
        mTvNoResult = (AppCompatTextView) findViewById(R.id.no_result_tv);

        mRvCountryDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        countryPhoneAdapter = new CountryPhoneAdapter(context, countryList);
        mRvCountryDialog.setAdapter(countryPhoneAdapter);

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke with the full current text; clearing the box passes
                // an empty string.
                countryPhoneAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Static, so it needs no dialog instance; it only forwards the country and does not dismiss
     * the dialog.
     */
    public static void selectedItem(LoginCountry loginCountry) {
        LoginActivity. changeCountryPhoneCode(loginCountry);
    }

}
