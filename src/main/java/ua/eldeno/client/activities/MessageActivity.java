/*
 * Opens the message list screen: onCreate starts a Mint session, inflates the shared activity_main
 * layout, sets up the toolbar and back arrow through BaseActivity helpers, and then places a
 * MessageFragment in R.id.content.
 */
package ua.eldeno.client.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.MessageFragment;

public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);

        // Initialise toolBar
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        // Initialise back arrow on the back of toolbar
        setBackButton(R.id.toolbar);

        // Runs on every creation, so after a rotation a new fragment replaces the one the manager
        // restored.
        showMessageFragment();
    }

    private void showMessageFragment() {
        MessageFragment messageFragment = MessageFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, messageFragment);
        fragmentTransaction.commit();
    }
}
