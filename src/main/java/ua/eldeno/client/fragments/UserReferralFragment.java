/*
 * Shows the user's referrals, read from the static Constants.REFERRAL_CONSTANT when the view is
 * created, in a list that plays a scale animation as it appears. Each row shows a friend's phone
 * and points. Destroying the view also finishes the host activity.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.splunk.mint.Mint;

import java.util.List;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.model.UserReferral;

public class UserReferralFragment extends BaseFragment{

    private Activity activity;

    private List<UserReferral> userReferralList;

    private ListView listViewMyReferral;
    private MyReferralAdapter myReferralAdapter;

    public static UserReferralFragment newInstance() {
        UserReferralFragment fragment = new UserReferralFragment();
        return fragment;
    }

    public UserReferralFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_referral, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        activity = getActivity();

        listViewMyReferral = (ListView) view.findViewById(R.id.listViewMyReferral);

        // When REFERRAL_CONSTANT is null, the list gets no adapter and no animation and stays
        // empty.
        if(Constants.REFERRAL_CONSTANT != null){

            // The fragment keeps this list reference, and the adapter's count and rows read it
            // through the field.
            userReferralList = Constants.REFERRAL_CONSTANT.getUserReferralList();

            myReferralAdapter = new MyReferralAdapter(activity, R.layout.fragment_referral_item, userReferralList);

            listViewMyReferral.setAdapter(myReferralAdapter);

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale);
            listViewMyReferral.startAnimation(animation);
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Finishing here ties the activity's lifetime to this view, so leaving the fragment closes
        // its screen.
        activity.finish();
    }

    private class MyReferralAdapter extends ArrayAdapter<UserReferral> {

        private TextView textViewFriendName;
        private TextView textViewFriendPoints;

        private LayoutInflater inflater;
        private View view;

        public MyReferralAdapter(final Context context, final int referal_item, final List<UserReferral> userReferralList) {
            super(context, referal_item, userReferralList);
        }

        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup viewGroup) {
            return getCustomView(position, convertView, viewGroup);
        }

        @Override
        public View getView(final int pos, final View convertView, final ViewGroup viewGroup) {
            return getCustomView(pos, convertView, viewGroup);
        }

        @Override
        public int getCount() {
            // Reads the outer userReferralList, which onViewCreated sets before this adapter is
            // built.
            return userReferralList.size();
        }

        /**
         * Inflates a new row each time without reusing convertView; the name field is filled from
         * the friend's phone.
         */
        public View getCustomView(final int position, final View convertView, final ViewGroup parent) {

            inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.fragment_referral_item, parent, false);

            textViewFriendName = (TextView) view.findViewById(R.id.textViewFriendName);
            textViewFriendPoints = (TextView) view.findViewById(R.id.textViewFriendPoints);

            textViewFriendName.setText(userReferralList.get(position).getFriendPhone());
            textViewFriendPoints.setText(userReferralList.get(position).getFriendPoints());

            return view;
        }
    }
}
