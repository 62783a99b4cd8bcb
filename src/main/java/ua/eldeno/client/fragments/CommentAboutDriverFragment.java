/*
 * Shows a list of comments about one driver, each row with a star rating, a date and the comment
 * text. When the view is created, it reads the driver's phone and car info from the host
 * activity's intent. It then starts a background task that calls JsonClient with those two values
 * and the user id and password stored in preferences. The result replaces commentDriversList, gets
 * a fresh CommentAdapter, and switches the screen between the list and a no-result message.
 * Pull-to-refresh reruns the same task, and a scroll listener allows it only while the list sits
 * at its very top.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.splunk.mint.Mint;

import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.CommentDriver;
import ua.eldeno.client.views.CircularProgress;

public class CommentAboutDriverFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Activity activity;
    private CircularProgress circularProgressComment;
    private ListView listViewComment;
    /**
     * Set only from a non-empty load result. The adapter reads this field for both its count and
     * its row data, so it must hold a list before an adapter is attached.
     */
    private List<CommentDriver> commentDriversList;
    private CommentAdapter commentAdapter;
    private TextView textViewNoResult;
    private SharedPreferences optimalTaxiPreferences;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each stays null when the intent lacks its extra or holds the literal text "null", and is
     * then passed to the request as null.
     */
    private String drivePhone, carNumber;

    public static CommentAboutDriverFragment newInstance() {
        CommentAboutDriverFragment fragment = new CommentAboutDriverFragment();
        return fragment;
    }

    public CommentAboutDriverFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the archive layout, and the view ids looked up in onViewCreated come from it.
        return inflater.inflate(R.layout.fragment_archives_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        activity = getActivity();

        circularProgressComment = (CircularProgress) view.findViewById(R.id.circularProgressArchive);
        textViewNoResult = (TextView) view.findViewById(R.id.textViewNoResult);
        listViewComment = (ListView) view.findViewById(R.id.listViewArchive);

        // An extra holding the string "null" is treated like a missing one. Both fields must be
        // set before the task starts, since doInBackground reads them.
        if (getActivity().getIntent().getStringExtra("intent_about_driver_phone") != null
                && !getActivity().getIntent().getExtras().getString("intent_about_driver_phone").equals("null")) {
            drivePhone = getActivity().getIntent().getStringExtra("intent_about_driver_phone");
        }

        if (getActivity().getIntent().getStringExtra("intent_about_driver_car_info") != null
                && !getActivity().getIntent().getExtras().getString("intent_about_driver_car_info").equals("null")) {
            carNumber = getActivity().getIntent().getStringExtra("intent_about_driver_car_info");
        }


        // The task's onPostExecute runs on the main thread only after this method returns, so
        // swipeRefreshLayout, assigned below, is set by the time onPostExecute uses it.
        new CommentAsyncTask().execute();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        swipeRefreshLayout.setOnRefreshListener(this);

        listViewComment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With no rows laid out, refresh stays disabled. For example, first visible
                // position 0 with its top at 0 enables it, while position 0 scrolled up by 5
                // pixels has top -5 and disables it, so the pull scrolls the list instead.
                boolean enable = false;
                if (listViewComment != null && listViewComment.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = listViewComment.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listViewComment.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipeRefreshLayout.setEnabled(enable);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Each pull starts a new task. The progress view is not shown again, and the spinner is
        // stopped in onPostExecute.
        new CommentAsyncTask().execute();
    }

    /**
     * Builds rows from the fragment's commentDriversList rather than its own stored items, so the
     * count and contents follow whatever list that field points to.
     */
    public class CommentAdapter extends ArrayAdapter<CommentDriver> {

        /**
         * These fields hold only the most recently built row and are overwritten on each call.
         */
        private LayoutInflater inflater;
        private View view;
        private RatingBar ratingBarTrip;
        private TextView textViewOrderNumber;
        private TextView textViewPaymentType;

        public CommentAdapter(Context context, int archive_item, List<CommentDriver> archives) {
            super(context, archive_item, archives);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
            return getCustomView(position, convertView, viewGroup);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup viewGroup) {
            return getCustomView(pos, convertView, viewGroup);
        }

        @Override
        public int getCount() {
            return commentDriversList.size();
        }

        /**
         * Inflates a new row on every call and ignores convertView, so no row is recycled. The
         * date goes into textViewOrderNumber and the comment text into textViewPaymentType.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.fragment_cooment_about_driver_item, parent, false);

            ratingBarTrip = (RatingBar) view.findViewById(R.id.ratingBarTrip);
            textViewOrderNumber = (TextView) view.findViewById(R.id.textViewOrderNumber);
            textViewPaymentType = (TextView) view.findViewById(R.id.textViewPaymentType);

            ratingBarTrip.setRating(commentDriversList.get(position).getRating());
            textViewOrderNumber.setText(commentDriversList.get(position).getDate());
            textViewPaymentType.setText(commentDriversList.get(position).getComment());

            return view;
        }

    }

    /**
     * Fetches comments off the main thread, then updates the views in onPostExecute on the main
     * thread.
     */
    private class CommentAsyncTask extends AsyncTask<Void, Void, Void> {

        private List<CommentDriver> loadedList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // An empty string is sent for any credential that is not stored.
            loadedList = JsonClient.getCommentAboutDriver(
                    optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    drivePhone, carNumber);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null result and an empty list both hide the list and show the no-result text. Any
            // earlier commentDriversList is kept but not displayed.
            if (loadedList != null) {
                if (loadedList.size() > 0) {
                    commentDriversList = loadedList;
                    // A new adapter is created for every successful load instead of updating the
                    // old one.
                    commentAdapter = new CommentAdapter(activity, R.layout.fragment_cooment_about_driver_item, commentDriversList);
                    listViewComment.setAdapter(commentAdapter);

                    circularProgressComment.setVisibility(View.GONE);
                    listViewComment.setVisibility(View.VISIBLE);
                    textViewNoResult.setVisibility(View.GONE);
                } else {
                    circularProgressComment.setVisibility(View.GONE);
                    listViewComment.setVisibility(View.GONE);
                    textViewNoResult.setVisibility(View.VISIBLE);
                }
            } else {
                circularProgressComment.setVisibility(View.GONE);
                listViewComment.setVisibility(View.GONE);
                textViewNoResult.setVisibility(View.VISIBLE);
            }
            // Stops the refresh spinner on every outcome, including the first load, where no pull
            // started it.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
