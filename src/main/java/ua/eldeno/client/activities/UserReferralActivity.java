/*
 * Shows the referral screen. It starts a Mint session, applies the shared layout with toolbar and
 * back navigation, and then places a UserReferralFragment into the content container.
 */
package ua.eldeno.client.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.UserReferralFragment;

public class UserReferralActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showUserReferralFragment();
    }


    private void showUserReferralFragment() {
        UserReferralFragment userReferralFragment = UserReferralFragment.newInstance();
        // The support FragmentManager runs the transaction. The commit is asynchronous, so the
        // fragment is attached after onCreate finishes.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, userReferralFragment);
        fragmentTransaction.commit();
    }


}
