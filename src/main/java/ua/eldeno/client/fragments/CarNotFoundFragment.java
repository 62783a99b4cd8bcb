/*
 * Shows the screen for an order that found no car and lets the user send the same order to a new
 * search with a larger extra payment. onViewCreated copies every order detail from the host
 * activity's intent into fields, unless the screen was opened from a notification. onClick uses
 * those fields, so it relies on onViewCreated having run first. The add-cost dialog only updates
 * the on-screen amount. The repeat button adds that amount to addCost, sends all fields to
 * SearchAutoActivity and closes the host activity. The back button only closes the host activity.
 */
package ua.eldeno.client.fragments;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.splunk.mint.Mint;

import java.util.ArrayList;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.SearchAutoActivity;
import ua.eldeno.client.model.AddAddress;
import ua.eldeno.client.utils.Utils;
import ua.eldeno.client.views.PaperButton;

/**
 * One onClick serves all three clickable views and branches on the view id, so each new clickable
 * view needs a listener in onViewCreated and a case in onClick.
 */
public class CarNotFoundFragment extends Fragment implements View.OnClickListener {

    /**
     * Built anew on each press of the repeat button, so no extras from an earlier press carry
     * over.
     */
    private Intent intent;
    private TextView textViewAddCost;
    private RelativeLayout RelativeLayoutAdditionalCost;
    private LinearLayout linearLayoutAddCost;
    private PaperButton buttonRectangleCarNotFoundBack, paperButtonCancelOrder;
    /**
     * Read from the host intent and sent back unchanged, except addCost, which holds the raised
     * amount after a repeat press.
     */
    private String startStreet, startBuildingNumber, endStreet, endBuildingNumber,
            routeAddressEntranceFrom, city, comment, requiredTime, columnId, clientSubCard,
            addCost, paymentType, cost, payBonuses, userData, friendName, friendPhone, payType;
    /**
     * isEditAddtitionalCost marks whether newAddCost already includes an added amount; it arrives
     * with the intent and is sent on with the next one.
     */
    private boolean reservation, wagon, micro, premium, beast, salon, conditioner,
            check, flexibleTariff, courier, routeUndefined, terminal,
            babyChair, meetingSign, willSmoke, nonsmokingDriver, isEditAddtitionalCost;
    private ArrayList<AddAddress> addAddressArrayList;
    /**
     * newAddCost and newMultiplier are passed from search to search; only newAddCost is changed
     * here.
     */
    private double lat, lng, newMultiplier, newAddCost;
    /**
     * These are static, so every instance of the fragment shares them and keeps the last values
     * read. An instance that skips the extras block still sends these older values, while its
     * instance fields keep their defaults.
     */
    private static String coordinateDialogStartLat, coordinateDialogStartLng, coordinateDialogEndLat,
            coordinateDialogEngLng, streetNameStart, streetNameEnd;
    /**
     * Filled from getDouble, which gives 0.0 for a missing key, so these never hold null here.
     */
    private Double startHouseLat, startHouseLng, endHouseLat, endHouseLng;

