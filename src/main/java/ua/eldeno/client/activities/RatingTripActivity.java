/*
 * Shows the trip rating screen by setting up activity_main with the toolbar and back arrow from
 * BaseActivity and then adding a RatingTripFragment to R.id.content.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.RatingTripFragment;

public class RatingTripActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);

        // Initialize toolBar
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        // Initialize back arrow on the back of toolbar
        setBackButton(R.id.toolbar);

        // There is no saved-state check here, so a recreated activity gets a fresh fragment.
        showRatingTripFragment();
    }

    /**
     * The commit is asynchronous, so the fragment is attached later on the main thread, not inside
     * this call.
     */
    private void showRatingTripFragment() {
        RatingTripFragment ratingTripFragment = RatingTripFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Set animation for open fragment
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, ratingTripFragment);
        fragmentTransaction.commit();
    }
}
