/*
 * Shows AddUserCardFragment inside activity_main with the shared drawer and a back arrow. onCreate
 * must call toolBarInitialize before setBackButton, because setBackButton needs the support action
 * bar that toolBarInitialize installs.
 */
package ua.eldeno.client.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.AddUserCardFragment;

public class AddUserCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false,
                R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showAddUserCardFragment();

    }

    private void showAddUserCardFragment() {
        AddUserCardFragment fragment = AddUserCardFragment.newInstance();
        // Unlike the About screen, this goes through the support fragment manager and sets no
        // custom animations.
        FragmentTransaction transactionFragment = getSupportFragmentManager().beginTransaction();
        transactionFragment.replace(R.id.content, fragment);
        transactionFragment.commit();
    }



}
