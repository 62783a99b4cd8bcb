/*
 * Hosts AboutFragment inside the shared activity_main layout. onCreate starts a Mint session, sets
 * the layout, builds the toolbar and drawer as a non-main screen, turns the navigation icon into a
 * back arrow, then places the fragment.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.AboutFragment;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false,
                R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showAboutFragment();

    }

    private void showAboutFragment() {
        AboutFragment fragment = AboutFragment.newInstance();
        FragmentTransaction transactionFragment = getFragmentManager().beginTransaction();
        // This uses the platform fragment manager, so the animators come from R.animator; replace
        // swaps out whatever currently sits in R.id.content.
        transactionFragment.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        transactionFragment.replace(R.id.content, fragment);
        transactionFragment.commit();
    }

}
