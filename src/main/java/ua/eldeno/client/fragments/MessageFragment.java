/*
 * Shows the user's server messages as a list backed by a local database. Loading runs as a chain
 * of background tasks: the check task fetches messages with the stored credentials and inserts the
 * ones not yet stored, then the get task queries all stored messages into a cursor and binds it to
 * the list. Tapping a row opens a detail screen. When that screen returns, the message id is
 * reported to the server and, on success, marked locally before the list is queried again. The
 * tasks share the cursor, database, message list and selected id through fields.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.splunk.mint.Mint;

import java.util.ArrayList;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.MessageDetailActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.database.DataBase;
import ua.eldeno.client.database.MessagesCursorAdapter;
import ua.eldeno.client.model.ServerMessage;
import ua.eldeno.client.views.CircularProgress;

public class MessageFragment extends BaseFragment implements
		AdapterView.OnItemClickListener,
		SwipeRefreshLayout.OnRefreshListener {

	private ListView listViewMessage;
	private DataBase dataBase;
	private Cursor cursor;
	private MessagesCursorAdapter adapter;
	private TextView textViewNoResult;
	private Activity activity;
	/**
	 * Static, so every instance shares one reference; it is reassigned in each onViewCreated and
	 * read by the background tasks for the stored user id, password and advert value.
	 */
	private static SharedPreferences optimalTaxiPreferences;
	private ArrayList<ServerMessage> messageList;
	private CircularProgress circularProgressMessage;
	private SwipeRefreshLayout swipeRefreshLayout;
	private Intent intentDetail;
	/**
	 * Id of the last tapped message, set in onItemClick and read later by both read-report tasks
	 * after the detail screen returns.
	 */
	private String messageReadId;
	private String statusRead;

	/**
	 * Sets no arguments; all state is loaded once the view exists.
	 */
	public static MessageFragment newInstance()
	{
		MessageFragment messageFragment = new MessageFragment();
		return messageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_message, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

		activity = getActivity();

		optimalTaxiPreferences = getActivity().getSharedPreferences(
				Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
		circularProgressMessage = (CircularProgress) view
				.findViewById(R.id.circularProgressMessage);
		textViewNoResult = (TextView) view.findViewById(R.id.textViewNoResult);
		listViewMessage = (ListView) view.findViewById(R.id.listViewMessage);
		dataBase = new DataBase(getActivity());
		// Starts the first load; the check task chains into the local query, so the list appears
		// only after the server request has returned.
		new AsyncTaskCheckMessages().execute();
		listViewMessage.setOnItemClickListener(this);
		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN,
				Color.BLUE, Color.CYAN);
		swipeRefreshLayout.setOnRefreshListener(this);

		// Pull-to-refresh is only allowed while the list is scrolled to the very top
		listViewMessage.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				boolean enable = false;
				if (listViewMessage != null
						&& listViewMessage.getChildCount() > 0) {
					boolean firstItemVisible = listViewMessage
							.getFirstVisiblePosition() == 0;
					// Comparing the first child's top with 0 rejects the case where row 0 is
					// visible but partly scrolled off; for example, a top of -12 px keeps refresh
					// disabled.
					boolean topOfFirstItemVisible = listViewMessage
							.getChildAt(0).getTop() == 0;
					enable = firstItemVisible && topOfFirstItemVisible;
				}
				swipeRefreshLayout.setEnabled(enable);
			}
		});
	}

	/**
	 * Fetches messages from the server and copies new ones into the local database, then triggers
	 * the local reload even when the fetch returned null or an empty list, unless the fragment has
	 * lost its activity or view.
	 */
	private class AsyncTaskCheckMessages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Missing preferences fall back to empty strings, so the request is still sent with
			// empty values.
			messageList = JsonClient.getServerMessage(optimalTaxiPreferences
					.getString(Constants.USER_ID, ""), optimalTaxiPreferences
					.getString(Constants.USER_PASSWORD, ""),
					optimalTaxiPreferences.getString(Constants.USER_ADVERT, ""));
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// The task can finish after the user has left the screen; returning here avoids using
			// a null activity or view below.
			if (getActivity() == null || getView() == null)
				return;
			if (messageList != null && messageList.size() > 0) {
				for (ServerMessage message : messageList) {
					dataBase = new DataBase(getActivity());
					// Ids for which checkIfExist reports true are skipped, so repeated refreshes
					// add no duplicate rows; new ones are inserted with a final argument of 0.
					if (!dataBase.checkIfExist(message.getMessageId()))
						dataBase.addNewMessage(message.getMessageId(),
								message.getMessageType(),
								message.getMessageText(),
								message.getMessageDate(), 0);
				}
				dataBase.close();
			}
			new AsyncTaskGetMessages().execute();
			// Stops the swipe spinner once the server step is done; the list's own progress
			// indicator takes over while the local query runs.
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Queries every stored message into the shared cursor and switches the view between progress
	 * indicator, list and empty text.
	 */
	private class AsyncTaskGetMessages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			textViewNoResult.setVisibility(View.GONE);
			listViewMessage.setVisibility(View.GONE);
			circularProgressMessage.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			cursor = dataBase.getAllMessage();
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// If the query returns null, neither branch runs and the progress indicator stays
			// visible.
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					adapter = new MessagesCursorAdapter(getActivity(), cursor, 1);
					listViewMessage.setAdapter(adapter);
					Animation anim = AnimationUtils.loadAnimation(activity,
							R.anim.scale);
					listViewMessage.startAnimation(anim);
					listViewMessage.setVisibility(View.VISIBLE);
					circularProgressMessage.setVisibility(View.GONE);
				} else {
					listViewMessage.setVisibility(View.GONE);
					textViewNoResult.setVisibility(View.VISIBLE);
					circularProgressMessage.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter is built on this same cursor, so list positions map directly to cursor rows;
		// moveToPosition returns false for an out-of-range position, and the click is then
		// ignored.
		if (cursor.moveToPosition(position)) {
			messageReadId = cursor.getString(cursor
					.getColumnIndex("id_message"));
			intentDetail = new Intent(getActivity(), MessageDetailActivity.class);
			intentDetail.putExtra("message_text", cursor.getString(cursor
					.getColumnIndex("message_text")));
			// Request code 10 is what onActivityResult checks before reporting the read.
			startActivityForResult(intentDetail, 10);
		}
	}

	@Override
	public void onRefresh() {
		new AsyncTaskCheckMessages().execute();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (dataBase != null)
			dataBase.close();
		// The cursor stays null until the first local query finishes, hence the check.
		if (cursor != null)
			cursor.close();
	}

	/**
	 * Marks the selected message locally after the server has confirmed it, then queries the list
	 * again.
	 */
	private class AsyncTaskIsMessageReadDB extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dataBase = new DataBase(getActivity());
		}

		@Override
		protected Void doInBackground(Void... params) {
			dataBase.isMessageRead(messageReadId);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			new AsyncTaskGetMessages().execute();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10) {
			// The result code only changes logging; the read report below is sent whether the
			// detail screen returned OK or was closed another way.
			if (resultCode == Activity.RESULT_OK)
				Log.d("OptimalTaxi", "Screen close onClick button");
			new isReadMessageAsyncTask().execute();
		}
	}

	/**
	 * Reports messageReadId to the server with the stored credentials.
	 */
	private class isReadMessageAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			statusRead = JsonClient.isMessageRead(optimalTaxiPreferences
					.getString(Constants.USER_ID, ""), optimalTaxiPreferences
					.getString(Constants.USER_PASSWORD, ""), messageReadId);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if (statusRead != null) {
				// Only the exact reply "3" leads to the local update; any other non-null reply is
				// dropped silently, and null shows the offline toast.
				if (statusRead.equals("3")) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.server_message_is_read),
							Toast.LENGTH_LONG).show();
					new AsyncTaskIsMessageReadDB().execute();
				}
			} else
				Toast.makeText(getActivity(),
						getResources().getString(R.string.error_service_offline),
						Toast.LENGTH_LONG).show();
		}
	}
}
