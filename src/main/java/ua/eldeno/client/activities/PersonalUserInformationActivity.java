/*
 * Shows the personal user information screen: after the Mint session, layout, toolbar and back
 * arrow are set up, a PersonalUserInformationFragment slides into the R.id.content container.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.PersonalUserInformationFragment;

public class PersonalUserInformationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);

        // Initialise toolBar
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        // Initialise back arrow on the back of toolbar
        setBackButton(R.id.toolbar);

        // Called on every onCreate, including recreation after a configuration change, when
        // replace swaps the restored fragment for a new one.
        showPersonalUserInformationFragment();
    }

    /**
     * slide_in_left plays on the fragment being added and slide_in_right on the one being removed.
     */
    private void showPersonalUserInformationFragment() {
        PersonalUserInformationFragment peronalUserInfofragment = PersonalUserInformationFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Set animation for open fragment
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, peronalUserInfofragment);
        fragmentTransaction.commit();
    }
}
