/*
 * Shared base for the app's screens: it wires a toolbar and a side navigation drawer whose menu
 * rows each close the drawer and start another screen. A subclass calls toolBarInitialize after
 * setContentView, usually followed by setBackButton, which needs the action bar that
 * toolBarInitialize installs. toolBarInitialize also loads the app preferences into a static field
 * and fills the drawer header from them; the static getData then reads that field and the static
 * header image view to show the user's avatar. onBackPressed closes an open drawer before leaving
 * the screen.
 */
package ua.eldeno.client.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.views.PaperButton;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static so the static getData can read it; it stays null until some instance runs
     * toolBarInitialize, and is then shared by every screen.
     */
    private static SharedPreferences optimalTaxiPreferences;
    private SharedPreferences.Editor editorPreferences;
    private DrawerLayout drawerLayout;
    /**
     * Last avatar chosen by getData, either decoded from preferences or the default user_image
     * drawable.
     */
    private static Drawable userIcon;
    /**
     * Reused by every drawer handler; each click overwrites it before calling startActivity.
     */
    private Intent intent;
    private String userName;
    private String userPhone;
    private NavigationView navigationView;
    /**
     * Header views are static so getData can reach them; they point at the views of whichever
     * screen last called toolBarInitialize.
     */
    public static RelativeLayout relativeLayoutDrawerHeader;
    public static TextView textViewUserNameDrawerHeader;
    public static TextView textViewUserPhoneDrawerHeader;
    public static ImageView imageViewUserPhotoDrawerHeader;
    private RelativeLayout relativeLayoutMenuHome;
    private RelativeLayout relativeLayoutMenuFavorite;
    private RelativeLayout relativeLayoutMenuCurrent;
    private RelativeLayout relativeLayoutMenuArchive;
    private RelativeLayout relativeLayoutMenuUserMessage;
    private RelativeLayout relativeLayoutMenuUserCard;
    private RelativeLayout relativeLayoutMenuSettings;
    private RelativeLayout relativeLayoutMenuPartnerSystem;
    private RelativeLayout relativeLayoutMenuExitApp;
    private PaperButton paperButtonToBeDriver;
    /**
     * Sent as the intent_trip extra when the saved addresses screen is opened from the drawer.
     */
    private static String OPEN_ARCHIVE_NOT_SELECT = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after setContentView, because every view here is looked up by id in the current
     * layout and a missing id leaves a null that the following calls dereference.
     */
    public void toolBarInitialize(int toolBarId, boolean isMainActivity,
                                  int drawerLayoutId, int navigationViewId) {
        Toolbar toolbar = (Toolbar) findViewById(toolBarId);
        // Title and subtitle are forced to white whatever the theme.
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setSubtitleTextColor(getResources().getColor(android.R.color.white));
        // Installs the toolbar as the action bar so that getSupportActionBar below returns it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only the main screen gets the menu icon that opens the drawer; other screens leave the
        // indicator for setBackButton to replace.
        if (isMainActivity) {
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_menu_white_24dp);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(Gravity.START);
                }
            });
        }
        // Loaded here, not in onCreate, so getData and the exit handler depend on this method
        // having run.
        optimalTaxiPreferences = getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        // Missing values default to the empty string, which the header checks below turn into
        // blank text.
        userName = optimalTaxiPreferences.getString(Constants.USER_NAME, "");
        userPhone = optimalTaxiPreferences.getString(Constants.USER_PHONE,
                "");
        // Drawer and navigation view ids differ between layouts, so each screen passes its own.
        drawerLayout = (DrawerLayout) findViewById(drawerLayoutId);
        navigationView = (NavigationView) findViewById(navigationViewId);
        //-------------menu items body------------
        relativeLayoutMenuHome = (RelativeLayout) navigationView.findViewById
                (R.id.relativeLayoutMenuHome);
        relativeLayoutMenuFavorite = (RelativeLayout) navigationView.findViewById
                (R.id.relativeLayoutMenuFavorite);
        relativeLayoutMenuCurrent = (RelativeLayout) navigationView.findViewById
                (R.id.relativeLayoutMenuCurrent);
        relativeLayoutMenuArchive = (RelativeLayout) navigationView.findViewById
                (R.id.relativeLayoutMenuArchive);
        relativeLayoutMenuUserMessage = (RelativeLayout) navigationView.findViewById
                (R.id.relativeLayoutMenuUserMessage);
        relativeLayoutMenuUserCard = (RelativeLayout) navigationView.findViewById
                (R.id.relativeLayoutMenuUserCard);
        relativeLayoutMenuSettings = (RelativeLayout) navigationView.findViewById
                (R.id.relativeLayoutMenuSettings);
        relativeLayoutMenuPartnerSystem = (RelativeLayout) navigationView.findViewById(R.id.relativeLayoutMenuPartnerSystem);
        relativeLayoutMenuExitApp = (RelativeLayout) navigationView.findViewById
                (R.id.relativeLayoutMenuExitApp);
        // Each menu row follows one pattern: close the drawer, then start the target screen
        // without finishing this one, so Back returns here.
        relativeLayoutMenuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        relativeLayoutMenuFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                intent = new Intent(getApplicationContext(), UserAddressActivity.class);
                // The extra key is a literal here, so the receiving screen must read the same key.
                intent.putExtra("intent_trip", OPEN_ARCHIVE_NOT_SELECT);
                startActivity(intent);
            }
        });
        relativeLayoutMenuCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                intent = new Intent(getApplicationContext(), CurrentOrderActivity.class);
                startActivity(intent);
            }
        });
        relativeLayoutMenuArchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                intent = new Intent(getApplicationContext(), ArchivesOrdersActivity.class);
                startActivity(intent);
            }
        });
        relativeLayoutMenuUserMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                intent = new Intent(getApplicationContext(), MessageActivity.class);
                startActivity(intent);
            }
        });
        relativeLayoutMenuUserCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                intent = new Intent(getApplicationContext(), ListCardActivity.class);
                startActivity(intent);
            }
        });
        relativeLayoutMenuSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                intent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
            }
        });
        relativeLayoutMenuPartnerSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                intent = new Intent(getApplicationContext(), ReferralActivity.class);
                startActivity(intent);
            }
        });
        // Logging out clears the stored account values, then restarts at the login screen.
        relativeLayoutMenuExitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                // apply updates the in-memory values at once and writes to disk in the background,
                // so the login screen already sees the cleared values.
                if (optimalTaxiPreferences != null) {
                    editorPreferences = optimalTaxiPreferences.edit();
                    editorPreferences.putString(Constants.USER_PHONE, "");
                    editorPreferences.putString(Constants.USER_PASSWORD, "");
                    editorPreferences.putString(Constants.USER_ID, "");
                    // City and language fall back to "1" rather than the empty string used for the
                    // other account fields.
                    editorPreferences.putString(Constants.USER_CITY, "1");
                    editorPreferences.putString(Constants.USER_LANG, "1");
                    editorPreferences.putString(Constants.USER_NAME, "");
                    editorPreferences.putString(Constants.USER_ADVERT, "");
                    // Points are stored as a float, so they are reset with putFloat to 0.
                    editorPreferences.putFloat(Constants.USER_POINTS, 0f);
                    editorPreferences.putString(Constants.SETTINGS_USER_CITY_NAME, "");
                    editorPreferences.putString(Constants.CITY_SUPPORT_NUMBER, "");
                    editorPreferences.putString(Constants.USER_ICON, "");
                    editorPreferences.putBoolean(Constants.PREFS_IS_HAVE_AVATAR, false);
                    // The comment hint list key is set to a marker string instead of being
                    // cleared.
                    editorPreferences.putString("prefs_comment_hint_list", "NOPREFSAVED");
                    editorPreferences.apply();
                }
                intent = new Intent(getApplicationContext(), LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes every screen in the task, so Back from login
                // cannot reach account screens; finish then ends this instance too.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
        //----------------end menu items body----------------
        //----------------header view-----------------------
        relativeLayoutDrawerHeader = (RelativeLayout) navigationView.findViewById
                (R.id.relativeHeaderClickable);
        relativeLayoutDrawerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                intent = new Intent(getApplicationContext(), PersonalUserInformationActivity.class);
                // the user's own profile, as from the settings screen
                Constants.INTENT_IS_FRIEND = false;
                startActivity(intent);
            }
        });
        textViewUserNameDrawerHeader = (TextView) navigationView.findViewById
                (R.id.textViewUserNameDrawerHeader);
        textViewUserPhoneDrawerHeader = (TextView) navigationView.findViewById
                (R.id.textViewUserPhoneDrawerHeader);
        imageViewUserPhotoDrawerHeader = (ImageView) navigationView.findViewById
                (R.id.imageViewUserPhotoDrawerHeader);
        // A name equal to the literal "null" is treated as missing, the same as null or empty.
        if (userName != null && !userName.equals("") && !userName.equals("null")) {
            textViewUserNameDrawerHeader.setText(userName);
        } else {
            textViewUserNameDrawerHeader.setText("");
        }
        if (userPhone != null && !userPhone.equals("") && !userPhone.equals("null")) {
            textViewUserPhoneDrawerHeader.setText(userPhone);
        } else {
            textViewUserPhoneDrawerHeader.setText("");
        }
        //----show the user image when this is not the main activity----
        if (!isMainActivity) {
            // Only non-main screens load the avatar here, through the static getData with the
            // application context.
            getData(getApplicationContext());
        }
        //----------------end header view-------------------
        paperButtonToBeDriver = (PaperButton) navigationView.findViewById(R.id.paperButtonToBeDriver);
        // The partner-driver button opens a web page in whatever app handles ACTION_VIEW.
        paperButtonToBeDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intentBeDriver = new Intent(Intent.ACTION_VIEW);
                    // The address comes from the preference prefs_to_be_driver_url, with a
                    // built-in fallback when that key is absent.
                    intentBeDriver.setData(Uri.parse(optimalTaxiPreferences.getString("prefs_to_be_driver_url", "https://docs.google.com/forms/d/e/1FAIpQLSf-Ac17iWe3OTdIEchV6Gyjc1EucPAJeZODudU9Gvqyr7g9Sw/viewform?embedded=true")));
                    startActivity(intentBeDriver);
                } catch (NoSuchMethodError | ActivityNotFoundException e) {
                    Log.d("OptimalTaxi", "User have not open URL from About app screen");
                }
            }
        });
    }

    /**
     * Back first closes an open drawer; only a second Back, or a screen with no drawer, runs the
     * default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Needs the support action bar, so call it after toolBarInitialize; it swaps the indicator for
     * a back arrow and routes the toolbar's navigation click to onBackPressed.
     */
    public void setBackButton(int toolBarId) {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        Toolbar actionbar = (Toolbar) findViewById(toolBarId);
        if (actionbar != null) {
            actionbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going through onBackPressed means an open drawer is closed before the screen
                    // is left.
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Like setBackButton, but the arrow finishes this screen and opens the current orders screen
     * instead of going back.
     */
    public void setBackButtonSearchAuto(int toolBarId, final Activity context) {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        Toolbar actionbar = (Toolbar) findViewById(toolBarId);
        if (actionbar != null) {
            actionbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // The given Activity is used only as the intent's context.
                    Intent intentCurrentOrders = new Intent(context, CurrentOrderActivity.class);
                    startActivity(intentCurrentOrders);
                }
            });
        }
    }

    /**
     * Shows a long toast with the anonymous-user message from resources.
     */
    private void showUserMessage() {
        Toast.makeText(getApplicationContext(),
                getString(R.string.show_message_when_user_anonym),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Picks the drawer avatar: a Base64 image from preferences when one is present and flagged,
     * otherwise the user_image drawable. It reads the static preferences and header view, so
     * toolBarInitialize must have run first or the image view is still null.
     */
    public static void getData(Context context) {
        // Each of these markers, the empty string, "null", "EMPTY", "BAD REQUEST" and "BAD AUTH",
        // makes the stored value count as no image, as does PREFS_IS_HAVE_AVATAR being false.
        if (optimalTaxiPreferences != null && optimalTaxiPreferences.contains(Constants.USER_ICON) &&
                !optimalTaxiPreferences.getString(Constants.USER_ICON, "").equals("") &&
                !optimalTaxiPreferences.getString(Constants.USER_ICON, "").equals("null") &&
                !optimalTaxiPreferences.getString(Constants.USER_ICON, "").equals("EMPTY") &&
                !optimalTaxiPreferences.getString(Constants.USER_ICON, "").equals("BAD REQUEST") &&
                !optimalTaxiPreferences.getString(Constants.USER_ICON, "").equals("BAD AUTH") &&
                optimalTaxiPreferences.getBoolean(Constants.PREFS_IS_HAVE_AVATAR, false)) {
            // The stored string is decoded with Base64.DEFAULT, then the bytes are decoded as a
            // bitmap and wrapped as a drawable using the context's resources.
            byte[] decodedString = Base64.decode(optimalTaxiPreferences.getString(Constants.USER_ICON, ""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            userIcon = new BitmapDrawable(context.getResources(), decodedByte);
        } else {
            userIcon = context.getResources().getDrawable(R.drawable.user_image);
        }
        // Sets the image on whichever screen's header view was stored last.
        imageViewUserPhotoDrawerHeader.setImageDrawable(userIcon);
    }
}
