/*
 * Watches one order's node in Firebase Realtime Database while the service runs and copies its
 * fields into static Constants fields that other code reads. Each start picks the order id, signs
 * in to FirebaseAuth with a custom token, then replaces the auth-state listener and order listener
 * left by any earlier start. When no token is held, a sign-in fails or the user is signed out,
 * GetUserTokenFirebase requests a token through JsonClient in the background, and its
 * onPostExecute calls auth() again. The fields database, mAuth and both listeners are shared
 * between onStart and onDestroy, which detaches them and signs out.
 */
package ua.eldeno.client.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import ua.eldeno.client.Constants;
import ua.eldeno.client.client.JsonClient;

public class OrderServices extends Service {

    /**
     * Value of drivercar_position/status that marks the car position as current.
     */
    private static final String CAR_GPS_STATUS_ACTUAL = "gpsOk";
    /**
     * Order key used as the last segment of the database path; it keeps its previous value when a
     * start intent carries no "id" extra.
     */
    private String orderID;
    private DatabaseReference database;
    private SharedPreferences optimalTaxiPreferences;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private ValueEventListener orderListener;



    /**
     * The system creates the service through this public no-argument constructor; all setup
     * happens in onStart.
     */
    public OrderServices() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Runs on every start request, not once per service instance, so the setup below is repeated
     * for each start, in place of the one before.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        Log.d("SERVICE", "onStartCommand");

        // A non-null intent without an "id" extra leaves orderID as it was, which is null on the
        // very first start; only a null intent falls back to Constants.ORDER_ID.
        if(intent != null) {
            if (intent.getStringExtra("id") != null) {
                orderID = intent.getStringExtra("id");
                Log.d("TAG", "orderID = " + orderID);
            }
        } else {
            orderID = Constants.ORDER_ID;
        }

        // The preferences supply the user id for the database path, and the id and password that
        // GetUserTokenFirebase sends.
        optimalTaxiPreferences = getApplicationContext().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        mAuth = FirebaseAuth.getInstance();

        // Get token for user
        if (Constants.USER_FIREBASE_TOKEN != null && !Constants.USER_FIREBASE_TOKEN.equals("")) {
            // With a token already held, sign-in starts at once; otherwise the token is fetched
            // first, and onPostExecute looks for it in Constants.USER_FIREBASE_TOKEN before
            // calling auth().
            auth();
        } else {
            ///// get user token Firebase
            new GetUserTokenFirebase().execute();
        }

        Log.d("SERVICE", "https://YOUR_PROJECT_ID.firebaseio.com/users/" + optimalTaxiPreferences.getString(Constants.USER_ID, "") + "/" + orderID);
        // The path is built from orderID and the stored user id, which defaults to "" when none is
        // saved. A new start first drops the listeners of the one before.
        if (orderListener != null) {
            // Both listeners were set together on the earlier start, so testing orderListener
            // alone covers both. The removal has to use the old database reference before it is
            // replaced below, or each start would add one more pair of listeners.
            database.removeEventListener(orderListener);
            mAuth.removeAuthStateListener(mAuthListener);
        }
        database = FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID.firebaseio.com/users/" + optimalTaxiPreferences.getString(Constants.USER_ID, "") + "/" + orderID);

        // Firebase calls this listener once right after it is added, and then on every sign-in or
        // sign-out.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d("SERVICE", "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    // User is signed out
                    Log.d("SERVICE", "onAuthStateChanged:signed_out");

