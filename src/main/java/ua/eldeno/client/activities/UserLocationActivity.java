/*
 * Shows the user location screen. It starts a Mint session, applies the shared main layout with
 * toolbar and back button, and then places a UserLocationFragment into the content container.
 */
package ua.eldeno.client.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.UserLocationFragment;

public class UserLocationActivity extends BaseActivity {




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showUserLocationFragment();
    }

    private void showUserLocationFragment() {
        UserLocationFragment userLocationFragment = UserLocationFragment.newInstance();
        // replace() removes any fragment already in R.id.content. commit() only schedules the
        // change, so the fragment is not yet attached when onCreate returns.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, userLocationFragment);
        fragmentTransaction.commit();
    }





}
