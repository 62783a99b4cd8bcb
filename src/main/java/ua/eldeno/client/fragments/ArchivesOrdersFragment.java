/*
 * Shows the signed-in user's archived taxi orders in a list and lets them act on each order. An
 * ArchivesDownloader task fetches the orders with the credentials saved in shared preferences,
 * then builds an ArchivesAdapter that draws one row per order. Tapping a row opens the order
 * details for a result, and a row's detail icon opens a popup menu. Menu actions either start
 * MainActivity with the order's addresses or run one of several AsyncTasks against JsonClient;
 * these tasks share the fragment fields archiveOrderId, driverID, ratingValue and ratingComment,
 * which must be set before the task runs. A successful delete, a successful blacklist change, a
 * swipe gesture and an OK result from the details screen each start a fresh download, which
 * replaces the adapter.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.rey.material.widget.RadioButton;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TaxiApplication;
import ua.eldeno.client.activities.CommentAboutDriver;
import ua.eldeno.client.activities.DetailsOrderActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.Archive;
import ua.eldeno.client.model.ArchiveRoute;
import ua.eldeno.client.views.CircularProgress;

/**
 * Implements OnRefreshListener so the swipe layout can call onRefresh. The view fields are looked
 * up in onViewCreated, so they are null before that runs.
 */
