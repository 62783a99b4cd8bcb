/*
 * Opens the reservation screen: it sets up the shared layout, toolbar and back arrow, places a
 * ReservationAppleFragment in R.id.content, and finally writes the app status flag through Utils.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.ReservationAppleFragment;
import ua.eldeno.client.utils.Utils;

public class ReservationAppleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);

        // Initialise toolBar
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        // Initialise back arrow on the back of toolbar
        setBackButton(R.id.toolbar);

        // Unlike SearchAutoActivity, this runs without a savedInstanceState check, so recreation
        // replaces the restored fragment with a fresh one.
        showReservationApplyFragment();

        // Mark the application as not hidden
        Log.d("Optimal-Taxi", "ReservationAppleActivity onCreate, set app hide to false");
        // Runs after the commit is only queued, so the flag is written before the fragment is
        // actually attached.
        Utils.setAppStatus(getApplicationContext(), false);
    }

    private void showReservationApplyFragment() {
        ReservationAppleFragment reservationAppleFragment = ReservationAppleFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Set animation for open fragment
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, reservationAppleFragment);
        fragmentTransaction.commit();
    }
}
