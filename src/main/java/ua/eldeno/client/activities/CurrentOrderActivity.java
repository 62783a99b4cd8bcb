/*
 * Builds the shared activity_main screen, sets up the toolbar and drawer with a back button, and
 * puts a new CurrentOrderFragment into R.id.content through the support fragment manager. The
 * fragment is kept in a field so that the permission answer can be forwarded to it.
 */
package ua.eldeno.client.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.CurrentOrderFragment;

/**
 * Hosts the list of current orders under the shared toolbar and drawer layout.
 */
public class CurrentOrderActivity extends BaseActivity {

    private CurrentOrderFragment currentOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showCurrentOrderFragment();
    }

    private void showCurrentOrderFragment() {
        // A new fragment is made on every onCreate, including recreation; replace swaps out
        // whatever content held, and the field always points to the latest one.
        currentOrderFragment = CurrentOrderFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, currentOrderFragment);
        fragmentTransaction.commit();
    }

    /**
     * The fragment asks for CALL_PHONE through this activity, so the answer arrives here and is
     * handed on to the fragment, which places the call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The field is set in onCreate, which runs before any permission answer can be delivered
        // to this activity.
        currentOrderFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
