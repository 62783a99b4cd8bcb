/*
 * Hosts EditUserAddressFragment in the shared main layout with a back button. The toolbar title
 * can be overridden by the caller.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.fragments.EditUserAddressFragment;

public class EditUserAddressActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Integrate mint library splunk
        Mint.initAndStartSession(this, getString(R.string.mint_id));

        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        setBackButton(R.id.toolbar);

        showEditUserAddressFragment();

        // The intent may carry no extras. Without EDIT_USER_ADDRESS_TITLE the default title is
        // kept.
        if (getIntent().getStringExtra(Constants.EDIT_USER_ADDRESS_TITLE) != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra(Constants.EDIT_USER_ADDRESS_TITLE));
        }
    }

    /**
     * Uses the framework FragmentManager with slide animations, and replaces anything already in
     * R.id.content.
     */
    private void showEditUserAddressFragment() {
        EditUserAddressFragment editUserAddressFragment = EditUserAddressFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, editUserAddressFragment);
        fragmentTransaction.commit();
    }
}
