/*
 * Main screen with two pages, order and services, held in a ViewPager and mirrored by a
 * MaterialTabHost. The title follows the selected page whether the user swipes or taps a tab. A
 * menu item places a call to the city support number after the CALL_PHONE permission is checked.
 * Location permission answers with request code 2 are relayed to TabOneOrderFragment. Public
 * methods let other screens drive the order page through TabOneOrderFragment's static fields, and
 * onResume clears the current-order values in Constants.
 */
package ua.eldeno.client.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.splunk.mint.Mint;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.fragments.TabOneOrderFragment;
import ua.eldeno.client.fragments.TabTwoServicesFragment;
import ua.eldeno.client.utils.Utils;

public class MainActivity extends BaseActivity implements MaterialTabListener {
    public static final short LONG_SNACK=5000;
    /**
     * Serves as the adapter's page count and also as the pager's offscreen limit.
     */
    static final int PAGE_COUNT = 2;
    public ViewPager pager;
    private MaterialTabHost tabHost;
    private ViewPagerAdapter adapter;
    private SharedPreferences optimalTaxiPreferences;
    private RelativeLayout relativeLayoutMainScreen;
    /**
     * Request code for the CALL_PHONE request. Code 2, also handled in onRequestPermissionsResult,
     * comes from the location request.
     */
    private static final int REQUEST_ID_PERMISSIONS = 3;

    private static String TEL = "tel:";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //Integrate mint library splunk
        Mint.initAndStartSession(this, getString(R.string.mint_id));

        setContentView(R.layout.fragment_main_screen);
        toolBarInitialize(R.id.toolbar, true, R.id.drawerLayoutMainScreen, R.id.navigationViewMainScreen);

        setTitle(getResources().getString(R.string.tab_order_tittle));

        optimalTaxiPreferences = getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        relativeLayoutMainScreen = (RelativeLayout) findViewById(R.id.relativeLayoutMainScreen);

        tabHost = (MaterialTabHost) this.findViewById(R.id.materialTabHost);
        pager = (ViewPager) this.findViewById(R.id.pager);
        // init view pager
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // A limit of 2 is at least the number of other pages, so neither tab fragment is destroyed
        // when the user switches pages.
        pager.setOffscreenPageLimit(PAGE_COUNT);
        pager.setAdapter(adapter);

