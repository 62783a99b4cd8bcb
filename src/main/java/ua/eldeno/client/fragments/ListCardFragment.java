/*
 * Lists the user's cards (bank name, type and PAN) in a pull-to-refresh list, and lets the user
 * make a card current or delete one. Each load, change and delete runs as an AsyncTask that calls
 * JsonClient with the user id and password stored in shared preferences. The tasks pass data
 * through fragment fields rather than return values: row click handlers set cardId before a change
 * or delete task starts, and the load task fills cardsList in the background for its onPostExecute
 * to render. A successful change or delete starts a new load, and that load's completion closes
 * the progress dialog and stores the card count in preferences.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.widget.RadioButton;
import com.splunk.mint.Mint;

import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.AddUserCardActivity;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.Cards;
import ua.eldeno.client.views.CircularProgress;

public class ListCardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private ListView listViewCards;
    private ListCardsAdapter listCardsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Activity activity;
    private TextView textViewNoResult;
    /**
     * Replaced as a whole by each load task; it is null or empty after a failed or empty load.
     */
    private List<Cards> cardsList;
    private ProgressDialog progressDialog;
    private CircularProgress circularProgressListCards;
    private Intent intent;
    /**
     * Static, so every instance shares the object assigned in the latest onViewCreated; the
     * background tasks read the credentials from it.
     */
    private static SharedPreferences optimalTaxiPreferences;
    private SharedPreferences.Editor editorPreferences;
    /**
     * Written on a worker thread by the change and delete tasks and read in their onPostExecute;
     * null when JsonClient returned no status.
     */
    private String deleteCardStatus;
    private String changeCardStatus;
    /**
     * Id of the card a row click chose; set on the UI thread just before a change or delete task
     * starts and read in that task's doInBackground, so a later click overwrites it.
     */
    private String cardId;

    public static ListCardFragment newInstance() {
        return new ListCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the add-card item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts a Mint session with the id from string resources each time the view is created.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        // Kept for the load task and the adapter, which inflate rows and run the list animation
        // with it.
        activity = getActivity();
        circularProgressListCards = (CircularProgress) view.findViewById(R.id.circularProgressListCards);
        textViewNoResult = (TextView) view.findViewById(R.id.textViewNoResult);

        listViewCards = (ListView) view.findViewById(R.id.listViewCards);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        swipeRefreshLayout.setOnRefreshListener(this);
        listViewCards.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Stays false while no rows are laid out, so pull-to-refresh is off until the list
                // shows items.
                boolean enable = false;
                if (listViewCards != null && listViewCards.getChildCount() > 0) {
                    // check if the first item of the listViewCards is visible
                    boolean firstItemVisible = listViewCards.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listViewCards.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                // Example: after scrolling 40 px into the first row, its top is -40, so refreshing
                // stays disabled until the list is back at its very top.
                swipeRefreshLayout.setEnabled(enable);
            }
        });

        // One dialog shared by the row handlers and all three tasks: handlers show it, and a
        // failed change or delete or the end of a load dismisses it. It is not cancelable, so the
        // user cannot interact during a request.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.search_hint));

        new GetListCardsAsyncTask().execute();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped by the load task's onPostExecute.
        new GetListCardsAsyncTask().execute();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.add_card, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;

        switch (item.getItemId()) {
            case R.id.addCard:
                intent = new Intent(getActivity(), AddUserCardActivity.class);
                // Request code 11; when this fragment resumes, onResume reloads the list, so a
                // newly added card shows up.
                startActivityForResult(intent, 11);
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onViewCreated on first display, so two loads start then.
        new GetListCardsAsyncTask().execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A card request still running when the view goes reloads the list and the stored card
        // count on return, so its dialog closes here
        progressDialog.dismiss();
    }

    /**
     * Binds each Cards entry to a row and wires the row's delete, row click and radio button to
     * the fragment's change and delete tasks.
     */
    public class ListCardsAdapter extends ArrayAdapter<Cards> {
        private TextView textViewBankName;
        private TextView textViewCardType;
        private TextView textViewCardMask;
        private ImageView imageViewDeleteCard;
        private RadioButton radioButtonCurrentCard;
        private View view, viewDeviderCard;
        private LayoutInflater inflater;
        private RelativeLayout relativeLayoutIsCurrentCard, relativeLayoutIsActiveCard;

        /**
         * The same list object given to ArrayAdapter; getCount and every row read from it.
         */
        private final List<Cards> cardsList;

        public ListCardsAdapter(Context context, int itemsLayoutId,
                                List<Cards> itemsList) {
            super(context, itemsLayoutId, itemsList);
            cardsList = itemsList;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup viewGroup) {
            return getCustomView(position, convertView, viewGroup);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup viewGroup) {
            return getCustomView(pos, convertView, viewGroup);
        }

        @Override
        public int getCount() {
            return cardsList.size();
        }

        public View getCustomView(final int position, View convertView,
                                  ViewGroup parent) {

            // Inflates a new row on every call without reusing convertView; the widget fields are
            // overwritten on each call and only hold the row being built.
            inflater = activity.getLayoutInflater();

            view = inflater.inflate(R.layout.fragment_list_card_item, parent, false);
            textViewBankName = (TextView) view.findViewById(R.id.textViewBankName);
            textViewCardType = (TextView) view.findViewById(R.id.textViewCardType);
            textViewCardMask = (TextView) view.findViewById(R.id.textViewCardMask);
            imageViewDeleteCard = (ImageView) view.findViewById(R.id.imageViewDeleteCard);
            relativeLayoutIsCurrentCard = (RelativeLayout) view.findViewById(R.id.relativeLayoutIsCurrentCard);
            relativeLayoutIsActiveCard = (RelativeLayout) view.findViewById(R.id.relativeLayoutIsActiveCard);
            radioButtonCurrentCard = (RadioButton) view.findViewById(R.id.radioButtonCurrentCard);
            viewDeviderCard = (View) view.findViewById(R.id.viewDeviderCard);

            textViewBankName.setText(cardsList.get(position).getBankName());
            textViewCardType.setText(cardsList.get(position).getCardType());
            textViewCardMask.setText(cardsList.get(position).getCardPan());

            // 1 checks the radio button and 0 unchecks it; any other value leaves the layout's
            // default state.
            switch (cardsList.get(position).getCardCurrent()) {
                case 0:
                    radioButtonCurrentCard.setChecked(false);
                    break;
                case 1:
                    radioButtonCurrentCard.setChecked(true);
                    break;
            }

            // 0 shows the active-card block and the divider, 1 hides both; other values keep the
            // layout defaults.
            switch (cardsList.get(position).getIsCardActive()) {
                case 0:
                    relativeLayoutIsActiveCard.setVisibility(View.VISIBLE);
                    viewDeviderCard.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    relativeLayoutIsActiveCard.setVisibility(View.GONE);
                    viewDeviderCard.setVisibility(View.GONE);
                    break;
            }


            // position is captured for each row, and cardsList is read at click time to get the
            // card id.
            imageViewDeleteCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.user_addresses_dialog_title)
                            .setMessage(R.string.list_cards_delete_dialog_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.user_addresses_dialog_button_ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            // The dialog stays up through the delete and, on
                                            // success, through the reload that DeleteCardAsyncTask
                                            // starts.
                                            progressDialog.show();
                                            cardId = String.valueOf(cardsList.get(position).getCardId());
                                            new DeleteCardAsyncTask().execute();
                                        }
                                    }
                            )
                            .setNegativeButton(R.string.user_addresses_dialog_button_cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                        }
                                    }

                            ).create();
                    dialog.show();
                }
            });

            // The row and its radio button both start the same change request for this row's card.
            relativeLayoutIsCurrentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.show();
                    cardId = String.valueOf(cardsList.get(position).getCardId());
                    new ChangeCardAsyncTask().execute();
                }
            });


            radioButtonCurrentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.show();
                    cardId = String.valueOf(cardsList.get(position).getCardId());
                    new ChangeCardAsyncTask().execute();
                }
            });


            return view;
        }


    }

    private class ChangeCardAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Empty strings are sent when no credentials are stored.
            changeCardStatus = JsonClient.setCurrentUserCards(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""), cardId);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (changeCardStatus != null) {
                // Only the status "3" takes this branch, which starts a reload and leaves the
                // progress dialog open for that reload to dismiss. Any other non-null status shows
                // the not-edited message.
                if (changeCardStatus.equals("3")) {
                    // The reload starts even when the fragment is detached; only the toast needs
                    // isAdded.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.list_cards_delete_current_ok), Toast.LENGTH_LONG).show();
                    }
                    new GetListCardsAsyncTask().execute();

                } else if (isAdded()) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_not_edit_message), Toast.LENGTH_LONG).show();
                }
            } else if (isAdded()) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }


    private class DeleteCardAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            deleteCardStatus = JsonClient.deleteUserCards(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""), cardId);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (deleteCardStatus != null) {
                // Same pattern as the change task: "3" shows the deleted toast and reloads,
                // keeping the dialog open. Another status, or null, closes the dialog and shows an
                // error while the fragment is added.
                if (deleteCardStatus.equals("3")) {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.list_cards_delete_message_ok), Toast.LENGTH_LONG).show();
                    }
                    new GetListCardsAsyncTask().execute();

                } else if (isAdded()) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.user_address_not_delete_message), Toast.LENGTH_LONG).show();
                }
            } else if (isAdded()) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }


    private class GetListCardsAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Both a null and an empty result end in the no-result view below.
            cardsList = JsonClient.getCardsList(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            if (cardsList != null) {
                if (cardsList.size() > 0) {

                    editorPreferences = optimalTaxiPreferences.edit();
                    // Example: three cards store 3, while an empty or null result stores 0, so the
                    // saved count follows the latest load.
                    editorPreferences.putInt(Constants.PREFS_USER_CARD_COUNT, cardsList.size());
                    editorPreferences.apply();

                    // A new adapter is built on each load over the freshly fetched list.
                    listCardsAdapter = new ListCardsAdapter(activity,
                            R.layout.fragment_list_card_item, cardsList);

                    listViewCards.setAdapter(listCardsAdapter);

                    Animation animation = AnimationUtils.loadAnimation(activity,
                            R.anim.scale);
                    listViewCards.startAnimation(animation);

                    // The circular progress is hidden in every branch, so it is only visible until
                    // the first load finishes.
                    circularProgressListCards.setVisibility(View.GONE);
                    listViewCards.setVisibility(View.VISIBLE);
                    textViewNoResult.setVisibility(View.GONE);
                } else {
                    editorPreferences = optimalTaxiPreferences.edit();
                    editorPreferences.putInt(Constants.PREFS_USER_CARD_COUNT, 0);
                    editorPreferences.apply();

                    circularProgressListCards.setVisibility(View.GONE);
                    listViewCards.setVisibility(View.GONE);
                    textViewNoResult.setVisibility(View.VISIBLE);
                }
            } else {
                editorPreferences = optimalTaxiPreferences.edit();
                editorPreferences.putInt(Constants.PREFS_USER_CARD_COUNT, 0);
                editorPreferences.apply();

                circularProgressListCards.setVisibility(View.GONE);
                listViewCards.setVisibility(View.GONE);
                textViewNoResult.setVisibility(View.VISIBLE);
            }

            // Runs for every outcome of the load. It closes a dialog opened by a change or delete
            // and stops any pull-to-refresh spinner.
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
