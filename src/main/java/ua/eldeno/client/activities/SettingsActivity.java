/*
 * Shows the settings screen inside the shared main layout with the toolbar back button enabled,
 * placing a new SettingsFragment in the content container through the framework fragment manager
 * rather than the support one.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.SettingsFragment;

public class SettingsActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start the Splunk Mint session
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);

        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        this.showSettingsFragment();

    }

    private void showSettingsFragment(){
        SettingsFragment myFragment = SettingsFragment.newInstance();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Animations must be set before replace so that they apply to this operation.
        ft.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        ft.replace(R.id.content, myFragment);
        ft.commit();

    }
}