    public CarNotFoundFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments because the fragment reads its data from the host activity's intent, not
     * from fragment arguments.
     */
    public static CarNotFoundFragment newInstance() {
        CarNotFoundFragment fragment = new CarNotFoundFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Turns any text that Integer.parseInt rejects into 0, so callers can test for a positive
     * result. "25" gives 25, "-5" gives -5, "abc" and "99999999999" (over the int range) give 0.
     */
    private static int parseAddCostOrZero(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_car_not_found, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a crash-reporting session each time the view is created, using the id from string
        // resources.
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));
        // If SearchAutoActivity reports a live instance, that search screen is closed. Going back
        // from here then does not return to it.
        if (SearchAutoActivity.getInstance() != null){
            SearchAutoActivity.getInstance().finish();
        }
        textViewAddCost = (TextView) view.findViewById(R.id.textViewAddCost);
        linearLayoutAddCost = (LinearLayout) view.findViewById(R.id.linearLayoutAddCost);
        linearLayoutAddCost.setOnClickListener(this);
        buttonRectangleCarNotFoundBack = (PaperButton) view.findViewById(R.id.buttonRectangleCarNotFoundBack);
        buttonRectangleCarNotFoundBack.setOnClickListener(this);
        paperButtonCancelOrder = (PaperButton) view.findViewById(R.id.paperButtonCancelOrder);
        paperButtonCancelOrder.setOnClickListener(this);
        RelativeLayoutAdditionalCost = (RelativeLayout) view.findViewById(R.id.RelativeLayoutAdditionalCost);
        //если фрагмент был открыт не при помощи бегущей строки
        if (!getActivity().getIntent().getExtras().getBoolean("is_from_notification")) {
            RelativeLayoutAdditionalCost.setVisibility(View.VISIBLE);
            paperButtonCancelOrder.setVisibility(View.VISIBLE);
            reservation = getActivity().getIntent().getExtras().getBoolean("reservation");
            startStreet = getActivity().getIntent().getExtras().getString("startStreet");
            startBuildingNumber = getActivity().getIntent().getExtras().getString("startBuildingNumber");
            endStreet = getActivity().getIntent().getExtras().getString("endStreet");
            endBuildingNumber = getActivity().getIntent().getExtras().getString("endBuildingNumber");
            columnId = getActivity().getIntent().getExtras().getString("columnId");
            city = getActivity().getIntent().getExtras().getString("city");
            requiredTime = getActivity().getIntent().getExtras().getString("requiredTime");
            comment = getActivity().getIntent().getExtras().getString("comment");
            wagon = getActivity().getIntent().getExtras().getBoolean("wagon");
            premium = getActivity().getIntent().getExtras().getBoolean("premium");
            micro = getActivity().getIntent().getExtras().getBoolean("micro");
            flexibleTariff = getActivity().getIntent().getExtras().getBoolean("flexible_tariff");
            salon = getActivity().getIntent().getExtras().getBoolean("baggage");
            beast = getActivity().getIntent().getExtras().getBoolean("animal");
            conditioner = getActivity().getIntent().getExtras().getBoolean("conditioner");
            courier = getActivity().getIntent().getExtras().getBoolean("courierDelivery");
            routeUndefined = getActivity().getIntent().getExtras().getBoolean("routeUndefined");
            terminal = getActivity().getIntent().getExtras().getBoolean("terminal");
            check = getActivity().getIntent().getExtras().getBoolean("receipt");
            routeAddressEntranceFrom = getActivity().getIntent().getExtras().getString("routeAddressEntranceFrom");
            clientSubCard = getActivity().getIntent().getExtras().getString("clientSubCard");
            addCost = getActivity().getIntent().getExtras().getString("addCost");
            paymentType = getActivity().getIntent().getExtras().getString("paymentType");
            payBonuses = getActivity().getIntent().getExtras().getString("payBonuses");
            cost = getActivity().getIntent().getExtras().getString("cost");
            userData = getActivity().getIntent().getExtras().getString("user_data");
            payType = getActivity().getIntent().getExtras().getString("order_pey_type");
            friendName = getActivity().getIntent().getExtras().getString("order_friend_name");
            friendPhone = getActivity().getIntent().getExtras().getString("order_friend_phone");
            lat = getActivity().getIntent().getExtras().getDouble("order_user_lat");
            lng = getActivity().getIntent().getExtras().getDouble("order_user_lng");
            coordinateDialogStartLat = getActivity().getIntent().getExtras().getString("order_coordinate_start_lat");
            coordinateDialogStartLng = getActivity().getIntent().getExtras().getString("order_coordinate_start_lng");
            coordinateDialogEndLat = getActivity().getIntent().getExtras().getString("order_coordinate_end_lat");
            coordinateDialogEngLng = getActivity().getIntent().getExtras().getString("order_coordinate_end_lng");
            streetNameStart = getActivity().getIntent().getExtras().getString("order_coordinate_street_start");
            streetNameEnd = getActivity().getIntent().getExtras().getString("order_coordinate_street_end");

            // Presence is tested with getSerializableExtra, but the list is read as parcelables.
            // When the key is absent, the list stays null and null is sent on in the next intent.
            if (getActivity().getIntent().getSerializableExtra("route_add") != null) {
                addAddressArrayList = getActivity().getIntent().getParcelableArrayListExtra("route_add");
            }

            babyChair = getActivity().getIntent().getExtras().getBoolean("put_intent_order_baby_chair");
            meetingSign = getActivity().getIntent().getExtras().getBoolean("put_intent_order_meeting_sign");
            willSmoke = getActivity().getIntent().getExtras().getBoolean("put_intent_order_will_smoke");
            nonsmokingDriver = getActivity().getIntent().getExtras().getBoolean("put_intent_order_nonsmoking_driver");
            // Missing coordinates come back as 0.0, not null, and are sent on as 0.0.
            startHouseLat = getActivity().getIntent().getExtras().getDouble("put_intent_order_start_house_lat");
            startHouseLng = getActivity().getIntent().getExtras().getDouble("put_intent_order_start_house_lng");
            endHouseLng = getActivity().getIntent().getExtras().getDouble("put_intent_order_end_house_lng");
            endHouseLat = getActivity().getIntent().getExtras().getDouble("put_intent_order_end_house_lat");

            // These three values are read back from the intent this fragment sends, so the
            // added-cost state moves across repeated searches.
            isEditAddtitionalCost = getActivity().getIntent().getExtras().getBoolean("put_intent_order_is_edit_new_add_cost");
            newAddCost = getActivity().getIntent().getExtras().getDouble("put_intent_order_new_order_cost_additional");
            newMultiplier = getActivity().getIntent().getExtras().getDouble("put_intent_order_multiplier");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayoutAddCost:
                // A new EditText is created per click, so the dialog never shows text from an
                // earlier attempt. The phone input type gives a digit keypad that also allows
                // symbols such as + and -, which parseAddCostOrZero then rejects.
                final EditText editTextAddCost = new EditText(getActivity());
                editTextAddCost.setImeOptions(EditorInfo.IME_ACTION_DONE);
                editTextAddCost.setInputType(InputType.TYPE_CLASS_PHONE);
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.add_cost_dialog_title)
                        .setView(editTextAddCost)
                        .setPositiveButton(R.string.message_dialog_button_apply, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Empty input closes the dialog silently and leaves the shown
                                // amount as it was.
                                if (!editTextAddCost.getText().toString().equals("")) {
                                    // Only a positive whole number replaces the shown amount. Zero,
                                    // a negative value or text that is not a whole number shows a
                                    // toast and keeps the previous text.
                                    if (parseAddCostOrZero(editTextAddCost.getText().toString()) > 0) {
                                        textViewAddCost.setText(editTextAddCost.getText().toString());
                                    } else {
                                        Toast.makeText(getActivity(),
                                                getResources().getString(R.string.additional_cost_dialog_invalid_cost), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        })
                        .setNegativeButton(R.string.message_dialog_button_cancel, new DialogInterface.OnClickListener() {
                            // Cancel only dismisses the dialog; the shown amount is not touched.
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        })
                        .create();
                dialog.show();
                break;
            case R.id.paperButtonCancelOrder:
                // Without a connection, nothing is sent and only a toast is shown; the fields keep
                // their values, so a later press can try again.
                if (Utils.checkConnectionOnClickButton(getActivity())){
                    try {
                        // On the first pass through this screen the flag is still false, so the
                        // entered amount is also added to newAddCost and the flag is switched on.
                        // Because the flag is sent on to the next search, later passes leave
                        // newAddCost unchanged. If a number fails to parse after the flag is set,
                        // the flag stays true while newAddCost keeps its old value.
                        if (isEditAddtitionalCost) {
                            // The cast binds to the parsed double before the addition, so any
                            // fraction in addCost is dropped. With addCost "50.7" and the shown
                            // amount "20", this gives 50 + 20 = 70 and addCost becomes "70".
                            addCost = String.valueOf((int) Double.parseDouble(addCost) + Integer.parseInt(textViewAddCost.getText().toString()));
                        } else {
                            isEditAddtitionalCost = true;
                            // Runs before the addCost update, so if the shown text fails to parse,
                            // newAddCost is unchanged but the flag is already true. With
                            // newAddCost 0.0 and "20" shown, it becomes 20.0.
                            newAddCost+=(Integer.parseInt(textViewAddCost.getText().toString()));
                            addCost = String.valueOf((int) Double.parseDouble(addCost) + Integer.parseInt(textViewAddCost.getText().toString()));
                        }
                    } catch (NumberFormatException nfe) {
                        // After a parse failure, the search still starts, with addCost holding its
                        // value from before the press.
                        System.out.println("Could not parse " + nfe);
                    }
                    // Most extras go under the keys read in onViewCreated, so the next search and
                    // a later not-found screen see the same order. The raised addCost and the
                    // added-cost state replace the earlier values.
                    intent = new Intent(getActivity(), SearchAutoActivity.class);
                    intent.putExtra("reservation", reservation);
                    intent.putExtra("startStreet", startStreet);
                    intent.putExtra("startBuildingNumber", startBuildingNumber);
                    intent.putExtra("endStreet", endStreet);
                    intent.putExtra("endBuildingNumber", endBuildingNumber);
                    intent.putExtra("columnId", columnId);
                    intent.putExtra("city", city);
                    intent.putExtra("requiredTime", requiredTime);
                    intent.putExtra("comment", comment);
                    intent.putExtra("wagon", wagon);
                    intent.putExtra("premium", premium);
                    intent.putExtra("micro", micro);
                    intent.putExtra("flexible_tariff", flexibleTariff);   //гибкий тариф
                    intent.putExtra("baggage", salon);
                    intent.putExtra("animal", beast);
                    intent.putExtra("conditioner", conditioner);
                    intent.putExtra("courierDelivery", courier);
                    intent.putExtra("order_friend_phone_to_city", routeUndefined);
                    intent.putExtra("terminal", terminal);
                    intent.putExtra("receipt", check);  //чек
                    intent.putExtra("routeAddressEntranceFrom", routeAddressEntranceFrom);
                    intent.putExtra("clientSubCard", clientSubCard);
                    intent.putExtra("addCost", addCost);
                    intent.putExtra("paymentType", paymentType);
                    intent.putExtra("payBonuses", payBonuses);
                    intent.putExtra("cost", cost);
                    intent.putExtra("user_data", userData);
                    intent.putExtra("order_pey_type", payType);
                    intent.putParcelableArrayListExtra("route_add", addAddressArrayList);
                    intent.putExtra("order_friend_name", friendName);
                    intent.putExtra("order_friend_phone", friendPhone);
                    intent.putExtra("order_user_lat", lat);
                    intent.putExtra("order_user_lng", lng);
                    intent.putExtra("order_coordinate_start_lat", coordinateDialogStartLat);
                    intent.putExtra("order_coordinate_start_lng", coordinateDialogStartLng);
                    intent.putExtra("order_coordinate_end_lat", coordinateDialogEndLat);
                    intent.putExtra("order_coordinate_end_lng", coordinateDialogEngLng);
                    intent.putExtra("order_coordinate_street_start", streetNameStart);
                    intent.putExtra("order_coordinate_street_end", streetNameEnd);
                    intent.putExtra("put_intent_order_baby_chair", babyChair);
                    intent.putExtra("put_intent_order_meeting_sign", meetingSign);
                    intent.putExtra("put_intent_order_will_smoke", willSmoke);
                    intent.putExtra("put_intent_order_nonsmoking_driver", nonsmokingDriver);
                    intent.putExtra("put_intent_order_start_house_lat", startHouseLat);
                    intent.putExtra("put_intent_order_start_house_lng", startHouseLng);
                    intent.putExtra("put_intent_order_end_house_lat", endHouseLat);
                    intent.putExtra("put_intent_order_end_house_lng", endHouseLng);
                    // These three keys carry the added-cost flag, the running total and the
                    // multiplier, which onViewCreated reads on the next pass through this screen.
                    intent.putExtra("put_intent_order_is_edit_new_add_cost", isEditAddtitionalCost);
                    intent.putExtra("put_intent_order_new_order_cost_additional", newAddCost);
                    intent.putExtra("put_intent_order_multiplier", newMultiplier);
                    // The new search starts with no outcome.
                    Constants.CLOSE_REASON = "";
                    // The new search is started before the host activity is finished, so the
                    // not-found screen leaves the back stack and the user cannot return to it.
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.show_message_when_internet_off), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.buttonRectangleCarNotFoundBack:
                // Leaves without starting a new search, so the order is not sent again and addCost
                // is not changed.
                getActivity().finish();
                break;
        }
    }
}
