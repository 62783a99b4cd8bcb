/*
 * Hosts ListCardFragment in the shared main layout with a back button.
 */
package ua.eldeno.client.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.ListCardFragment;

public class ListCardActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Integrate mint library splunk
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);

        setBackButton(R.id.toolbar);

        showListCardFragment();
    }

    /**
     * Unlike the sibling activities, this one uses the support FragmentManager and sets no custom
     * animations, because ListCardFragment is an androidx fragment.
     */
    private void showListCardFragment() {
        ListCardFragment listCardFragment = ListCardFragment.newInstance();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, listCardFragment);
        fragmentTransaction.commit();
    }
}