public class ArchivesOrdersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The five rating strings are sent as-is to JsonClient.addRating as ratingValue; each star row
     * and each radio button of the rating dialog stores one of them.
     */
    private static final String RATING_ONE_STAR = "1";
    private static final String RATING_TWO_STAR = "2";
    private static final String RATING_THREE_STAR = "3";
    private static final String RATING_FOUR_STAR = "4";
    private static final String RATING_FIVE_STAR = "5";
    /**
     * Static, so every instance of this fragment shares it. onViewCreated reassigns it each time,
     * and every background task reads USER_ID and USER_PASSWORD from it; each task is started only
     * after onViewCreated has set it.
     */
    private static SharedPreferences optimalTaxiPreferences;
    private CircularProgress circularProgressArchive;
    private ListView listViewArchive;
    /**
     * Written by ArchivesDownloader on its worker thread and read in onPostExecute on the main
     * thread; it is null when JsonClient returns no list.
     */
    private List<Archive> archives;
    private Activity activity;
    /**
     * Replaced on each download that returns a non-empty list; only the newest adapter is attached
     * to the list view.
     */
    private ArchivesAdapter archivesAdapter;
    private TextView textViewNoResult;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Used by getCustomView as scratch for the row being drawn, so it holds the routes of
     * whichever order was drawn last.
     */
    private List<ArchiveRoute> routeList;
    /**
     * Null until the first star pick. AddRatingAsyncTask resets it to an empty string after each
     * reply, which is why the dialog's save handler rejects both null and empty.
     */
    private String ratingValue;
    private String ratingComment;
    /**
     * Set from the chosen order just before the rate, delete and blacklist tasks start; those
     * tasks read it in doInBackground, so it must be assigned first.
     */
    private String archiveOrderId;
    /**
     * Each status field holds the raw string reply of one JsonClient call, or null when no reply
     * came back; the matching onPostExecute compares it with a fixed code.
     */
    private String deleteFromArchiveStatus;
    private String addStatus;
    /**
     * Shared by every launch; each handler builds a new Intent before filling it.
     */
    private Intent intent;
    private String driverID;
    private String addDriverBlackListStatus;
    private String deleteDriverFromBlackListStatus;
    /**
     * The last tapped order and its route list, kept from the row click to build the details
     * intent.
     */
    private Archive archiveItem;
    private ArrayList<ArchiveRoute> archiveRouteArrayList;
    private Tracker mTracker;

    public static ArchivesOrdersFragment newInstance() {
        return new ArchivesOrdersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_archives_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));
        // Crash reporting and a screen-view hit are started again each time the view is created.
        TaxiApplication application = (TaxiApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Archives orders");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Must be set before the download started below, since ArchivesDownloader reads the
        // credentials from it.
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        activity = getActivity();
        routeList = new ArrayList<>();
        circularProgressArchive = (CircularProgress) view.findViewById(R.id.circularProgressArchive);
        textViewNoResult = (TextView) view.findViewById(R.id.textViewNoResult);
        listViewArchive = (ListView) view.findViewById(R.id.listViewArchive);
        // Copies the tapped order's fields into extras for DetailsOrderActivity. Request code 13
        // is matched in onActivityResult, which reloads the list when that screen returns
        // RESULT_OK.
        listViewArchive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                archiveItem = (Archive) parent.getItemAtPosition(position);
                archiveRouteArrayList = archiveItem.getArchiveRouteList();
                intent = new Intent(getActivity(), DetailsOrderActivity.class);
                intent.putExtra("archive_id", archiveItem.getArchiveId());
                intent.putExtra("dateCreateOrder", archiveItem.getArchiveDateCreate());
                intent.putExtra("cityId", archiveItem.getArchiveCItyId());
                intent.putExtra("addressFrom", archiveItem.getArchiveAddressFrom());
                intent.putExtra("houseFrom", archiveItem.getArchiveHouseFrom());
                intent.putExtra("entranceFrom", archiveItem.getArchiveEntranceFrom());
                intent.putExtra("addressTo", archiveItem.getArchiveAddressTo());
                intent.putExtra("houseTo", archiveItem.getArchiveHouseTo());
                intent.putExtra("archiveOrderCost", archiveItem.getArchiveOrderCost());
                intent.putExtra("carInfo", archiveItem.getArchiveCarInfo());
                intent.putExtra("driverPhone", archiveItem.getArchiveDriverPhone());
                intent.putExtra("rating_trip", archiveItem.getArchiveRatingTrip());
                intent.putExtra("driver_rating", archiveItem.getArchiveDriverRating());
                intent.putParcelableArrayListExtra("second_routes", archiveRouteArrayList);
                // The checks run in order, so when both flags are 1 the card text replaces the
                // bonuses text. Cash is chosen only when both flags are 0; any other mix, such as
                // bonuses 2 and card 0, puts no payment extra at all.
                if (archiveItem.getPayBonuses() == 1) {
                    intent.putExtra("archive_payment_type", getResources().getString(R.string.current_order_pay_bonuses));
                }
                if (archiveItem.getPayCard() == 1) {
                    intent.putExtra("archive_payment_type", getResources().getString(R.string.tab_two_pay_type_card));
                }
                if (archiveItem.getPayBonuses() == 0 && archiveItem.getPayCard() == 0) {
                    intent.putExtra("archive_payment_type", getResources().getString(R.string.tab_two_pay_type_cash));
                }
                intent.putExtra("archive_driver_id", archiveItem.getDriverId());
                intent.putExtra("archive_driver_in_blacklist", archiveItem.getDriverInBlacklist());
                intent.putExtra("archive_from_lat", archiveItem.getFromLat());
                intent.putExtra("archive_from_lng", archiveItem.getFromLng());
                intent.putExtra("archive_to_lat", archiveItem.getToLat());
                intent.putExtra("archive_to_lng", archiveItem.getToLng());
                startActivityForResult(intent, 13);
            }
        });
        // Started before swipeRefreshLayout is looked up. onPostExecute reads that field, but it
        // runs on this same main thread only after onViewCreated returns, and by then the field is
        // set a few lines below.
        new ArchivesDownloader().execute();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        swipeRefreshLayout.setOnRefreshListener(this);
        listViewArchive.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Enables the swipe refresh only when the first row is at position 0 and its top edge
            // sits at 0. Pulling mid-list therefore scrolls instead of refreshing. For example,
            // scrolled 10 pixels into row 0, getTop() gives -10 and refresh is disabled. With no
            // child views, as with an empty or hidden list, refresh also stays disabled.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean enable = false;
                if (listViewArchive != null && listViewArchive.getChildCount() > 0) {
                    boolean firstItemVisible = listViewArchive.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = listViewArchive.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipeRefreshLayout.setEnabled(enable);
            }
        });
    }

    /**
     * Called by the swipe layout. The layout's spinner is stopped at the end of
     * ArchivesDownloader.onPostExecute.
     */
    @Override
    public void onRefresh() {
        new ArchivesDownloader().execute();
    }

    /**
     * Fetches the whole archive on a worker thread and then, on the main thread, shows either the
     * list or the no-result text. In every case it ends by stopping the swipe spinner.
     */
    private class ArchivesDownloader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Empty strings are sent for the user id and password when none are saved.
            archives = JsonClient.getOrderArchive(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null reply and an empty list both end in the no-result text. Only a non-empty list
            // gets a new adapter; otherwise the previous adapter stays attached to the now hidden
            // list.
            if (archives != null) {
                if (archives.size() > 0) {
                    // A new adapter wraps the fresh list each time rather than updating the old
                    // one; see getCount.
                    archivesAdapter = new ArchivesAdapter(activity, R.layout.fragment_archives_orders_item, archives);
                    listViewArchive.setAdapter(archivesAdapter);
                    // The scale animation plays on every load that returns rows, refreshes
                    // included.
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale);
                    listViewArchive.startAnimation(animation);
                    circularProgressArchive.setVisibility(View.GONE);
                    listViewArchive.setVisibility(View.VISIBLE);
                    textViewNoResult.setVisibility(View.GONE);
                } else {
                    circularProgressArchive.setVisibility(View.GONE);
                    listViewArchive.setVisibility(View.GONE);
                    textViewNoResult.setVisibility(View.VISIBLE);
                }
            } else {
                circularProgressArchive.setVisibility(View.GONE);
                listViewArchive.setVisibility(View.GONE);
                textViewNoResult.setVisibility(View.VISIBLE);
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Draws each archived order as one row. Its view fields hold the views of the row currently
     * being built and are overwritten on every call.
     */
    public class ArchivesAdapter extends ArrayAdapter<Archive> {
        private LayoutInflater inflater;
        private View view;
        private TextView textViewDate;
        private TextView textViewStartTrip;
        private TextView textViewEndTrip;
        private TextView textViewRoutes;
        private RatingBar ratingBarTrip;
        private ImageView imageViewDetail;
        private TextView textViewOrderNumber;
        private RelativeLayout relativeLayoutRoutes;
        private TextView textViewPaymentType;

        /**
         * Kept alongside ArrayAdapter's own storage; getCount and getCustomView read only this
         * list.
         */
        private final List<Archive> archives;

        public ArchivesAdapter(Context context, int archive_item, List<Archive> archives) {
            super(context, archive_item, archives);
            this.archives = archives;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
            return getCustomView(position, convertView, viewGroup);
        }

        /**
         * List rows and drop-down rows both go through getCustomView, so they look the same.
         */
        @Override
        public View getView(int pos, View convertView, ViewGroup viewGroup) {
            return getCustomView(pos, convertView, viewGroup);
        }

        /**
         * The count is read from the list this adapter was built with, so a newer download that
         * replaces the fragment's list changes nothing here until the next adapter is set.
         */
        @Override
        public int getCount() {
            return archives.size();
        }

        /**
         * Ignores convertView and inflates a fresh row on every call, so no text or route
         * visibility from one row carries into the next. The position is final so the detail
         * icon's click listener can open the popup menu for this row's order.
         */
        public View getCustomView(final int position, View convertView, ViewGroup parent) {
            inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.fragment_archives_orders_item, parent, false);
            textViewDate = (TextView) view.findViewById(R.id.textViewDate);
            textViewStartTrip = (TextView) view.findViewById(R.id.textViewStartTrip);
            textViewEndTrip = (TextView) view.findViewById(R.id.textViewEndTrip);
            textViewRoutes = (TextView) view.findViewById(R.id.textViewRoutes);
            ratingBarTrip = (RatingBar) view.findViewById(R.id.ratingBarTrip);
            imageViewDetail = (ImageView) view.findViewById(R.id.imageViewDetail);
            textViewOrderNumber = (TextView) view.findViewById(R.id.textViewOrderNumber);
            relativeLayoutRoutes = (RelativeLayout) view.findViewById(R.id.relativeLayoutRoutes);
            textViewPaymentType = (TextView) view.findViewById(R.id.textViewPaymentType);
            imageViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(v, archives.get(position));
                }
            });
            textViewDate.setText(archives.get(position).getArchiveDateCreate());
            // Start and end each show the street and house number joined by one space.
            textViewStartTrip.setText(archives.get(position).getArchiveAddressFrom() + " " + archives.get(position).getArchiveHouseFrom());
            textViewEndTrip.setText(archives.get(position).getArchiveAddressTo() + " " + archives.get(position).getArchiveHouseTo());
            ratingBarTrip.setRating(archives.get(position).getArchiveRatingTrip());
            textViewOrderNumber.setText(getContext().getString(R.string.text_view_city_name) + ": " + archives.get(position).getArchiveCityName());
            // Only intermediate stops are listed: the loop skips the first and last route entries,
            // so the routes block is shown only when there are more than two. For example, routes
            // A, B, C, D show B and C on two lines. With two or fewer routes the block keeps
            // whatever visibility the row layout gives it.
            if (archives.get(position).getArchiveRouteList() != null) {
                routeList = archives.get(position).getArchiveRouteList();
                if (routeList.size() > 0) {
                    if (routeList.size() > 2) {
                        relativeLayoutRoutes.setVisibility(View.VISIBLE);
                        // Index 1 starts the text and each later stop is appended after a newline.
                        // Because the row is freshly inflated, the text starts empty.
                        for (int i = 1; i < routeList.size() - 1; i++) {
                            if (i == 1) {
                                textViewRoutes.setText(routeList.get(i).getArchiveRouteName() + " " + routeList.get(i).getArchiveRouteNumber());
                            } else {
                                textViewRoutes.setText(textViewRoutes.getText().toString() + "\n" + routeList.get(i).getArchiveRouteName() + " " + routeList.get(i).getArchiveRouteNumber());
                            }
                        }
                    }
                }
            }
            // Same precedence as the details intent: card overrides bonuses, and cash is shown
            // only when both flags are 0. Any other mix leaves the layout's own text.
            if (archives.get(position).getPayBonuses() == 1) {
                textViewPaymentType.setText(getResources().getString(R.string.current_order_pay_bonuses));
            }
            if (archives.get(position).getPayCard() == 1) {
                textViewPaymentType.setText(getResources().getString(R.string.tab_two_pay_type_card));
            }
            if (archives.get(position).getPayBonuses() == 0 && archives.get(position).getPayCard() == 0) {
                textViewPaymentType.setText(getResources().getString(R.string.tab_two_pay_type_cash));
            }
            return view;
        }
    }

    /**
     * Builds the per-order menu. Exactly one blacklist item is disabled: remove is disabled when
     * the driver is not blacklisted (any value other than 1), and add is disabled when the value
     * is 1.
     */
    private void showPopupMenu(View v, final Archive archiveList) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.inflate(R.menu.pop_up_menu_order);
        if (archiveList.getDriverInBlacklist() != 1) {
            popupMenu.getMenu().findItem(R.id.deleteDriverBlacklist).setEnabled(false);
        } else {
            popupMenu.getMenu().findItem(R.id.addDriverBlacklist).setEnabled(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Unknown item ids return false, so the menu does not treat them as handled.
                boolean result = true;
                switch (item.getItemId()) {
                    // Repeat and back run only when the order's city id equals the saved
                    // USER_CITY; otherwise a toast is shown. Both start MainActivity with the
                    // route and then finish the hosting activity, so this fragment goes away with
                    // it.
                    case R.id.repeat:
                        if (optimalTaxiPreferences.getString(Constants.USER_CITY, "").equals(archiveList.getArchiveCItyId())) {
                            intent = new Intent(getActivity(), MainActivity.class);
                            intent.putExtra("repeat_street_name_from", archiveList.getArchiveAddressFrom());
                            intent.putExtra("repeat_house_number_from", archiveList.getArchiveHouseFrom());
                            intent.putExtra("repeat_street_name_to", archiveList.getArchiveAddressTo());
                            intent.putExtra("repeat_house_number_to", archiveList.getArchiveHouseTo());
                            intent.putExtra("repeat_house_lat_from", archiveList.getFromLat());
                            intent.putExtra("repeat_house_lng_from", archiveList.getFromLng());
                            intent.putExtra("repeat_house_lat_to", archiveList.getToLat());
                            intent.putExtra("repeat_house_lng_to", archiveList.getToLng());
                            intent.putParcelableArrayListExtra("additional_routes", archiveList.getArchiveRouteList());
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.order_was_in_other_city_text_message), Toast.LENGTH_LONG).show();
                        }
                        break;
                    // Same as repeat with origin and destination swapped: the order's destination
                    // address and coordinates become the new origin and the reverse. The
                    // intermediate routes are passed in their stored order under their own key.
                    case R.id.back:
                        if (optimalTaxiPreferences.getString(Constants.USER_CITY, "").equals(archiveList.getArchiveCItyId())) {
                            intent = new Intent(getActivity(), MainActivity.class);
                            intent.putExtra("back_street_name_from", archiveList.getArchiveAddressTo());
                            intent.putExtra("back_house_number_from", archiveList.getArchiveHouseTo());
                            intent.putExtra("back_street_name_to", archiveList.getArchiveAddressFrom());
                            intent.putExtra("back_house_number_to", archiveList.getArchiveHouseFrom());
                            intent.putExtra("back_house_lat_from", archiveList.getToLat());
                            intent.putExtra("back_house_lng_from", archiveList.getToLng());
                            intent.putExtra("back_house_lat_to", archiveList.getFromLat());
                            intent.putExtra("back_house_lng_to", archiveList.getFromLng());
                            intent.putParcelableArrayListExtra("additional_routes_back", archiveList.getArchiveRouteList());
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.order_was_in_other_city_text_message), Toast.LENGTH_LONG).show();
                        }
                        break;
                    // rateAdd only shows the dialog. The archiveOrderId set here is read later,
                    // when the dialog's save button starts AddRatingAsyncTask.
                    case R.id.rate:
                        archiveOrderId = archiveList.getArchiveId();
                        rateAdd();
                        break;
                    case R.id.delete:
                        // The delete starts at once on the menu click, with no confirmation
                        // dialog.
                        archiveOrderId = archiveList.getArchiveId();
                        new AsyncTaskDeleteFromArchive().execute();
                        break;
                    case R.id.aboutDriver:
                        intent = new Intent(getActivity(), CommentAboutDriver.class);
                        intent.putExtra("intent_about_driver_phone", archiveList.getArchiveDriverPhone());
                        intent.putExtra("intent_about_driver_car_info", archiveList.getArchiveCarInfo());
                        startActivity(intent);
                        break;
                    case R.id.addDriverBlacklist:
                        // Both blacklist tasks send the driver id together with the order id, so
                        // both fields are set before either task starts.
                        archiveOrderId = archiveList.getArchiveId();
                        driverID = archiveList.getDriverId();
                        new AsyncTaskAddDriverBlacklist().execute();
                        break;
                    case R.id.deleteDriverBlacklist:
                        archiveOrderId = archiveList.getArchiveId();
                        driverID = archiveList.getDriverId();
                        new AsyncTaskDeleteDriverFromBlacklist().execute();
                        break;
                    default:
                        result = false;
                }
                return result;
            }
        });
        popupMenu.show();
    }

    /**
     * Builds a dialog with five star rows, each holding a radio button, plus a comment box. Every
     * row click and every radio click checks one button, clears the other four by hand and stores
     * the matching rating string, so ratingValue follows the last pick.
     */
    private void rateAdd() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is handed to the AlertDialog, which places it.
        View formElementsView = inflater.inflate(R.layout.trip_rating_element_dialog, null, false);
        final RadioButton radioButtonOneStar = (RadioButton) formElementsView.findViewById(R.id.radioButtonOneStar);
        final RadioButton radioButtonTwoStar = (RadioButton) formElementsView.findViewById(R.id.radioButtonTwoStar);
        final RadioButton radioButtonThreeStar = (RadioButton) formElementsView.findViewById(R.id.radioButtonThreeStar);
        final RadioButton radioButtonFourStar = (RadioButton) formElementsView.findViewById(R.id.radioButtonFourStar);
        final RadioButton radioButtonFiveStar = (RadioButton) formElementsView.findViewById(R.id.radioButtonFiveStar);
        RelativeLayout relativeLayoutOneStart = (RelativeLayout) formElementsView.findViewById(R.id.relativeLayoutOneStart);
        RelativeLayout relativeLayoutTwoStart = (RelativeLayout) formElementsView.findViewById(R.id.relativeLayoutTwoStart);
        RelativeLayout relativeLayoutThreeStart = (RelativeLayout) formElementsView.findViewById(R.id.relativeLayoutThreeStart);
        RelativeLayout relativeLayoutFourStart = (RelativeLayout) formElementsView.findViewById(R.id.relativeLayoutFourStart);
        RelativeLayout relativeLayoutFiveStart = (RelativeLayout) formElementsView.findViewById(R.id.relativeLayoutFiveStart);
        // Tapping anywhere in a star row selects that rating, just as tapping its radio button
        // does.
        relativeLayoutOneStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonOneStar.setChecked(true);
                radioButtonTwoStar.setChecked(false);
                radioButtonThreeStar.setChecked(false);
                radioButtonFourStar.setChecked(false);
                radioButtonFiveStar.setChecked(false);

                ratingValue = RATING_ONE_STAR;
            }
        });
        relativeLayoutTwoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonTwoStar.setChecked(true);
                radioButtonOneStar.setChecked(false);
                radioButtonThreeStar.setChecked(false);
                radioButtonFourStar.setChecked(false);
                radioButtonFiveStar.setChecked(false);
                ratingValue = RATING_TWO_STAR;
            }
        });
        relativeLayoutThreeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonThreeStar.setChecked(true);
                radioButtonOneStar.setChecked(false);
                radioButtonTwoStar.setChecked(false);
                radioButtonFourStar.setChecked(false);
                radioButtonFiveStar.setChecked(false);
                ratingValue = RATING_THREE_STAR;
            }
        });
        relativeLayoutFourStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonFourStar.setChecked(true);
                radioButtonOneStar.setChecked(false);
                radioButtonTwoStar.setChecked(false);
                radioButtonThreeStar.setChecked(false);
                radioButtonFiveStar.setChecked(false);
                ratingValue = RATING_FOUR_STAR;
            }
        });
        relativeLayoutFiveStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonFiveStar.setChecked(true);
                radioButtonOneStar.setChecked(false);
                radioButtonTwoStar.setChecked(false);
                radioButtonThreeStar.setChecked(false);
                radioButtonFourStar.setChecked(false);
                ratingValue = RATING_FIVE_STAR;
            }
        });
        // Acts only when the click left this button checked; the other four are then cleared here
        // and the rating is stored.
        radioButtonOneStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonOneStar.isChecked()) {
                    radioButtonTwoStar.setChecked(false);
                    radioButtonThreeStar.setChecked(false);
                    radioButtonFourStar.setChecked(false);
                    radioButtonFiveStar.setChecked(false);
                    ratingValue = RATING_ONE_STAR;
                }
            }
        });
        radioButtonTwoStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonTwoStar.isChecked()) {
                    radioButtonOneStar.setChecked(false);
                    radioButtonThreeStar.setChecked(false);
                    radioButtonFourStar.setChecked(false);
                    radioButtonFiveStar.setChecked(false);
                    ratingValue = RATING_TWO_STAR;
                }
            }
        });
        radioButtonThreeStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonThreeStar.isChecked()) {
                    radioButtonOneStar.setChecked(false);
                    radioButtonTwoStar.setChecked(false);
                    radioButtonFourStar.setChecked(false);
                    radioButtonFiveStar.setChecked(false);
                    ratingValue = RATING_THREE_STAR;
                }
            }
        });
        radioButtonFourStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonFourStar.isChecked()) {
                    radioButtonOneStar.setChecked(false);
                    radioButtonTwoStar.setChecked(false);
                    radioButtonThreeStar.setChecked(false);
                    radioButtonFiveStar.setChecked(false);
                    ratingValue = RATING_FOUR_STAR;
                }
            }
        });
        radioButtonFiveStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonFiveStar.isChecked()) {
                    radioButtonOneStar.setChecked(false);
                    radioButtonTwoStar.setChecked(false);
                    radioButtonThreeStar.setChecked(false);
                    radioButtonFourStar.setChecked(false);
                    ratingValue = RATING_FIVE_STAR;
                }
            }
        });
        final EditText editTextAddRatingComment = (EditText) formElementsView.findViewById(R.id.editTextComment);
        // Only a positive button is set. Closing the dialog any other way sends nothing and leaves
        // ratingValue as it was picked.
        new AlertDialog.Builder(getActivity())
                .setView(formElementsView)
                .setTitle(R.string.user_comments_edit_text_rating)
                .setPositiveButton(R.string.edit_user_address_rectangle_button_save, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ratingComment = editTextAddRatingComment.getText().toString();
                        // The rating task starts only when a star has been picked since the last
                        // reply; the comment may be empty.
                        if (ratingValue != null) {
                            if (!ratingValue.equals("")) {
                                new AddRatingAsyncTask().execute();
                            } else {
                                Toast.makeText(getActivity(), R.string.invalid_field, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.invalid_field, Toast.LENGTH_LONG).show();
                        }
                    }
                }).show();
    }

    /**
     * Sends the rating and comment for archiveOrderId, with an empty final argument. A reply of
     * "4" selects the success toast, any other string selects the failure toast, and null selects
     * the offline toast.
     */
    private class AddRatingAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            addStatus = JsonClient.addRating(optimalTaxiPreferences.getString(Constants.USER_ID, ""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    archiveOrderId, ratingValue, ratingComment, "");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skips all UI work when the fragment was detached while the request ran, since
            // getActivity and getResources need an attached fragment. In that case the rating
            // fields are not reset.
            if (!isAdded()) {
                return;
            }
            if (addStatus != null) {
                if (addStatus.equals("4")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_comments_add_rating), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_comments_not_add_rating), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
            // Reset after every reply, failures included, so the next dialog needs a fresh pick.
            ratingValue = "";
            ratingComment = "";
        }
    }

    /**
     * Deletes the order in archiveOrderId from the server archive, then reloads the list on
     * success.
     */
    private class AsyncTaskDeleteFromArchive extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            deleteFromArchiveStatus = JsonClient.deleteItemFromArchive(optimalTaxiPreferences.getString(Constants.USER_ID, ""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    archiveOrderId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }
            if (deleteFromArchiveStatus != null) {
                // Only "3" counts as deleted. On success the list is reloaded without the order.
                if (deleteFromArchiveStatus.equals("3")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.delete_message_ok), Toast.LENGTH_LONG).show();
                    // The spinner replaces the list until ArchivesDownloader's onPostExecute picks
                    // the final state.
                    listViewArchive.setVisibility(View.GONE);
                    circularProgressArchive.setVisibility(View.VISIBLE);
                    new ArchivesDownloader().execute();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_not_delete_message), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A reply of "1" selects the success toast and starts a reload, so the row's blacklist flag,
     * which the popup menu reads, is updated. Any other string selects the error toast, and null
     * selects the offline toast.
     */
    private class AsyncTaskAddDriverBlacklist extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            addDriverBlackListStatus = JsonClient.addDriverToBlackList(optimalTaxiPreferences.getString(Constants.USER_ID, ""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    driverID, archiveOrderId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }
            if (addDriverBlackListStatus != null) {
                if (addDriverBlackListStatus.equals("1")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.add_driver_to_black_list_message_ok), Toast.LENGTH_LONG).show();
                    //Refresh archives orders
                    textViewNoResult.setVisibility(View.GONE);
                    listViewArchive.setVisibility(View.GONE);
                    circularProgressArchive.setVisibility(View.VISIBLE);
                    new ArchivesDownloader().execute();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.add_driver_to_black_list_message_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Besides a null reply, there are three outcomes: "5" selects the success toast and starts a
     * reload, "-111" selects its own error message, and any other string selects the general
     * error.
     */
    private class AsyncTaskDeleteDriverFromBlacklist extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            deleteDriverFromBlackListStatus = JsonClient.deleteDriverFromBlackList(optimalTaxiPreferences.getString(Constants.USER_ID, ""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    driverID, archiveOrderId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }
            if (deleteDriverFromBlackListStatus != null) {
                if (deleteDriverFromBlackListStatus.equals("5")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.delete_driver_from_black_list_message_ok), Toast.LENGTH_LONG).show();
                    //Refresh archives orders
                    textViewNoResult.setVisibility(View.GONE);
                    listViewArchive.setVisibility(View.GONE);
                    circularProgressArchive.setVisibility(View.VISIBLE);
                    new ArchivesDownloader().execute();
                } else if (deleteDriverFromBlackListStatus.equals("-111")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.delete_driver_from_black_list_message_error_exist), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.delete_driver_from_black_list_message_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for the details screen's request code with RESULT_OK. Other results,
        // including a cancel, leave the list as it is.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            textViewNoResult.setVisibility(View.GONE);
            listViewArchive.setVisibility(View.GONE);
            circularProgressArchive.setVisibility(View.VISIBLE);
            new ArchivesDownloader().execute();
        }
    }
}
