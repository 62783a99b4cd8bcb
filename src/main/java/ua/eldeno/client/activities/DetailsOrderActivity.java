/*
 * Builds the same shared screen as the other hosts, but adds the fragment through the framework
 * FragmentManager from android.app, with slide animators, rather than through the support manager.
 * The fragment is kept in a field so that permission answers reach it.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.DetailsOrderFragment;

/**
 * Hosts the details of one archived order under the shared toolbar and drawer layout. The
 * fragment reads the archive extras and sets this activity's result.
 */
public class DetailsOrderActivity extends BaseActivity {

    private DetailsOrderFragment detailsOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showDetailsOrderFragment();
    }

    private void showDetailsOrderFragment() {
        detailsOrderFragment = DetailsOrderFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The animators must be set before replace, since they apply only to operations added
        // after this call; slide_in_left plays on entry and slide_in_right on exit.
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, detailsOrderFragment);
        fragmentTransaction.commit();
    }

    /**
     * The fragment asks for CALL_PHONE through this activity, so the answer arrives here and is
     * handed on to the fragment, which places the call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Depends on the field set during onCreate, before any permission answer can arrive.
        detailsOrderFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
