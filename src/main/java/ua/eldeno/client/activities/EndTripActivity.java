/*
 * Hosts EndTripFragment in the shared main layout, with the toolbar, drawer and back button set up
 * by BaseActivity.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.EndTripFragment;

public class EndTripActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Integrate mint library splunk
        Mint.initAndStartSession(this, getString(R.string.mint_id));

        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        setBackButton(R.id.toolbar);

        showEndTripFragment();
    }

    /**
     * Replaces the content of R.id.content, so a restored copy of the fragment is swapped out
     * instead of being stacked.
     */
    private void showEndTripFragment() {
        EndTripFragment endTripFragment = EndTripFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, endTripFragment);
        fragmentTransaction.commit();
    }
}
