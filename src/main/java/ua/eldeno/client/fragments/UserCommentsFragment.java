/*
 * Shows the comments tied to one archived order and lets the user post a new one. Once the view
 * exists, the order id is read from the host activity's intent. A background task then fetches the
 * comments with the stored user id and password, sorts them and binds them to the list, or shows a
 * no-result label or an offline toast. Posting validates the text field, sends it in a second
 * background task, reports the result and then reruns the fetch, so the list and entry card
 * reappear only through that fetch. Both tasks and the adapter share the fragment's list, id and
 * preference fields.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.splunk.mint.Mint;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.client.JsonClient;
import ua.eldeno.client.model.Comments;
import ua.eldeno.client.views.ButtonFlat;
import ua.eldeno.client.views.CircularProgress;
import ua.eldeno.client.views.FloatingEditText;

public class UserCommentsFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so every instance shares it; it is reassigned from the activity's private
     * preferences on each onViewCreated and read by both tasks for the stored credentials.
     */
    private static SharedPreferences optimalTaxiPreferences;

    private Activity activity;

    private List<Comments> commentsList;
    /**
     * Result of the last add request: null means success, a non-empty string is a message to show,
     * and an empty string shows nothing.
     */
    private String addStatus;

    private CommentsAdapter commentsAdapter;

    /**
     * Stays null unless the intent carries an archive_id that is present and not the literal text
     * "null"; it is passed as-is to both server calls.
     */
    private String archiveOrderId;

    private ButtonFlat buttonFlatRegistration;

    private CardView cardViewSetRating;
    private FloatingEditText floatingEditTextSetComment;
    private CircularProgress circularProgressComment;
    private ListView listViewComment;
    private TextView textViewNoResult;

    public static UserCommentsFragment newInstance() {
        UserCommentsFragment fragment = new UserCommentsFragment();
        return fragment;
    }

    public UserCommentsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_comments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        activity = getActivity();

        cardViewSetRating = (CardView) view.findViewById(R.id.cardViewSetRating);
        floatingEditTextSetComment = (FloatingEditText) view.findViewById(R.id.floatingEditTextSetComment);

        buttonFlatRegistration = (ButtonFlat) view.findViewById(R.id.buttonFlatRegistration);
        buttonFlatRegistration.setOnClickListener(this);

        circularProgressComment = (CircularProgress) view.findViewById(R.id.circularProgressComment);
        listViewComment = (ListView) view.findViewById(R.id.listViewComment);
        textViewNoResult = (TextView) view.findViewById(R.id.textViewNoResult);

        // Both checks are needed because the id may arrive as text: an extra of "null" passes the
        // null check but still leaves archiveOrderId null.
        if (getActivity().getIntent().getExtras().getString("archive_id") != null
                && !getActivity().getIntent().getExtras().getString("archive_id").equals("null")) {
            archiveOrderId = getActivity().getIntent().getExtras().getString("archive_id");
        }
        // The fetch starts only after every view and field the task touches has been bound above.
        new CommentsAsyncTask().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonFlatRegistration:
                // Nothing is sent when validation fails; the field shows its own error message
                // instead.
                if (isAllFieldValid()) {
                    new AddCommentsAsyncTask().execute();
                }
                break;
        }
    }

    private class CommentsAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Runs off the main thread; empty strings are sent when no credentials are stored.
            commentsList = JsonClient.getComments(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    archiveOrderId);

            // Newest comments first; a null list is reported in onPostExecute
            if (commentsList != null) {
                // Compares rhs to lhs, giving descending case-insensitive order of the date text,
                // so for example "b" sorts before "a".
                Collections.sort(commentsList, new Comparator<Comments>() {
                    @Override
                    public int compare(Comments lhs, Comments rhs) {
                        return (rhs.getCommentDate().compareToIgnoreCase(lhs.getCommentDate()));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null list means the call failed, while an empty list means there are no comments.
            if (commentsList != null) {

                if (commentsList.size() > 0) {
                    commentsAdapter = new CommentsAdapter(activity, R.layout.fragment_user_comments_item, commentsList);
                    listViewComment.setAdapter(commentsAdapter);

                    circularProgressComment.setVisibility(View.GONE);
                    listViewComment.setVisibility(View.VISIBLE);
                    textViewNoResult.setVisibility(View.GONE);
                } else {
                    circularProgressComment.setVisibility(View.GONE);
                    listViewComment.setVisibility(View.GONE);
                    textViewNoResult.setVisibility(View.VISIBLE);
                }

                // The entry card is shown only after a fetch that returns a list, which is also
                // how it comes back after a post hid it.
                cardViewSetRating.setVisibility(View.VISIBLE);
            } else if (isAdded()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_service_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

    private class AddCommentsAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the card and list and shows the spinner; only the reload after posting resets
            // these.
            cardViewSetRating.setVisibility(View.GONE);
            listViewComment.setVisibility(View.GONE);
            circularProgressComment.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Reads the edit text on the background thread, so the posted text is whatever the
            // field holds when the task runs.
            addStatus = JsonClient.addComment(optimalTaxiPreferences.getString(Constants.USER_ID, ""),
                    optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""),
                    archiveOrderId,
                    floatingEditTextSetComment.getText().toString());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Returns before touching resources if the fragment was detached meanwhile, and no
            // reload happens in that case.
            if (!isAdded()) {
                return;
            }
            if (addStatus != null) {
                if (!addStatus.equals("")) {
                    Toast.makeText(getActivity(), addStatus, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.user_comments_add), Toast.LENGTH_LONG).show();
                // The field is cleared only on success, so a rejected comment stays for editing.
                floatingEditTextSetComment.setText(null);
            }
            // Reloads in every attached case, success or not, which is what restores the spinner,
            // list and card visibility.
            new CommentsAsyncTask().execute();
        }
    }

    /**
     * Builds one row per comment, reading the fragment's commentsList directly rather than the
     * list handed to the superclass.
     */
    public class CommentsAdapter extends ArrayAdapter<Comments> {

        private TextView textViewTypeComment;
        private TextView textViewComment;
        private TextView textViewDateComment;
        private ImageView imageViewIcon;

        private View view;
        private LayoutInflater inflater;

        public CommentsAdapter(final Context context, final int resource, final List<Comments> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getDropDownView(final int position, final View convertView,
                                    final ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Counts the outer commentsList, the same list the adapter was built with until the next
         * fetch replaces both.
         */
        @Override
        public int getCount() {
            return commentsList.size();
        }

        /**
         * Inflates a fresh row on each call without reusing convertView, and the fields keep only
         * the last row's views.
         */
        public View getCustomView(final int position, final View convertView, final ViewGroup parent) {

            inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.fragment_user_comments_item, parent, false);

            textViewTypeComment = (TextView) view.findViewById(R.id.textViewTypeComment);
            textViewComment = (TextView) view.findViewById(R.id.textViewComment);
            textViewDateComment = (TextView) view.findViewById(R.id.textViewDateComment);

            imageViewIcon = (ImageView) view.findViewById(R.id.imageViewIcon);

            textViewDateComment.setText(commentsList.get(position).getCommentDate());
            textViewComment.setText(commentsList.get(position).getCommentText());

            // Type 2 gets the admin title and the launcher icon; other types keep the layout's
            // defaults.
            switch (commentsList.get(position).getCommentType()) {
                case 2:
                    textViewTypeComment.setText(getResources().getString(R.string.user_comments_title_admin));
                    imageViewIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                    break;
                default:

                    break;
            }

            return view;
        }
    }

    /**
     * Only emptiness is checked; the error text joins the prefix string, the field's hint and the
     * suffix string with single spaces.
     */
    private boolean isAllFieldValid() {
        boolean is_css = true;

        if (floatingEditTextSetComment.getText().length() == 0) {
            is_css = false;
            floatingEditTextSetComment.setValidateResult(false,
                    getResources().getString(R.string.edit_text_field) + " " + floatingEditTextSetComment.getHint().toString() + " "
                            + getResources().getString(R.string.edit_text_field_not_empty));
        }

        return is_css;
    }
}
