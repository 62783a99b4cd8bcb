/*
 * Shows the signed-in user's current taxi orders in a pull-to-refresh list and runs each row's
 * support call, car-tracking and cancel actions. Stored user id and password are sent through
 * JsonClient on a background task, and the returned list feeds an adapter that builds one view per
 * order. Row buttons write the chosen order and city ids into shared fields. A background task
 * then reads them: the cancel path checks the order status before cancelling, and the support path
 * looks up the city's dispatcher phone before requesting CALL_PHONE and dialling. One
 * ProgressDialog is shown at the status check and dismissed at whichever step ends the chain.
 */
package ua.eldeno.client.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.SearchDetailActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.City;
import ua.eldeno.client.model.CurrentOrderRoutes;
import ua.eldeno.client.model.CurrentOrders;
import ua.eldeno.client.model.OrderStatus;
import ua.eldeno.client.views.CircularProgress;
import ua.eldeno.client.views.PaperButton;

/**
 * Acts as its own refresh listener, so a swipe gesture reloads the order list through onRefresh.
 */
public class CurrentOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private List<CurrentOrders> currentOrdersList;
    private CurrentOrdersAdapter currentOrdersAdapter;
    private SwipeRefreshLayout swipeRefreshCurrentOrders;
    private CircularProgress circularProgressCurrentOrders;
    private ListView listViewCurrentOrders;
    private TextView textViewNoResultCurrentOrders;
    private Activity activity;
    /**
     * Static, but reassigned in each onViewCreated; the background tasks read login data from it.
     */
    private static SharedPreferences optimalTaxiPreferences;
    private List<CurrentOrderRoutes> routeList;
    private static String TEL = "tel:";
    private Intent intent;
    /**
     * The cancel reply must equal this text exactly to count as a success; any other non-null
     * reply shows the error toast.
     */
    private static String CANCEL_CAR_RESULT = "order_client_cancel_result = 1";
    private ProgressDialog progressDialog;
    /**
     * Filled on a background thread and read in onPostExecute; null means no reply, so the offline
     * message is shown.
     */
    private String cancelStatus;
    /**
     * Set by the support and cancel buttons before their tasks run. The status, cancel and
     * support-number lookups all read this last value.
     */
    private String cityID;
    private String currentOrderID;
    /**
     * Result of the status check; null means the service gave no answer.
     */
    private OrderStatus statusOrderModel;
    private String supportNumber;
    private List<City> cities;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not check it and
     * rechecks the permission itself.
     */
    private static final int REQUEST_ID_PERMISSIONS= 2;

    public static CurrentOrderFragment newInstance() {
        return new CurrentOrderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_orders, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs an attached activity, since getActivity() is used for the context and the id
        // string.
        Mint.initAndStartSession(getActivity(),getString(R.string.mint_id));

        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        this.activity = getActivity();

        // Only a placeholder until the adapter assigns each row's route list to this shared field
        // while building that row.
        routeList = new ArrayList<>();


        swipeRefreshCurrentOrders = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshCurrentOrders);
        circularProgressCurrentOrders = (CircularProgress) view.findViewById(R.id.circularProgressCurrentOrders);
        listViewCurrentOrders = (ListView) view.findViewById(R.id.listViewCurrentOrders);
        textViewNoResultCurrentOrders = (TextView) view.findViewById(R.id.textViewNoResultCurrentOrders);
        swipeRefreshCurrentOrders = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshCurrentOrders);
        swipeRefreshCurrentOrders.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        swipeRefreshCurrentOrders.setOnRefreshListener(this);

        // Pull-to-refresh is only allowed while the list is scrolled to its very top
        listViewCurrentOrders.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // With no rows laid out, the check below is skipped and refresh stays enabled, so
                // an empty list can still be pulled down.
                boolean enable = true;
                if(listViewCurrentOrders != null && listViewCurrentOrders.getChildCount() > 0){

                    boolean firstItemVisible = 0 == listViewCurrentOrders.getFirstVisiblePosition();
                    // A first item that is visible but partly scrolled off has a negative top, so
                    // this also blocks refresh in that state.
                    boolean topOfFirstItemVisible = listViewCurrentOrders.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipeRefreshCurrentOrders.setEnabled(enable);
            }
        });

        // The first load starts before progressDialog exists below. Only the row buttons use the
        // dialog, and rows appear only after this load finishes.
        CurrentOrdersAsyncTask asyncTaskCurrentOrders = new CurrentOrdersAsyncTask();
        asyncTaskCurrentOrders.execute();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.search_hint));

    }

    @Override
    public void onRefresh() {
        // A fresh task each time, because an AsyncTask instance can run only once. The spinner is
        // turned off in its onPostExecute.
        CurrentOrdersAsyncTask asyncTaskCurrentOrders = new CurrentOrdersAsyncTask();
        asyncTaskCurrentOrders.execute();
    }

    /**
     * Dials supportNumber right away with ACTION_CALL, so it is reached only after the CALL_PHONE
     * grant is confirmed.
     */
    private void getCall(){
        intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(TEL + supportNumber));
        startActivity(intent);
    }

    /**
     * Builds a list of missing permissions, though only CALL_PHONE is checked. If it is granted
     * the call goes out now; if not, the call waits for the permission result callback.
     */
    private void checkPermissions() {
        int permissionCall = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        // The list has just had an entry added, so the isEmpty guard inside always passes.
        if (permissionCall != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_PERMISSIONS);
            }
        } else {
            getCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Rechecks the live permission state rather than reading grantResults, so the call happens
        // only if CALL_PHONE is now held.
        int permissionCall = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (permissionCall == PackageManager.PERMISSION_GRANTED) {
            getCall();
        }
    }

    private void showToast(String toast){
        Toast.makeText(getActivity(), toast, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the car-tracking screen for one order, passing its details as string extras. The
     * currency extra is always empty and is_from_notification is false.
     */
    private void showWhereCar(String orderId, String infoCar, String phone, String cost, String time){
        Intent intentDetails = new Intent(activity, SearchDetailActivity.class);
        intentDetails.putExtra("idOrder", orderId);
        intentDetails.putExtra("order_car_info", infoCar);
        intentDetails.putExtra("driver_phone", phone);
        intentDetails.putExtra("order_cost", cost);
        intentDetails.putExtra("currency", "");
        intentDetails.putExtra("requiredTime", time);
        intentDetails.putExtra("is_from_notification", false);
        // CLEAR_TOP makes an existing SearchDetailActivity in the task come to the front, and
        // activities above it are closed.
        intentDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentDetails);
    }

    /**
     * Loads the order list off the main thread. The result is kept in loadedOrders and handed to
     * the shared list only on the main thread.
     */
    private class CurrentOrdersAsyncTask extends AsyncTask<Void, Void, Void> {

        private List<CurrentOrders> loadedOrders;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Missing stored credentials become empty strings, so the request is still sent.
            loadedOrders = JsonClient.getCurrentOrders(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                                                            optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Replaces the shared list, so row click handlers and getCount see the new orders from
            // now on.
            currentOrdersList = loadedOrders;

            // A null result and an empty list show the same "no results" view. Only a non-empty
            // list gets a new adapter and the scale animation.
            if(currentOrdersList != null) {
                if(currentOrdersList.size() > 0) {
                    currentOrdersAdapter = new CurrentOrdersAdapter(activity, R.layout.fragment_current_orders_item, currentOrdersList);
                    listViewCurrentOrders.setAdapter(currentOrdersAdapter);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale);
                    listViewCurrentOrders.startAnimation(animation);

                    circularProgressCurrentOrders.setVisibility(View.GONE);
                    listViewCurrentOrders.setVisibility(View.VISIBLE);
                    textViewNoResultCurrentOrders.setVisibility(View.GONE);
                } else {
                    circularProgressCurrentOrders.setVisibility(View.GONE);
                    listViewCurrentOrders.setVisibility(View.GONE);
                    textViewNoResultCurrentOrders.setVisibility(View.VISIBLE);
                }
            } else {
                circularProgressCurrentOrders.setVisibility(View.GONE);
                listViewCurrentOrders.setVisibility(View.GONE);
                textViewNoResultCurrentOrders.setVisibility(View.VISIBLE);
            }
            // Stops the swipe spinner in all three branches, whether or not the load succeeded.
            swipeRefreshCurrentOrders.setRefreshing(false);
        }
    }

    /**
     * Sends the cancel request for currentOrderID and cityID. It runs only from AsyncTaskCheckCar,
     * which already showed progressDialog, so this task only dismisses it.
     */
    private class AsyncCancelOrderTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Authenticates with the stored authorization data instead of the user id and password
            // that the list load uses.
            cancelStatus = JsonClient.setCancelOrder(currentOrderID, cityID, optimalTaxiPreferences.getString("authorization_data_prefs", ""));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if(cancelStatus != null) {
                // On success the order is removed from the local list rather than reloaded from
                // the server.
                if(cancelStatus.equals(CANCEL_CAR_RESULT)){
                    showToast(getResources().getString(R.string.message_result_text_apply));
                    // The cancelled order is found by its id, since the list may have been
                    // replaced between the tap and this result.
                    for (int i = 0; i < currentOrdersList.size(); i++) {
                        if (TextUtils.equals(currentOrdersList.get(i).getOrderId(), currentOrderID)) {
                            currentOrdersList.remove(i);
                            break;
                        }
                    }
                    // The adapter wraps currentOrdersList itself, so removing from that list and
                    // notifying is enough for the rows to drop the order.
                    currentOrdersAdapter.notifyDataSetChanged();
                    listViewCurrentOrders.setAdapter(currentOrdersAdapter);
                    // When the last order is cancelled, the list is hidden and the "no results"
                    // text is shown, as after an empty load.
                    if(currentOrdersList.size() == 0){
                        listViewCurrentOrders.setVisibility(View.GONE);
                        textViewNoResultCurrentOrders.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(getResources().getString(R.string.message_result_text_error));
                }
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * First step of the cancel flow. It shows the dialog, fetches the order's status, and either
     * starts AsyncCancelOrderTask (leaving the dialog open) or dismisses it and asks the user to
     * call support.
     */
    private class AsyncTaskCheckCar extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Uses currentOrderID and cityID as set by the tapped row's cancel button just before
            // execute.
            statusOrderModel = JsonClient.getOrderStatus(currentOrderID, cityID, optimalTaxiPreferences.getString("authorization_data_prefs", ""));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if(statusOrderModel != null) {
                // The order may only be cancelled here while no car has been assigned yet
                if(statusOrderModel.getOrderStatusCloseReason() <= -1 && statusOrderModel.getOrderStatusCarInfo().equals("null")){
                    Log.d("OptimalTaxi", "Car not found, canceled");
                    AsyncCancelOrderTask asyncCancelOrderTask = new AsyncCancelOrderTask();
                    asyncCancelOrderTask.execute();
                } else {
                    Log.d("OptimalTaxi", "Car is found, need call to support");
                    progressDialog.dismiss();
                    showToast(getResources().getString(R.string.call_to_support_when_cancel_order));
                }
            } else {
                progressDialog.dismiss();
                showToast(getResources().getString(R.string.error_service_offline));
            }
        }
    }

    /**
     * Builds each row from the fragment's currentOrdersList, and its buttons write into the
     * fragment's shared fields. Rows are inflated fresh every time, and the view fields hold only
     * the row built last.
     */
    public class CurrentOrdersAdapter extends ArrayAdapter<CurrentOrders> {

        private TextView textViewDate;
        private TextView textViewStartTrip;
        private TextView textViewEndTrip;
        private TextView textViewRoutes;
        private TextView textViewCity;
        private TextView textViewCost;
        private TextView textViewPaymentType;
        private PaperButton buttonFlatSupportCall;
        private PaperButton buttonFlatWhereCar;
        private PaperButton buttonFlatCancelOrder;
        private RelativeLayout relativeLayoutDateTrip;
        private RelativeLayout relativeLayoutRoutes;
        private LayoutInflater inflater;
        private View view;


        public CurrentOrdersAdapter(Context context, int order_item, List<CurrentOrders> ordersList) {
            super(context, order_item, ordersList);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
            return getCustomView(position, convertView, viewGroup);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup viewGroup) {
            return getCustomView(pos, convertView, viewGroup);
        }

        /**
         * Reads the fragment's list, which is the same list the adapter was built on, so removing
         * an order updates both the count and the rows.
         */
        @Override
        public int getCount() {
            return currentOrdersList.size();
        }


        /**
         * Ignores convertView and inflates a new row on every call. Because of this, visibility
         * and text changes below never carry over from an earlier order.
         */
        public View getCustomView(final int position, View convertView, ViewGroup parent) {

            inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.fragment_current_orders_item, parent, false);

            textViewDate = (TextView) view.findViewById(R.id.textViewDate);
            textViewStartTrip = (TextView) view.findViewById(R.id.textViewStartTrip);
            textViewEndTrip = (TextView) view.findViewById(R.id.textViewEndTrip);
            textViewRoutes = (TextView) view.findViewById(R.id.textViewRoutes);
            textViewCity = (TextView) view.findViewById(R.id.textViewCity);
            textViewCost = (TextView) view.findViewById(R.id.textViewCost);
            relativeLayoutRoutes = (RelativeLayout) view.findViewById(R.id.relativeLayoutRoutes);
            relativeLayoutDateTrip = (RelativeLayout) view.findViewById(R.id.relativeLayoutDateTrip);
            textViewPaymentType = (TextView) view.findViewById(R.id.textViewPaymentType);
            buttonFlatSupportCall = (PaperButton) view.findViewById(R.id.buttonFlatSupportCall);
            buttonFlatSupportCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is built, and the support lookup reads
                    // cityID when it finishes.
                    cityID = String.valueOf(currentOrdersList.get(position).getCityId());
                    SearchSupportNumberAsyncTask supportNumberAsyncTask = new SearchSupportNumberAsyncTask();
                    supportNumberAsyncTask.execute();
                }
            });

            buttonFlatWhereCar = (PaperButton) view.findViewById(R.id.buttonFlatWhereCar);
            buttonFlatWhereCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cost is passed as text, and the other fields are forwarded as the order
                    // holds them, including null values.
                    showWhereCar(currentOrdersList.get(position).getOrderId(),
                                 currentOrdersList.get(position).getOrderCarInfo(),
                                 currentOrdersList.get(position).getDriverPhone(),
                                 String.valueOf(currentOrdersList.get(position).getOrderCost()),
                                 currentOrdersList.get(position).getRequiredTime());
                }
            });

            buttonFlatCancelOrder = (PaperButton) view.findViewById(R.id.buttonFlatCancelOrder);
            buttonFlatCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the ids the status and cancel tasks will read. A second tap before
                    // they finish overwrites them.
                    currentOrderID = currentOrdersList.get(position).getOrderId();
                    cityID = String.valueOf(currentOrdersList.get(position).getCityId());
                    AsyncTaskCheckCar asyncTaskCheckCar = new AsyncTaskCheckCar();
                    asyncTaskCheckCar.execute();
                }
            });

            // The date row is hidden for both a null and an empty required time.
            if(currentOrdersList.get(position).getRequiredTime() != null){
                if(!currentOrdersList.get(position).getRequiredTime().equals("")){
                    textViewDate.setText(currentOrdersList.get(position).getRequiredTime());
                } else {
                    relativeLayoutDateTrip.setVisibility(View.GONE);
                }
            } else {
                relativeLayoutDateTrip.setVisibility(View.GONE);
            }

            textViewCity.setText(currentOrdersList.get(position).getCityName());
            // Start and end are street plus house joined by a space; a null part is shown as the
            // text "null".
            textViewStartTrip.setText(currentOrdersList.get(position).getFromAddress() + " " + currentOrdersList.get(position).getFromHouseo());
            textViewEndTrip.setText(currentOrdersList.get(position).getToAddress() + " " + currentOrdersList.get(position).getToHouse());

            // Intermediate stops only: the first and last route points are shown as start and end
            if(currentOrdersList.get(position).getRouteList() != null){
                // Row building overwrites the fragment-wide routeList field.
                routeList = currentOrdersList.get(position).getRouteList();
                if(routeList.size() > 0){
                    // With four points, for example, indices 1 and 2 are listed on two lines, and
                    // points 0 and 3 are left out. With two points or fewer, the routes section
                    // keeps its layout default.
                    if(routeList.size() > 2) {
                        relativeLayoutRoutes.setVisibility(View.VISIBLE);
                        for(int i = 1; i < routeList.size() - 1; i++ ){
                            if(i == 1){
                                textViewRoutes.setText(routeList.get(i).getCurrentOrderRouteName() + " " + routeList.get(i).getCurrentOrderRouteNumber());
                            } else {
                                // Appends to the text already in the view, which is empty in a
                                // freshly inflated row.
                                textViewRoutes.setText(textViewRoutes.getText().toString() + "\n" + routeList.get(i).getCurrentOrderRouteName() + " " + routeList.get(i).getCurrentOrderRouteNumber());
                            }
                        }
                    }
                }
            }

            textViewCost.setText(String.valueOf(currentOrdersList.get(position).getOrderCost()));

            // Once a car is assigned, tracking replaces cancelling. Otherwise both buttons keep
            // their layout defaults.
            if(currentOrdersList.get(position).getOrderCarInfo() != null) {
                if( !currentOrdersList.get(position).getOrderCarInfo().equals("") && !currentOrdersList.get(position).getOrderCarInfo().equals("null")){
                    buttonFlatWhereCar.setVisibility(View.VISIBLE);
                    buttonFlatCancelOrder.setVisibility(View.GONE);
                }
            }

            if(currentOrdersList.get(position).getPayBonus() == 1){
                textViewPaymentType.setText(getResources().getString(R.string.current_order_pay_bonuses));
            }

            // Checked after the bonus flag, so an order with both flags at 1 shows the card label.
            if(currentOrdersList.get(position).getPayCard() == 1){
                textViewPaymentType.setText(getResources().getString(R.string.tab_two_pay_type_card));
            }

            // Cash is shown only when both flags are exactly 0. Any other mix, such as bonus 2 and
            // card 0, leaves the layout's default text.
            if(currentOrdersList.get(position).getPayBonus() == 0 && currentOrdersList.get(position).getPayCard() == 0){
                textViewPaymentType.setText(getResources().getString(R.string.tab_two_pay_type_cash));
            }

            return view;
        }
    }

    /**
     * Finds the dispatcher phone for cityID by fetching the full city list and matching ids. It
     * starts the permission check and call only when a usable number is found.
     */
    private class SearchSupportNumberAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("OptimalTaxi", "method city from CurrentOrdersFragment");
            supportNumber = null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Passes an empty first argument and the activity, and gets every city back for a
            // client-side match.
            cities = JsonClient.getCities("", activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Compares the city's id text with cityID, which was built with String.valueOf from
            // the order, so both sides are strings.
            if(cities != null && cities.size() > 0) {
                for (City city : cities){
                    if(city.getIdCity().equals(cityID)){
                        supportNumber = city.getDispPhone();
                        break;
                    }
                }
            }

            // supportNumber is cleared before each lookup, so if no city matches, nothing is
            // dialled. "null" and empty text mean no number and skip the call.
            if(supportNumber != null && !supportNumber.equals("null") && !supportNumber.equals("")){
                // Either dials at once or asks for CALL_PHONE, and then dials from
                // onRequestPermissionsResult.
                checkPermissions();
            }
        }
    }
}
