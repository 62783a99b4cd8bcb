/*
 * Shows the referral screen: the shared activity_main layout gets its toolbar and back arrow from
 * BaseActivity, and a ReferralFragment fills R.id.content with a slide animation.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.ReferralFragment;

public class ReferralActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each of these screens starts its own Mint session with the same key from
        // R.string.mint_id.
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);

        // Initialise toolBar
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        // Initialise back arrow on the back of toolbar
        setBackButton(R.id.toolbar);

        showReferralFragment();
    }

    /**
     * replace removes whatever R.id.content held, and the framework manager is used to match the
     * animator-based slide animations.
     */
    private void showReferralFragment() {
        ReferralFragment referralFragment = ReferralFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Set animation for open fragment
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, referralFragment);
        fragmentTransaction.commit();
    }
}
