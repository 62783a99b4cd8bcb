/*
 * Shows the signed-in user's saved addresses in a list, fetched from the server with the user id,
 * password and city kept in the app's shared preferences. A background download runs when the view
 * is created, on each resume and on pull-to-refresh, and its result decides whether the list or a
 * no-result message is shown. Each row has an edit button that opens the address editor with the
 * address fields. Each row also has a delete button that asks for confirmation, deletes on the
 * server and then reloads. When the host activity's trip extra equals OPEN_ARCHIVE_SELECT, tapping
 * a row instead returns that address to the caller and closes the activity.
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
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TaxiApplication;
import ua.eldeno.client.activities.EditUserAddressActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.FavoriteAddress;
import ua.eldeno.client.views.CircularProgress;

public class UserAddressFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These static references are assigned in onViewCreated before the first download starts, and
     * the tasks' onPostExecute and the adapter read them from there.
     */
    private static Activity activity;
    private static ListView listViewFavoriteAddress;
    private static CircularProgress circularProgressFavoriteAddress;
    private static TextView textViewNoResult;
    /**
     * Each download replaces this list rather than changing it; a null result falls through to the
     * no-result view.
     */
    private static List<FavoriteAddress> favoriteAddresses;
    private static FavoriteAddressAdapter favoriteAddressAdapter;
    private static SharedPreferences optimalTaxiPreferences;
    /**
     * Written by the delete task's background step and read in its onPostExecute: null leads to
     * the offline message, "3" to the success path, and any other value to the not-deleted
     * message.
     */
    private String deleteStatus;
    /**
     * Set by the dialog's confirm button just before the delete task starts, so the task sends the
     * id of the row confirmed last.
     */
    private String favAddressIdDelete;
    private SwipeRefreshLayout swipeRefreshLayout;
    private static Intent intent;
    private static FavoriteAddress favoriteAddress;
    /**
     * Copied from the host activity's "intent_trip" extra; null or any other value keeps the rows
     * in plain browse mode.
     */
    private String trip;
    /**
     * The trip value that switches the screen into pick-an-address mode.
     */
    private static String OPEN_ARCHIVE_SELECT = "1";
    private Tracker mTracker;

    public static UserAddressFragment newInstance() {
        return new UserAddressFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        // Reports a "User addresses" screen view through the application's shared analytics
        // tracker each time the view is created.
        TaxiApplication application = (TaxiApplication)getActivity().getApplication();
        mTracker = application.getDefaultTracker();

        mTracker.setScreenName("User addresses");

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Supplies the user id, password and city for both server calls; a missing key is sent as
        // an empty string.
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        activity = getActivity();
        listViewFavoriteAddress = (ListView) view.findViewById(R.id.listViewFavoriteAddress);
        circularProgressFavoriteAddress = (CircularProgress) view.findViewById(R.id.circularProgressFavoriteAddress);
        textViewNoResult = (TextView) view.findViewById(R.id.textViewNoResult);
        // onResume starts another download, so the list is loaded again whenever the fragment
        // returns to the foreground.
        new FavoriteAddressDownloader().execute();

        trip = getActivity().getIntent().getExtras().getString("intent_trip");

        if (trip != null){
            if (trip.equals(OPEN_ARCHIVE_SELECT)){
                // In pick mode a row tap sends the address back under the "start_trip_*" and
                // "intent_start_house_*" keys with RESULT_OK and finishes the activity; without
                // pick mode no row click listener is set.
                listViewFavoriteAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // getItemAtPosition goes through the current adapter, so the item comes
                        // from the list that adapter was built with.
                        favoriteAddress = (FavoriteAddress) parent.getItemAtPosition(position);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("start_trip_address", favoriteAddress.getFavAddressStreet());
                        returnIntent.putExtra("start_trip_builder", favoriteAddress.getFavAddressHouse());
                        returnIntent.putExtra("start_trip_apartment", favoriteAddress.getFavAddressApartment());
                        returnIntent.putExtra("start_trip_comment", favoriteAddress.getFavAddressNote());
                        returnIntent.putExtra("start_trip_type", favoriteAddress.getFavAddressType());
                        returnIntent.putExtra("intent_start_house_lat", favoriteAddress.getFavLatitude());
                        returnIntent.putExtra("intent_start_house_lng", favoriteAddress.getFavLongitude());

                        getActivity().setResult(Activity.RESULT_OK, returnIntent);
                        getActivity().finish();
                    }
                });
            }
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Pull-to-refresh is only allowed while the list is scrolled to the very top
        listViewFavoriteAddress.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The gesture starts disabled. For example, first visible position 0 with its top
                // at -12 pixels means the list is partly scrolled and refresh stays off. With no
                // child views laid out, refresh also stays off.
                boolean enable = false;
                if(listViewFavoriteAddress != null && listViewFavoriteAddress.getChildCount() > 0){
                    boolean firstItemVisible = listViewFavoriteAddress.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = listViewFavoriteAddress.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                // This runs on every scroll callback, so whether the swipe gesture is allowed
                // follows the list position as it moves.
                swipeRefreshLayout.setEnabled(enable);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the whole list; that task's onPostExecute stops the refresh indicator.
        new FavoriteAddressDownloader().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also shows edits made in the editor activity once it closes.
        new FavoriteAddressDownloader().execute();
    }

    /**
     * Fetches the addresses off the main thread, then on the main thread either installs a fresh
     * adapter or shows the no-result text.
     */
    private class FavoriteAddressDownloader extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // Resets the shared list to empty before loading; an attached adapter keeps its own list.
            favoriteAddresses = new ArrayList<>();
        }
        @Override
        protected Void doInBackground(Void... voids){
            // The returned list replaces the static field that onPostExecute then checks.
            favoriteAddresses = JsonClient.getFavoriteAddresses(optimalTaxiPreferences.getString(Constants.USER_ID,""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD,""), optimalTaxiPreferences.getString(Constants.USER_CITY,""));
            return null;
        }
        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            // Null and empty results are handled alike: the progress indicator and list are hidden
            // and the no-result text is shown. A non-empty result gets a new adapter around the
            // new list and plays the scale animation.
            if(favoriteAddresses != null){
                if(favoriteAddresses.size() > 0){
                    favoriteAddressAdapter = new FavoriteAddressAdapter(activity, R.layout.fragment_user_address_item, favoriteAddresses);
                    listViewFavoriteAddress.setAdapter(favoriteAddressAdapter);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale);
                    listViewFavoriteAddress.startAnimation(animation);
                    circularProgressFavoriteAddress.setVisibility(View.GONE);
                    textViewNoResult.setVisibility(View.GONE);
                    listViewFavoriteAddress.setVisibility(View.VISIBLE);
                }else {
                    circularProgressFavoriteAddress.setVisibility(View.GONE);
                    listViewFavoriteAddress.setVisibility(View.GONE);
                    textViewNoResult.setVisibility(View.VISIBLE);
                }
            }else{
                circularProgressFavoriteAddress.setVisibility(View.GONE);
                listViewFavoriteAddress.setVisibility(View.GONE);
                textViewNoResult.setVisibility(View.VISIBLE);
            }
            // The refresh indicator is stopped in every branch, so a pull-to-refresh never leaves
            // it spinning.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Builds each row from the list given to the constructor; each row is inflated anew and the
     * recycled convertView is ignored.
     */
    public class FavoriteAddressAdapter extends ArrayAdapter<FavoriteAddress> {

        /**
         * These fields hold only the row currently being built; the click listeners read the final
         * position parameter, not these fields.
         */
        private LayoutInflater inflater;
        private TextView textViewTittle;
        private TextView textViewAddress;
        private ImageView imageViewEditTittle;
        private ImageView imageViewDelete;
        private CardView cardHome;
        private View view;

        private final List<FavoriteAddress> favoriteAddresses;

        /**
         * The same list goes to the ArrayAdapter base class and to the local field that getCount
         * and getCustomView read.
         */
        public FavoriteAddressAdapter(Context context, int fav_item, List<FavoriteAddress> favoriteAddresses) {
            super(context, fav_item, favoriteAddresses);
            this.favoriteAddresses = favoriteAddresses;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * Reads the list handed to the constructor, so a download that reassigns the static list
         * changes nothing here until the next adapter is set.
         */
        @Override
        public int getCount() {
            return favoriteAddresses.size();
        }

        /**
         * The title shows the address name, and the second line joins street and house with a
         * space, so street "Main" and house "5" give "Main 5".
         */
        public View getCustomView(final int position, View convertView, ViewGroup parent) {
            inflater = activity.getLayoutInflater();

            view = inflater.inflate(R.layout.fragment_user_address_item, parent, false);

            textViewTittle = (TextView) view.findViewById(R.id.textViewTittle);
            textViewAddress = (TextView) view.findViewById(R.id.textViewAddress);
            cardHome = (CardView) view.findViewById(R.id.cardHome);

            // In pick mode the card gets a grey selector foreground, giving visible press feedback
            // for the row tap that returns the address.
            if (trip != null){
                if (trip.equals(OPEN_ARCHIVE_SELECT)){
                    cardHome.setForeground(getResources().getDrawable(R.drawable.selector_button_grey));
                }
            }

            textViewTittle.setText(favoriteAddresses.get(position).getFavAddressName());
            textViewAddress.setText(favoriteAddresses.get(position).getFavAddressStreet() + " " + favoriteAddresses.get(position).getFavAddressHouse());

            imageViewEditTittle = (ImageView) view.findViewById(R.id.imageViewEditTittle);
            // The edit button copies every address field, the city id and the coordinates into
            // extras under short keys such as "id", "name" and "street", then opens the editor.
            imageViewEditTittle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(getContext(), EditUserAddressActivity.class);
                    intent.putExtra("id", favoriteAddresses.get(position).getFavAddressId());
                    intent.putExtra("name", favoriteAddresses.get(position).getFavAddressName());
                    intent.putExtra("street", favoriteAddresses.get(position).getFavAddressStreet());
                    intent.putExtra("house", favoriteAddresses.get(position).getFavAddressHouse());
                    intent.putExtra("apart", favoriteAddresses.get(position).getFavAddressApartment());
                    intent.putExtra("note", favoriteAddresses.get(position).getFavAddressNote());
                    intent.putExtra("type", favoriteAddresses.get(position).getFavAddressType());
                    intent.putExtra("fav_city_id", favoriteAddresses.get(position).getFavCityId());
                    intent.putExtra("fav_house_latitude", favoriteAddresses.get(position).getFavLatitude());
                    intent.putExtra("fav_house_longitude", favoriteAddresses.get(position).getFavLongitude());
                    startActivity(intent);
                }
            });

            imageViewDelete = (ImageView) view.findViewById(R.id.imageViewDelete);
            // The confirmation dialog cannot be dismissed without choosing a button. Only the
            // positive button records the id and starts the delete; cancel does nothing.
            imageViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.user_addresses_dialog_title)
                            .setMessage(R.string.user_addresses_dialog_text)
                            .setCancelable(false)
                            .setPositiveButton(R.string.user_addresses_dialog_button_ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            favAddressIdDelete = favoriteAddresses.get(position).getFavAddressId();
                                            new DeleteFavoriteAddressDownloader().execute();
                                        }
                                    })
                            .setNegativeButton(R.string.user_addresses_dialog_button_cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    }).create();
                    dialog.show();
                }
            });

            return view;
        }

    }

    /**
     * Sends the stored user id and password with the recorded address id, and keeps the server's
     * reply string in deleteStatus.
     */
    private class DeleteFavoriteAddressDownloader extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... voids){
            deleteStatus = JsonClient.deleteFavoriteAddress(optimalTaxiPreferences.getString(Constants.USER_ID,""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD,""), favAddressIdDelete);
            return null;
        }
        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            // When the fragment is no longer attached, the toasts and the reload are skipped,
            // because getActivity and getResources need a host activity.
            if (!isAdded()) {
                return;
            }
            if(deleteStatus != null) {
                // Only the exact string "3" shows the deleted message and starts a new download so
                // the removed row disappears.
                if (deleteStatus.equals("3")){
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_delete_message), Toast.LENGTH_LONG).show();
                    new FavoriteAddressDownloader().execute();
                }else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_not_delete_message), Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

}
