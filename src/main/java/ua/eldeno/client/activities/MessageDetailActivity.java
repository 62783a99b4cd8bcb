/*
 * Opens the message detail screen by inflating activity_main, configuring the toolbar and back
 * arrow through BaseActivity, and sliding a MessageDetailFragment into R.id.content.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.MessageDetailFragment;

public class MessageDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);

        // Initialise toolBar
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        // Initialise back arrow on the back of toolbar
        setBackButton(R.id.toolbar);

        showMessageDetailFragment();
    }

    /**
     * Uses the framework FragmentManager rather than the support one, so MessageDetailFragment
     * must extend android.app.Fragment and the animations must be animator resources; replace
     * drops any fragment already in R.id.content.
     */
    private void showMessageDetailFragment() {
        MessageDetailFragment messageDetailFragment = MessageDetailFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Set animation for open fragment
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, messageDetailFragment);
        fragmentTransaction.commit();
    }
}