                    // Because of that first call, starting while signed out can request a token
                    // here as well as in the branch above; a successful request leads back to
                    // auth().
                    new GetUserTokenFirebase().execute();

                }
            }
        };

        mAuth.addAuthStateListener(mAuthListener);

        orderListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each field is copied only when the node has it, so a missing child leaves the
                // earlier Constants value in place.
                if (dataSnapshot.child("close_reason").getValue() != null) {
                    Constants.CLOSE_REASON = String.valueOf(dataSnapshot.child("close_reason").getValue());
                }

                if (dataSnapshot.child("order_car_info").getValue() != null) {
                    // An empty string or the text "null" counts as no car info and keeps the
                    // stored value.
                    if (!String.valueOf(dataSnapshot.child("order_car_info").getValue()).equals("") && !String.valueOf(dataSnapshot.child("order_car_info").getValue()).equals("null")) {
                        Log.d("SERVICE", "carInfo = " + (String) dataSnapshot.child("order_car_info").getValue());
                        Constants.ORDER_CAR_INFO = (String) dataSnapshot.child("order_car_info").getValue();
                    }
                }

                /////////////////////////////////// SAVE VALUE COST ///////////////////////////////////////////////////////////////////
                try {
                    // A missing order_cost or add_cost reaches Integer.parseInt as null, which
                    // throws NumberFormatException; the catch below then leaves CURRENCY
                    // unchanged.
                    int cost = Integer.parseInt((String) dataSnapshot.child("order_cost").getValue());
                    int add_cost = Integer.parseInt((String) dataSnapshot.child("add_cost").getValue());

                    Log.d("SERVICE", "currency = " + (String) dataSnapshot.child("currency").getValue());

                    // The two ints are added before the string join: order_cost "120", add_cost
                    // "30" and currency "UAH" give "150UAH".
                    Constants.CURRENCY = cost + add_cost + (String) dataSnapshot.child("currency").getValue();

                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }
                /////////////////////////////////// END SAVE VALUE COST //////////////////////////////////////////////////////////////////

                if (dataSnapshot.child("required_time").getValue() != null) {
                    if (!String.valueOf(dataSnapshot.child("required_time").getValue()).equals("") && !String.valueOf(dataSnapshot.child("required_time").getValue()).equals("null")) {
                        // Turns the form YYYY-MM-DDThh:mm:ss into YYYY-MM-DD, hh:mm. The T becomes
                        // ", " and the cut at 17 characters drops the seconds, so the value needs
                        // at least 17 characters after the replace.
                        Constants.REQUIRED_TIME = ((String) dataSnapshot.child("required_time").getValue()).replace("T", ", ").substring(0, 17);
                    }
                }

                if (dataSnapshot.child("driver_phone").getValue() != null) {
                    if (!String.valueOf(dataSnapshot.child("driver_phone").getValue()).equals("") && !String.valueOf(dataSnapshot.child("driver_phone").getValue()).equals("null")) {
                        Constants.DRIVER_PHONE = (String) dataSnapshot.child("driver_phone").getValue();
                    }
                }

                // check GPS data
                if (dataSnapshot.child("drivercar_position").getValue() != null) {

                    if (String.valueOf(dataSnapshot.child("drivercar_position").child("status").getValue()).equals(CAR_GPS_STATUS_ACTUAL)) {
                        if (dataSnapshot.child("drivercar_position").child("lat").getValue() != null && dataSnapshot.child("drivercar_position").child("lng").getValue() != null) {
                        }
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("SERVICE", "Failed to read value.", error.toException());
            }
        };
        // The listener is attached without waiting for the sign-in started above to finish; read
        // failures reach onCancelled, which only logs them.
        database.addValueEventListener(orderListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("SERVICE", "onDestroy");
        Log.d("SERVICE", "order if = " + orderID);

        // mAuthListener is null only when onStart never ran; database is then null too, and the
        // catch below absorbs the resulting NullPointerException.
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
        try {
            database.removeEventListener(orderListener);
            database.onDisconnect();
            mAuth.signOut();
            FirebaseAuth.getInstance().signOut();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * Re-checks the token because onPostExecute also calls this method. A rejected token starts a
     * new request, whose onPostExecute calls auth() again, so sign-in is retried after each
     * successful request.
     */
    private void auth() {
        if (Constants.USER_FIREBASE_TOKEN != null && !Constants.USER_FIREBASE_TOKEN.equals("")) {
            mAuth.signInWithCustomToken(Constants.USER_FIREBASE_TOKEN)
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            Log.d("SERVICE", "signInWithCustomToken:onComplete:" + task.isSuccessful());

                            if (!task.isSuccessful()) {
                                Log.w("SERVICE", "signInWithCustomToken", task.getException());

                                new GetUserTokenFirebase().execute();
                            }
                        }
                    });
        } else {

            new GetUserTokenFirebase().execute();

        }
    }

    /**
     * doInBackground runs the JsonClient call off the main thread; onPostExecute runs on the main
     * thread, where the Toast can be shown.
     */
    private class GetUserTokenFirebase extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Credentials come from the saved preferences, with "" when none are stored; the
            // result is not returned here but read from Constants afterwards.
            JsonClient.getUserFireBaseToken(optimalTaxiPreferences.getString(Constants.USER_ID, ""), optimalTaxiPreferences.getString(Constants.USER_PASSWORD, ""));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Only whether the token is set is logged, not the token itself.
            Log.d("TAG", "token = " + (Constants.USER_FIREBASE_TOKEN != null ? "[set]" : "null"));

            if (Constants.USER_FIREBASE_TOKEN != null && !Constants.USER_FIREBASE_TOKEN.equals("")) {
                auth();
            } else {
                Toast.makeText(getApplicationContext(), "Token is null", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
