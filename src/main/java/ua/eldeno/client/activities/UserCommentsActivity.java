/*
 * Shows the user's comments screen. After starting a Mint session and setting up the shared
 * layout, toolbar and back button, it swaps a UserCommentsFragment into the content container with
 * slide animations.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.UserCommentsFragment;

public class UserCommentsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showUserCommentsFragment();
    }

    private void showUserCommentsFragment() {
        UserCommentsFragment userCommentsFragment = UserCommentsFragment.newInstance();
        // This screen uses the platform FragmentManager rather than the support one. The first
        // animator plays on the entering fragment and the second on the exiting one.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, userCommentsFragment);
        fragmentTransaction.commit();
    }





}