        // This is the swipe path; onTabSelected is the tap path. Both must set the same titles for
        // positions 0 and 1.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                // when user do a swipe the selected tab change
                tabHost.setSelectedNavigationItem(position);
                if (position == 0) {
                    setTitle(getResources().getString(R.string.tab_order_tittle));
                } else {
                    setTitle(getResources().getString(R.string.tab_services_tittle));
                }
            }
        });

        // insert all tabs from pagerAdapter data
        for (int i = 0; i < adapter.getCount(); i++) {
            tabHost.addTab(
                    tabHost.newTab()
                            .setText(adapter.getPageTitle(i))
                            .setTabListener(this)
            );

        }

    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // when the tab is clicked the pager swipe content to the tab position
        if (tab.getPosition() == 0) {
            setTitle(getResources().getString(R.string.tab_order_tittle));
        } else {
            setTitle(getResources().getString(R.string.tab_services_tittle));
        }

        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int num) {

            // Any position other than 0 also gets a TabTwoServicesFragment.
            if (num == 0) {
                return new TabOneOrderFragment();
            } else if (num == 1) {
                return new TabTwoServicesFragment();
            }
            return new TabTwoServicesFragment();
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is the order title and 1 the services title; any other position gets "".
            return (position == 0) ? (MainActivity.this.getResources()
                    .getString(R.string.tab_order))
                    : (position == 1 ? (MainActivity.this.getResources()
                    .getString(R.string.tab_services)) : "");
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the services tab returns to the order tab. Only on the order tab does it pass
        // true to Utils.setAppStatus and run the default back handling. An open drawer only closes.
        if (((DrawerLayout) findViewById(R.id.drawerLayoutMainScreen)).isDrawerOpen(Gravity.START)) {
            super.onBackPressed();
        } else if (pager.getCurrentItem() == 1) {
            pager.setCurrentItem(0);
        } else {
            Log.d("Optimal-Taxi", "MainActivity onBackPressed, set app hide to true");
            Utils.setAppStatus(getApplicationContext(), true);
            super.onBackPressed();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        //reset current order values to empty
        Constants.CLOSE_REASON = "";
        Constants.ORDER_ID = "";
        Constants.ORDER_CAR_INFO = "";
        Constants.CURRENCY = "";
        Constants.DRIVER_PHONE = "";
        Constants.ROUTE_ADDRESS_FROM = "";
        Constants.ROUTE_ADDRESS_TO = "";
        Constants.REQUIRED_TIME = "";

    }

    /**
     * Static, so callers need only a Context. It just forwards to getData.
     */
    public static void refresUserIcon(Context context){
        getData(context);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_support_call, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_support_call:
                Log.d("OptimalTaxi", "SUPPORT NUMBER = " + optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, ""));
                // The call flow starts only when a support number is stored, is non-empty and is
                // not the text "null". Otherwise the menu item does nothing.
                if(optimalTaxiPreferences != null && optimalTaxiPreferences.contains(Constants.CITY_SUPPORT_NUMBER)
                        && !optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, "").equals("")
                        && !optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, "").equals("null")) {
                    checkPermissions();

                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void getCall(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The stored number is appended to the "tel:" prefix. For example, a stored "123" becomes
        // "tel:123".
        intent.setData(Uri.parse(TEL + optimalTaxiPreferences.getString(Constants.CITY_SUPPORT_NUMBER, "")));
        startActivity(intent);
    }

    /**
     * If CALL_PHONE is already granted, the call is placed at once. Otherwise a request is made
     * with REQUEST_ID_PERMISSIONS, and the call happens later in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        int resultCallPhone = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);

        List<String> permission = new ArrayList<String>();
        if (resultCallPhone != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.CALL_PHONE);

            if (!permission.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        permission.toArray(new String[permission.size()]),
                        REQUEST_ID_PERMISSIONS);
            }
        } else {
            getCall();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Checks the current permission state instead of reading grantResults, and places the call
        // only if CALL_PHONE is now granted.
        if (requestCode == REQUEST_ID_PERMISSIONS) {
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                getCall();
            }
        }
        // Passes the current fine-location state to the static
        // TabOneOrderFragment.LocationPermissionGet, whether or not it was granted.
        if (requestCode == 2) {
            Log.d("OptimalTaxi", "MainActivity permission from fragment");
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            TabOneOrderFragment.LocationPermissionGet(permission);
        }
    }

    /**
     * Shows a toast when offline. Otherwise the cost request runs only when
     * TabOneOrderFragment.cost is true and neither trip field still shows the text_view_to_hint
     * string; the pager then moves to the order page.
     */
    public void additionalCostChecker() {
        if(!Utils.checkConnectionOnClickButton(this)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.show_message_when_internet_off), Toast.LENGTH_LONG).show();
        } else {
            if(TabOneOrderFragment.cost) {
                if(!TabOneOrderFragment.textViewStartTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))
                        && !TabOneOrderFragment.textViewEndTrip.getText().toString().equals(getResources().getString(R.string.text_view_to_hint))) {
                    new TabOneOrderFragment.AsyncGetOrderCostTask().execute();

                    pager.setCurrentItem(0);
                }
            }
        }
    }

    public void setFirstTab(){
        pager.setCurrentItem(0);
    }

    /**
     * Hides the car type label and clears the wagon, premium, micro and flexibleTariff flags on
     * TabOneOrderFragment.
     */
    public void selectCarTypeStandartifChoose(){
        TabOneOrderFragment.textViewServiceCarType.setVisibility(View.GONE);
        TabOneOrderFragment.wagon = false;
        TabOneOrderFragment.premium = false;
        TabOneOrderFragment.micro = false;
        TabOneOrderFragment.flexibleTariff = false;
    }

    /**
     * Does the same steps as selectCarTypeStandartifChoose.
     */
    public void selectCarTypeStandart(){
        TabOneOrderFragment.textViewServiceCarType.setVisibility(View.GONE);
        TabOneOrderFragment.wagon = false;
        TabOneOrderFragment.premium = false;
        TabOneOrderFragment.micro = false;
        TabOneOrderFragment.flexibleTariff = false;
    }
}
