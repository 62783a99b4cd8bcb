/*
 * Hosts AdvancedSettingsFragment inside activity_main. onCreate starts a Mint session, sets the
 * layout, builds the toolbar and drawer as a non-main screen, replaces the navigation icon with a
 * back arrow, then places the fragment.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.AdvancedSettingsFragment;

public class AdvancedSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false,
                R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showAdvancedSettingsFragment();

    }

    private void showAdvancedSettingsFragment() {
        AdvancedSettingsFragment fragment = AdvancedSettingsFragment.newInstance();
        FragmentTransaction transactionFragment = getFragmentManager().beginTransaction();
        // The first animator plays for the entering fragment and the second for the one leaving;
        // the platform fragment manager is used here, matching android.app.FragmentTransaction.
        transactionFragment.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        transactionFragment.replace(R.id.content, fragment);
        transactionFragment.commit();
    }

}
