/*
 * Hosts the saved-address screen. onCreate starts a Mint session, installs the shared main layout
 * and a toolbar with a back button, then places a UserAddressFragment into the content container.
 * The options menu adds one action that opens EditUserAddressActivity for creating a new address.
 */
package ua.eldeno.client.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.splunk.mint.Mint;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.fragments.UserAddressFragment;

public class UserAddressActivity extends BaseActivity {


    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        // The fragment is placed after setContentView, because replace() targets the R.id.content
        // container that this layout inflates.
        showUserAddressFragment();
    }

    private void showUserAddressFragment() {
        UserAddressFragment userAddressFragment = UserAddressFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, userAddressFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_fav_address, menu);
        // Returning true makes the inflated menu visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.addFavAddress:
                // The title extra carries the localized "add new" string, which the editor can
                // show as its heading. Any other item goes on to BaseActivity's handling.
                intent = new Intent(this, EditUserAddressActivity.class);
                intent.putExtra(Constants.EDIT_USER_ADDRESS_TITLE,getResources().getString(R.string.options_menu_add_new));
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
