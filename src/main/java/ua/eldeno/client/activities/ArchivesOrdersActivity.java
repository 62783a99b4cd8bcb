/*
 * Shows ArchivesOrdersFragment inside activity_main with the shared drawer. onCreate starts a Mint
 * session, sets the layout, initialises the toolbar as a non-main screen, adds the back arrow,
 * then places the fragment.
 */
package ua.eldeno.client.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.ArchivesOrdersFragment;

public class ArchivesOrdersActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Mint.initAndStartSession(this, getString(R.string.mint_id)); // Initial Mint
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false,
                R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showArchivesOrdersFragment();
    }

    private void showArchivesOrdersFragment() {
        ArchivesOrdersFragment fragment = ArchivesOrdersFragment.newInstance();
        FragmentTransaction transactionFragment = getSupportFragmentManager().beginTransaction();
        // commit schedules the replace instead of running it at once, so the fragment is attached
        // after onCreate returns.
        transactionFragment.replace(R.id.content, fragment);
        transactionFragment.commit();
    }

}
