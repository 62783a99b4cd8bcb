/*
 * Builds the shared screen and shows a new StartTripFragment in R.id.content through the framework
 * FragmentManager, with slide animators.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.StartTripFragment;

/**
 * Hosts the start address fragment under the shared toolbar and drawer layout. The fragment reads
 * the start_trip_* extras and returns the chosen address as this activity's result.
 */
public class StartTripActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showStartTripFragment();
    }

    private void showStartTripFragment() {
        // No field is kept, because nothing here calls the fragment after it is committed.
        StartTripFragment startTripFragment = StartTripFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Set before replace so that the enter and exit slides apply to this replace.
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, startTripFragment);
        fragmentTransaction.commit();
    }
}
