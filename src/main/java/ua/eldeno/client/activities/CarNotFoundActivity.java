/*
 * Shows the car-not-found screen: it starts a Mint session, inflates the shared main layout, and
 * sets up the toolbar and back button through BaseActivity helpers. It then puts a
 * CarNotFoundFragment into the content container.
 */
package ua.eldeno.client.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.fragments.CarNotFoundFragment;

public class CarNotFoundActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        setContentView(R.layout.activity_main);
        toolBarInitialize(R.id.toolbar, false, R.id.drawerLayoutScreen, R.id.navigationViewScreen);
        setBackButton(R.id.toolbar);
        showCarNotFoundFragment();
    }

    /**
     * The transaction uses replace, so any fragment already in R.id.content is removed. The slide
     * animators apply to this change, which becomes visible once commit runs asynchronously.
     */
    private void showCarNotFoundFragment() {
        CarNotFoundFragment carNotFoundFragment = CarNotFoundFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        fragmentTransaction.replace(R.id.content, carNotFoundFragment);
        fragmentTransaction.commit();
    }
}
