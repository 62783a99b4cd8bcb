/*
 * Hosts the search detail screen: onCreate sets up the shared main layout and toolbar from
 * BaseActivity, swaps a new SearchDetailFragment into the content container, wires the toolbar
 * back button, then records the app status as not hidden.
 */
package ua.eldeno.client.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.SearchDetailFragment;
import ua.eldeno.client.utils.Utils;

public class SearchDetailActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start the Splunk Mint session
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);

        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        this.showSearchDetailFragment();
        setBackButtonSearchAuto(R.id.toolbar, this);

        Log.d("Optimal-Taxi", "SearchDetailActivity onCreate, set app hide to false");
        Utils.setAppStatus(getApplicationContext(), false);
    }



    private void showSearchDetailFragment(){
        SearchDetailFragment myFragment = SearchDetailFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replace clears whatever fragment already sits in the content container, so a recreated
        // activity shows one fragment instead of stacking copies.
        ft.replace(R.id.content, myFragment);
        ft.commit();
    }

}
