/*
 * Lets the user pick a car class, extra services, a payment method, a reservation time and an
 * additional price on the second tab of the order screen. Each choice is pushed into static fields
 * and static methods of TabOneOrderFragment. onViewCreated looks up the views and makes this
 * fragment their listener, and onResume refreshes the card rows from shared preferences. Save
 * sends every service as a code with an on or off flag, moves the pager back to the first tab, and
 * starts a cost request when TabOneOrderFragment.cost is true and both trip points are set. The
 * additional-cost box opens a dialog with request code 17, and onActivityResult folds its result
 * into the shared order price.
 */
package ua.eldeno.client.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.RadioButton;
import com.splunk.mint.Mint;

import java.util.Calendar;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.TaxiApplication;
import ua.eldeno.client.activities.ListCardActivity;
import ua.eldeno.client.activities.MainActivity;
import ua.eldeno.client.dialog.AdditionalCostDialog;
import ua.eldeno.client.views.PaperButton;

/**
 * A single instance serves as the checked-change, click, long-click and SnackBar message listener,
 * so every handler below switches on the view id to tell its sources apart.
 */
public class TabTwoServicesFragment extends Fragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, View.OnLongClickListener, SnackBar.OnMessageClickListener {

    /**
     * Static, so it is shared by all instances of this fragment. It is assigned in onViewCreated,
     * which is why onResume checks it for null before reading the card count.
     */
    private static SharedPreferences optimalTaxiPreferences;

    /**
     * Public and static, so the cash and card buttons can be reached without a fragment instance.
     * Each onViewCreated replaces them with the newest view's buttons.
     */
    public static RadioButton radioButtonCash;
    public static RadioButton radioButtonCard;

    private RadioButton radioButtonStandart;
    private RadioButton radioButtonPremium;
    private RadioButton radioButtonUniversal;
    private RadioButton radioButtonMicroAutoBus;
    private RadioButton radioButtonFaster;
    /**
     * Public and static like the payment buttons. onActivityResult ticks or clears it to match the
     * outcome of the additional-cost dialog.
     */
    public static CheckBox checkBoxAdditionalCost;
    /**
     * The eight service boxes from here down, ending with checkBoxMeetingSign, are read together
     * on Save. That set also decides which MainActivity car-type method Standard calls.
     */
    private CheckBox checkBoxPaymentCards;
    private CheckBox checkBoxCheck;
    private CheckBox checkBoxBaggage;
    private CheckBox checkBoxAnimal;
    private CheckBox checkBoxConditioner;
    private CheckBox checkBoxCourierDelivery;
    private CheckBox checkBoxBabyChair;
    private CheckBox checkBoxMeetingSign;
    private PaperButton buttonSave;
    private PaperButton buttonCancel;
    private RadioButton radioButtonReservation;
    private RelativeLayout relativeLayoutCard;
    private RelativeLayout relativeLayoutCardAdd;
    private CheckBox checkBoxWillSmoke;
    private CheckBox checkBoxNonsmokingDriver;
    private RadioButton radioButtonFlexibleTariff;

    private RelativeLayout relativeLayoutFlexibleTariff;
    private RelativeLayout relativeLayoutCourierDelivery;
    private RelativeLayout relativeLayoutBaggage;
    private RelativeLayout relativeLayoutMeetingSign;
    private RelativeLayout relativeLayoutPremium;
    private RelativeLayout relativeLayoutUniversal;

    /**
     * Analytics tracker taken from TaxiApplication in onViewCreated. Every handler that sends an
     * event assumes it is already set.
     */
    private Tracker mTracker;
    /**
     * The fragment's root view, kept as the parent for snackbars shown on long press.
     */
    private View snackBarView;
    /**
     * Service codes passed as the first argument of TabOneOrderFragment.selectedServiceShowing.
     * The numeric value is what gets sent: the constant named TEN holds 12 and ELEVEN holds 13.
     * Codes 8, 10, 11, 14 and 15 are written as bare literals in onClick.
     */
    private static int REQUES_CHECKBOX_POSTION_ONE = 1;
    private static int REQUES_CHECKBOX_POSTION_TWO = 2;
    private static int REQUES_CHECKBOX_POSTION_THREE = 3;
    private static int REQUES_CHECKBOX_POSTION_FOUR = 4;
    private static int REQUES_CHECKBOX_POSTION_FIVE = 5;
    private static int REQUES_CHECKBOX_POSTION_SIX = 6;
    private static int REQUES_CHECKBOX_POSTION_SEVEN = 7;
    private static int REQUES_CHECKBOX_POSTION_NINE = 9;
    private static int REQUES_CHECKBOX_POSTION_TEN = 12;
    private static int REQUES_CHECKBOX_POSTION_ELEVEN = 13;
    /**
     * Snackbar display times handed to withDuration in showSnackBar. onLongClick uses MED_SNACK
     * for car-class hints and LONG_SNACK for service hints.
     */
    public static final short SHORT_SNACK = 2000;
    public static final short MED_SNACK = 3500;
    public static final short LONG_SNACK = 5000;

    /**
     * Holds only the most recent intent built for the additional-cost dialog. It is overwritten on
     * each tap that opens the dialog.
     */
    private Intent intent;

    // массив для определения времени т.к. формат должен быть 12:00, если 1 и его нет
    private String[] dateTimeDiapazon = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /**
     * Adds nothing beyond the superclass. All setup happens in onViewCreated, once the layout
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tab_two_services, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // метод для отправки репорта о крашах в самом приложении
        Mint.initAndStartSession(getActivity(), getString(R.string.mint_id));

        // The cast requires the app's Application class to be TaxiApplication; any other class
        // makes this line throw ClassCastException.
        TaxiApplication application = (TaxiApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();

        // The screen name is set before the hit is built, so the screen view and later events from
        // this tracker carry it.
        mTracker.setScreenName("Main Screen - Tab Two");

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


        // Stored so long-press hints can be shown from onLongClick, which only receives the
        // pressed row.
        snackBarView = view;

        // Private preferences under Constants.APP_PREFERENCES. They supply the saved pay type, the
        // card count, the price symbol and the authorization strings read in onClick.
        optimalTaxiPreferences = getActivity().getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        radioButtonStandart = (RadioButton) view.findViewById(R.id.radioButtonStandart);
        radioButtonPremium = (RadioButton) view.findViewById(R.id.radioButtonPremium);
        radioButtonUniversal = (RadioButton) view.findViewById(R.id.radioButtonUniversal);
        radioButtonFaster = (RadioButton) view.findViewById(R.id.radioButtonFaster);
        radioButtonReservation = (RadioButton) view.findViewById(R.id.radioButtonReservation);

        // Car-class radios use a checked-change listener, so programmatic setChecked calls also
        // reach onCheckedChanged. Cash, card and reservation use click listeners, which fire only
        // on user taps.
        radioButtonStandart.setOnCheckedChangeListener(this);
        radioButtonPremium.setOnCheckedChangeListener(this);
        radioButtonUniversal.setOnCheckedChangeListener(this);
        radioButtonFaster.setOnCheckedChangeListener(this);

        radioButtonMicroAutoBus = (RadioButton) view.findViewById(R.id.radioButtonMicroAutoBus);
        radioButtonMicroAutoBus.setOnCheckedChangeListener(this);

        radioButtonFlexibleTariff = (RadioButton) view.findViewById(R.id.radioButtonFlexibleTariff);
        radioButtonFlexibleTariff.setOnCheckedChangeListener(this);
        checkBoxAdditionalCost = (CheckBox) view.findViewById(R.id.checkBoxAdditionalCost);
        checkBoxAdditionalCost.setOnClickListener(this);
        checkBoxPaymentCards = (CheckBox) view.findViewById(R.id.checkBoxPaymentCards);
        checkBoxPaymentCards.setOnClickListener(this);
        checkBoxCheck = (CheckBox) view.findViewById(R.id.checkBoxCheck);
        checkBoxCheck.setOnClickListener(this);
        checkBoxBaggage = (CheckBox) view.findViewById(R.id.checkBoxBaggage);
        checkBoxBaggage.setOnClickListener(this);
        checkBoxAnimal = (CheckBox) view.findViewById(R.id.checkBoxAnimal);
        checkBoxAnimal.setOnClickListener(this);
        checkBoxConditioner = (CheckBox) view.findViewById(R.id.checkBoxConditioner);
        checkBoxConditioner.setOnClickListener(this);
        checkBoxCourierDelivery = (CheckBox) view.findViewById(R.id.checkBoxCourierDelivery);
        checkBoxCourierDelivery.setOnClickListener(this);
        // The baby-chair and meeting-sign boxes get no listener. Their state is only read when
        // Save is pressed.
        checkBoxBabyChair = (CheckBox) view.findViewById(R.id.checkBoxBabyChair);
        checkBoxMeetingSign = (CheckBox) view.findViewById(R.id.checkBoxMeetingSign);

        buttonSave = (PaperButton) view.findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(this);
        buttonCancel = (PaperButton) view.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(this);
        radioButtonReservation.setOnClickListener(this);
        // Cash and card are not made mutually exclusive by a group here. Each click case in
        // onClick unchecks the other button by hand.
        radioButtonCash = (RadioButton) view.findViewById(R.id.radioButtonCash);
        radioButtonCard = (RadioButton) view.findViewById(R.id.radioButtonCard);
        radioButtonCard.setOnClickListener(this);
        radioButtonCash.setOnClickListener(this);

        // The two smoking boxes are made mutually exclusive in onClick: ticking one clears the
        // other, and unticking one leaves the other as it is.
        checkBoxWillSmoke = (CheckBox) view.findViewById(R.id.checkBoxWillSmoke);
        checkBoxWillSmoke.setOnClickListener(this);
        checkBoxNonsmokingDriver = (CheckBox) view.findViewById(R.id.checkBoxNonsmokingDriver);
        checkBoxNonsmokingDriver.setOnClickListener(this);

        // Long-pressing these six rows shows an explanatory snackbar instead of changing any
        // selection.
        relativeLayoutFlexibleTariff = (RelativeLayout) view.findViewById(R.id.relativeLayoutFlexibleTariff);
        relativeLayoutFlexibleTariff.setOnLongClickListener(this);
        relativeLayoutCourierDelivery = (RelativeLayout) view.findViewById(R.id.relativeLayoutCourierDelivery);
        relativeLayoutCourierDelivery.setOnLongClickListener(this);
        relativeLayoutBaggage = (RelativeLayout) view.findViewById(R.id.relativeLayoutBaggage);
        relativeLayoutBaggage.setOnLongClickListener(this);
        relativeLayoutMeetingSign = (RelativeLayout) view.findViewById(R.id.relativeLayoutMeetingSign);
        relativeLayoutMeetingSign.setOnLongClickListener(this);
        relativeLayoutPremium = (RelativeLayout) view.findViewById(R.id.relativeLayoutPremium);
        relativeLayoutPremium.setOnLongClickListener(this);
        relativeLayoutUniversal = (RelativeLayout) view.findViewById(R.id.relativeLayoutUniversal);
        relativeLayoutUniversal.setOnLongClickListener(this);

        // Tapping the add-card row opens ListCardActivity. The row's visibility is set in
        // onResume.
        relativeLayoutCardAdd = (RelativeLayout) view.findViewById(R.id.relativeLayoutCardAdd);
        relativeLayoutCardAdd.setOnClickListener(this);
        relativeLayoutCard = (RelativeLayout) view.findViewById(R.id.relativeLayoutCard);


        // Restores the saved pay type. "0" checks cash and "1" checks card. A missing key, an
        // empty value or any other value leaves both buttons as the layout sets them. setChecked
        // does not fire the click listeners, so no cost request starts here.
        if (optimalTaxiPreferences.contains(Constants.USER_PAY_TYPE) &&
                !optimalTaxiPreferences.getString(Constants.USER_PAY_TYPE, "").equals("")) {
            if (optimalTaxiPreferences.getString(Constants.USER_PAY_TYPE, "").equals("0")) {
                radioButtonCash.setChecked(true);
                radioButtonCard.setChecked(false);
            }
            if (optimalTaxiPreferences.getString(Constants.USER_PAY_TYPE, "").equals("1")) {
                radioButtonCash.setChecked(false);
                radioButtonCard.setChecked(true);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Card count above zero shows the card row and hides the add-card row, otherwise the
        // other way round. This runs on every resume, including the return from ListCardActivity.
        if (optimalTaxiPreferences != null && optimalTaxiPreferences.contains(Constants.PREFS_USER_CARD_COUNT) &&
                optimalTaxiPreferences.getInt(Constants.PREFS_USER_CARD_COUNT, 0) > 0) {
            relativeLayoutCardAdd.setVisibility(View.GONE);
            relativeLayoutCard.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutCard.setVisibility(View.GONE);
            relativeLayoutCardAdd.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps the five car-class radios mutually exclusive by unchecking the other four when one
     * becomes checked. Each such programmatic uncheck re-enters this method with isChecked false,
     * which skips the if block and still sends that button's analytics event. Faster is handled
     * separately, against the reservation radio.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {

            case R.id.radioButtonStandart:
                if (isChecked) {
                    radioButtonPremium.setChecked(false);
                    radioButtonUniversal.setChecked(false);
                    radioButtonMicroAutoBus.setChecked(false);
                    radioButtonFlexibleTariff.setChecked(false);
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Standard car").build());
                break;
            case R.id.radioButtonPremium:
                if (isChecked) {
                    radioButtonStandart.setChecked(false);
                    radioButtonUniversal.setChecked(false);
                    radioButtonMicroAutoBus.setChecked(false);
                    radioButtonFlexibleTariff.setChecked(false);
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Premium car").build());
                break;
            case R.id.radioButtonUniversal:
                if (isChecked) {
                    radioButtonStandart.setChecked(false);
                    radioButtonPremium.setChecked(false);
                    radioButtonMicroAutoBus.setChecked(false);
                    radioButtonFlexibleTariff.setChecked(false);
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Universal car").build());
                break;
            case R.id.radioButtonMicroAutoBus:
                if (isChecked) {
                    radioButtonStandart.setChecked(false);
                    radioButtonPremium.setChecked(false);
                    radioButtonUniversal.setChecked(false);
                    radioButtonFlexibleTariff.setChecked(false);
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Microbus").build());
                break;
            case R.id.radioButtonFlexibleTariff:
                if (isChecked) {
                    radioButtonStandart.setChecked(false);
                    radioButtonPremium.setChecked(false);
                    radioButtonUniversal.setChecked(false);
                    radioButtonMicroAutoBus.setChecked(false);
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("FlexibleTariff").build());
                break;
            // Choosing Faster cancels any reservation. Both TabOneOrderFragment reservation fields
            // are cleared before code 9 is updated, so a later cost request does not carry the old
            // date.
            case R.id.radioButtonFaster:
                if (isChecked) {
                    radioButtonReservation.setChecked(false);
                    TabOneOrderFragment.reservation = false;
                    TabOneOrderFragment.reservationDate = "";
                    // Code 9 is shared with the reservation dialog. Here it gets the lower-cased
                    // Faster label with a "- " prefix and a trailing ";", and false as the third
                    // argument, where the dialog passes true.
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_NINE, "- "
                            + getString(R.string.tab_services_when_faster).toLowerCase() + ";", false, true);
                    ((MainActivity) getActivity()).additionalCostChecker();
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Faster as can").build());
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Every service box is sent on Save, ticked or not, with true or false as the third
            // argument. A box unticked since the last save is therefore also passed to
            // TabOneOrderFragment.
            case R.id.buttonSave:
                if (checkBoxPaymentCards.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_TWO, "", true, true);
                } else {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_TWO, "", false, true);
                }
                if (checkBoxCheck.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_THREE, "", true, true);
                } else {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_THREE, "", false, true);
                }
                if (checkBoxBaggage.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_FOUR, "", true, true);
                } else {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_FOUR, "", false, true);
                }
                if (checkBoxAnimal.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_FIVE, "", true, true);
                } else {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_FIVE, "", false, true);
                }
                if (checkBoxConditioner.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_SIX, "", true, true);
                } else {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_SIX, "", false, true);
                }
                if (checkBoxCourierDelivery.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_SEVEN, "", true, true);
                } else {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_SEVEN, "", false, true);
                }
                if (checkBoxBabyChair.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_TEN, "", true, true);
                } else {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_TEN, "", false, true);
                }
                if (checkBoxMeetingSign.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_ELEVEN, "", true, true);
                } else {
                    TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_ELEVEN, "", false, true);
                }

                // For Standard, the MainActivity method depends on the service boxes.
                // selectCarTypeStandart is called only when all eight listed boxes are unticked; a
                // single ticked box switches to selectCarTypeStandartifChoose. The smoking boxes
                // are not part of this test.
                if (radioButtonStandart.isChecked()) {
                    if (!checkBoxPaymentCards.isChecked() && !checkBoxCheck.isChecked() &&
                            !checkBoxBaggage.isChecked() && !checkBoxAnimal.isChecked() &&
                            !checkBoxConditioner.isChecked() && !checkBoxCourierDelivery.isChecked() &&
                            !checkBoxBabyChair.isChecked() && !checkBoxMeetingSign.isChecked()) {
                        ((MainActivity) getActivity()).selectCarTypeStandart();
                    } else {
                        ((MainActivity) getActivity()).selectCarTypeStandartifChoose();
                    }
                }
                // Premium, Universal, Micro and Flexible tariff all send code 8 and differ only in
                // the label string. Standard sends nothing under code 8 from this handler.
                if (radioButtonPremium.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(8, getResources().getString(R.string.tab_services_radio_button_premium), true, true);
                }
                if (radioButtonUniversal.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(8, getResources().getString(R.string.tab_services_radio_button_universal), true, true);
                }
                if (radioButtonMicroAutoBus.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(8, getResources().getString(R.string.tab_services_radio_button_micro), true, true);
                }
                // Codes 14 and 15 carry the smoking choices. Like the service boxes, both are sent
                // on every Save with their current state.
                if (checkBoxWillSmoke.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(14, "", true, true);
                } else {
                    TabOneOrderFragment.selectedServiceShowing(14, "", false, true);
                }
                if (checkBoxNonsmokingDriver.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(15, "", true, true);
                } else {
                    TabOneOrderFragment.selectedServiceShowing(15, "", false, true);
                }
                if (radioButtonFlexibleTariff.isChecked()) {
                    TabOneOrderFragment.selectedServiceShowing(8, getResources().getString(R.string.tab_services_radio_button_flexible_tariff), true, true);
                }
                // переход на 1 таб и вызов запроса для расчета стоимости заказа внутри в ассинк таске
                ((MainActivity) getActivity()).pager.setCurrentItem(0);
                // The cost request runs only when TabOneOrderFragment.cost is true and neither
                // trip text still equals the hint string. With a start point set but the end still
                // showing the hint, the request is skipped. The pager has already been moved to
                // tab 0 at this point.
                if (TabOneOrderFragment.cost && !TabOneOrderFragment.textViewStartTrip.getText().toString()
                        .equals(getResources().getString(R.string.text_view_to_hint)) &&
                        !TabOneOrderFragment.textViewEndTrip.getText().toString()
                                .equals(getResources().getString(R.string.text_view_to_hint))) {
                    new TabOneOrderFragment.AsyncGetOrderCostTask().execute();
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Save").build());
                break;
            // Cancel only returns to the first tab. Boxes changed on this tab keep their state,
            // but nothing is sent to TabOneOrderFragment.
            case R.id.buttonCancel:
                ((MainActivity) getActivity()).pager.setCurrentItem(0);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Cancel").build());
                break;
            // Cash sends code 10 as false and code 11 as true. Card sends the reverse, so the two
            // codes always carry opposite flags after either tap. Cash also sets userData from the
            // "authorization_data_prefs" key, with "" when it is absent.
            case R.id.radioButtonCash:
                radioButtonCard.setChecked(false);
                TabOneOrderFragment.selectedServiceShowing(10, "", false, true);
                TabOneOrderFragment.selectedServiceShowing(11, "", true, true);
                TabOneOrderFragment.userData = optimalTaxiPreferences.getString("authorization_data_prefs", "");
                // Same guard as on Save, so switching the payment method re-requests the cost
                // right away when an order with both points is already priced.
                if (TabOneOrderFragment.cost && !TabOneOrderFragment.textViewStartTrip.getText().toString().
                        equals(getResources().getString(R.string.text_view_to_hint)) &&
                        !TabOneOrderFragment.textViewEndTrip.getText().toString()
                                .equals(getResources().getString(R.string.text_view_to_hint))) {
                    new TabOneOrderFragment.AsyncGetOrderCostTask().execute();
                }
                break;
            // The mirror of the cash case. userData comes from the "authorization_data_pay_card"
            // key instead.
            case R.id.radioButtonCard:
                radioButtonCash.setChecked(false);
                TabOneOrderFragment.selectedServiceShowing(10, "", true, true);
                TabOneOrderFragment.selectedServiceShowing(11, "", false, true);
                TabOneOrderFragment.userData = optimalTaxiPreferences.getString("authorization_data_pay_card", "");
                if (TabOneOrderFragment.cost && !TabOneOrderFragment.textViewStartTrip.getText().toString().
                        equals(getResources().getString(R.string.text_view_to_hint)) &&
                        !TabOneOrderFragment.textViewEndTrip.getText().toString()
                                .equals(getResources().getString(R.string.text_view_to_hint))) {
                    new TabOneOrderFragment.AsyncGetOrderCostTask().execute();
                }
                break;
            case R.id.relativeLayoutCardAdd:
                // When this activity returns, onResume runs again and shows the card row once the
                // saved card count is above zero.
                startActivity(new Intent(getActivity(), ListCardActivity.class));
                break;
            // Opens the date and time dialog. The reservation radio is already checked by the tap,
            // which the dialog's cancel button relies on.
            case R.id.radioButtonReservation:
                showDateDialog();
                break;
            // The box toggles before onClick runs, so isChecked() here is the state the tap just
            // produced. Unticking takes the reset branch; ticking opens the dialog.
            case R.id.checkBoxAdditionalCost:
                // если отменяют доп стоимость то обнуляем и делаем расчет  без нее
                if (!checkBoxAdditionalCost.isChecked()) {
                    TabOneOrderFragment.LinearLayoutCost.setVisibility(View.GONE);
                    // The earlier value is kept because the if block below clears isNewCost, while
                    // the price branch after it must still know whether the new tariff was active.
                    boolean wasNewCost = TabOneOrderFragment.isNewCost;
                    if (TabOneOrderFragment.isNewCost) {
                        // смотрим включен ли мульти тариф, если да то отключили
                        TabOneOrderFragment.isNewCost = false;
                        TabOneOrderFragment.isEditNewAdditionalCost = true;
                        TabOneOrderFragment.relativeLayoutCostMulti.setVisibility(View.GONE);
                        TabOneOrderFragment.imageViewAdditional.setVisibility(View.VISIBLE);

                    }
                    if (wasNewCost) {
                        // если нет доп значения
                        TabOneOrderFragment.additionalCost = "0";
                        // New-tariff case: the price is not derived from the old extra. It is
                        // reset to orderCost.getCostMinNew(), and additionalCost becomes "0".
                        TabOneOrderFragment.costService = TabOneOrderFragment.orderCost.getCostMinNew();
                        TabOneOrderFragment.LinearLayoutCost.setVisibility(View.GONE);
                        // The stored city symbol is put in front of the price only when it is
                        // present, not empty and not the text "null". Otherwise only price and
                        // currency are shown, for example "95.0 " followed by the currency.
                        if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE) &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("") &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                            TabOneOrderFragment.textViewCostNew.setText(optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                    + TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        } else {
                            TabOneOrderFragment.textViewCostNew.setText(TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        }
                    } else {
                        // Old-tariff case: the cancelled extra is taken back out of the price. For
                        // example, costService 120.0 with additionalCost "20" becomes 100.0, and
                        // additionalCost becomes "0". A non-numeric additionalCost would make
                        // parseDouble throw NumberFormatException here.
                        TabOneOrderFragment.LinearLayoutCost.setVisibility(View.GONE);
                        // при отмене обнуляем доп значения
                        String tempAdditionalValue = TabOneOrderFragment.additionalCost;
                        TabOneOrderFragment.additionalCost = "0";
                        // вычитаем отменённую доп стоимость из стоимости заказа
                        TabOneOrderFragment.costService = TabOneOrderFragment.costService - Double.parseDouble(tempAdditionalValue);
                        if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE) &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("") &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                            TabOneOrderFragment.textViewCostNew.setText(optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                    + TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        } else {
                            TabOneOrderFragment.textViewCostNew.setText(TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        }
                    }

                    // Both TabOneOrderFragment cost flags are cleared before setFirstTab, so the
                    // first tab is redrawn without a valid cost.
                    TabOneOrderFragment.cost = false;
                    TabOneOrderFragment.isGetCost = false;
                    // перерисовываем по возврату
                    ((MainActivity) getActivity()).setFirstTab();

                } else {
                    // The dialog receives the current extra, price and tariff flag. The new-tariff
                    // minimum and maximum are added only when isNewCost is true. Request code 17
                    // is the value onActivityResult matches.
                    intent = new Intent(getActivity(), AdditionalCostDialog.class);
                    intent.putExtra("intent_aditional_cost_count_dialog", TabOneOrderFragment.additionalCost);
                    intent.putExtra("intent_additional_cost_price_dialog", TabOneOrderFragment.costService);
                    intent.putExtra("intent_additional_cost_is_new_cost", TabOneOrderFragment.isNewCost);
                    if (TabOneOrderFragment.isNewCost) {
                        intent.putExtra("intent_additional_cost_new_min_value", TabOneOrderFragment.orderCost.getCostMinNew());
                        intent.putExtra("intent_additional_cost_new_max_value", TabOneOrderFragment.orderCost.getCostMaxNew());
                    }
                    startActivityForResult(intent, 17);
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Button click")
                        .setAction("Additional cost").build());
                break;
            // Only ticking clears the opposite box. Unticking never changes the other box.
            case R.id.checkBoxWillSmoke:
                if (checkBoxWillSmoke.isChecked()) {
                    checkBoxNonsmokingDriver.setChecked(false);
                }
                break;
            case R.id.checkBoxNonsmokingDriver:
                if (checkBoxNonsmokingDriver.isChecked()) {
                    checkBoxWillSmoke.setChecked(false);
                }
                break;
        }
    }

    // дополняет однозначные числа (0-9) ведущим нулём
    private String getTimeDiapazon(String text) {

        // Prefixes "0" only when text equals one of the ten single-digit strings exactly. For
        // example, "7" becomes "07", while "12" and "07" come back unchanged.
        for (int i = 0; i < dateTimeDiapazon.length; i++) {
            if (dateTimeDiapazon[i].equals(text)) {
                text = "0" + text;
                break;
            }
        }
        return text;
    }

    // диалог работы с календарем
    private void showDateDialog() {
        // Unchecks Faster before the dialog opens; the cancel button restores it when no
        // reservation exists. The minimum date set below is one second before now, so the current
        // day can still be picked.
        radioButtonFaster.setChecked(false);

        final DatePicker datePicker;
        final TimePicker timePicker;

        // это класс для наполнения разметки диалога
        LayoutInflater inflaterAlertDialog = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // определяем общий вью итем и вставляем его в диалог
        View alertItem = inflaterAlertDialog.inflate(R.layout.date_time_picker_dialog, null, false);
        // по общему итему находим плигинчик дейта
        datePicker = (DatePicker) alertItem.findViewById(R.id.datePicker);
        // ставим минимальную дату меньше текущей на секунду
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        // максимальная дата бронирования: +20 дней от сегодня
        Calendar calendar = Calendar.getInstance();
        // The latest bookable day is twenty days from now, by the calendar's local time.
        calendar.add(Calendar.DATE, 20);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        // по общему итему находим плигинчик тайм
        timePicker = (TimePicker) alertItem.findViewById(R.id.timePicker);
        // если формат 24/60 то ставим его
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));
        // Hiding the calendar view leaves the DatePicker showing only its spinners.
        datePicker.setCalendarViewShown(false);

        // setCancelable(false) means the dialog closes only through OK or Cancel, so one of the
        // two handlers below always runs.
        new AlertDialog.Builder(getActivity())
                .setView(alertItem)
                .setCancelable(false)
                .setTitle(getString(R.string.set_date))
                .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // DatePicker months are zero-based, so 1 is added to get the calendar
                        // month number.
                        int month = datePicker.getMonth() + 1;
                        int day = datePicker.getDayOfMonth();
                        int year = datePicker.getYear();
                        // спомощью вспомогательного метода дополняем не двух значные числа до формата 01-09 и т.п.
                        String currentHourText = getTimeDiapazon((timePicker.getCurrentHour()).toString());
                        // Only hour and minute are padded. For example, 9 and 5 give "09:05", but
                        // month 3 and day 5 stay as "3" and "5".
                        String currentMinuteText = getTimeDiapazon((timePicker.getCurrentMinute()).toString());

                        // The reservation flag is set before reservationDate and code 9 are
                        // written. The result reads year-month-day, "T", hour:minute, then ":00".
                        // The shown text uses the same parts with ", " in place of "T" and no
                        // seconds.
                        TabOneOrderFragment.reservation = true;
                        // форматируем дату для отправки на сервер
                        TabOneOrderFragment.reservationDate = year + "-" + month + "-" + day
                                + "T" + currentHourText + ":" + currentMinuteText + ":00";
                        // выводим дату и время в тексте
                        TabOneOrderFragment.selectedServiceShowing(REQUES_CHECKBOX_POSTION_NINE,
                                year + "-" + month + "-" + day + ", "
                                        + currentHourText + ":" + currentMinuteText, true, true);
                        // при выборе бронирования делаем перерасчет стоимости заказа
                        ((MainActivity) getActivity()).additionalCostChecker();

                    }
                })
                .setNegativeButton(R.string.message_dialog_button_cancel, new DialogInterface.OnClickListener() {
                    // The tap has already checked the reservation radio. With no reservation made,
                    // this puts the selection back on Faster; an earlier reservation keeps its
                    // radio and date.
                    public void onClick(DialogInterface dialog, int id) {
                        // Restores the Faster choice only when no reservation was made (the tap
                        // has already checked Reservation); an existing reservation stays selected.
                        if (!TabOneOrderFragment.reservation) {
                            radioButtonReservation.setChecked(false);
                            radioButtonFaster.setChecked(true);
                        }
                    }
                })
                .show();
        // The event is sent as soon as the dialog is shown, whether the user later confirms or
        // cancels.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Button click")
                .setAction("Order by date").build());
    }

    /**
     * Built on the application context with this fragment as the click listener, so pressing the
     * action ends in onMessageClick.
     */
    private void showSnackBar(String message, View root, short time) {
        SnackBar.Style style = SnackBar.Style.DEFAULT;

        new SnackBar.Builder(getActivity().getApplicationContext(), root)
                .withOnClickListener(this)
                .withMessage(message)
                .withActionMessage("OK") // OK Button text
                .withStyle(style)
                .withDuration(time)
                .show(); // display the SnackBar
    }

    // обработчик нажатия и удержания компонентов
    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it on the same row. Ids not
        // listed show nothing but are still consumed.
        switch (v.getId()) {
            case R.id.relativeLayoutPremium:
                showSnackBar(getResources().getString(R.string.services_premium_snackbar_text), snackBarView, MED_SNACK);
                break;
            case R.id.relativeLayoutUniversal:
                showSnackBar(getResources().getString(R.string.services_universal_snackbar_text), snackBarView, MED_SNACK);
                break;
            case R.id.relativeLayoutFlexibleTariff:
                showSnackBar(getResources().getString(R.string.services_driver_snackbar_text), snackBarView, MED_SNACK);
                break;
            case R.id.relativeLayoutBaggage:
                showSnackBar(getResources().getString(R.string.services_salon_snackbar_text), snackBarView, LONG_SNACK);
                break;
            case R.id.relativeLayoutCourierDelivery:
                showSnackBar(getResources().getString(R.string.services_deliveri_snackbar_text), snackBarView, LONG_SNACK);
                break;
            case R.id.relativeLayoutMeetingSign:
                showSnackBar(getResources().getString(R.string.services_meeting_snackbar_text), snackBarView, LONG_SNACK);
                break;
        }
        return true;
    }

    @Override
    public void onMessageClick(Parcelable token) {
        // The action press only writes a debug log; no state changes.
        Log.d("OptimalTaxi", "SnackBar message is closed");
    }

    // обработчик ответа из диалога редактирования доп. стоимости который вызывается при нажатии на соответствующий чек бокс
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // реагируем только на сохранение (ОК) в диалоге
        if (requestCode == 17 && resultCode == Activity.RESULT_OK
                && data.getStringExtra("additional_cost_dialog_cancel") != null
                && data.getStringExtra("additional_cost_dialog_cancel").equals("OK")) {

            // если отключали новый тариф
            if (TabOneOrderFragment.isNewCost) {
                // выключаем мульти тариф
                TabOneOrderFragment.isNewCost = false;
                // Runs only for request 17 with RESULT_OK and an "additional_cost_dialog_cancel"
                // extra equal to "OK". The multi tariff is switched off first, and the branch
                // below may switch it back on.
                TabOneOrderFragment.relativeLayoutCostMulti.setVisibility(View.GONE);
                TabOneOrderFragment.imageViewAdditional.setVisibility(View.VISIBLE);
            }
            // The dialog marks which tariff it priced. The new-tariff path reads a double under
            // "additional_cost_dialog", while the old-tariff path reads the same key as a string.
            if (data.getBooleanExtra("additional_cost_is_from_new_cost", false)) {
                // получаем новую мин стоимость если таковая присуствует
                double costValue = data.getDoubleExtra("additional_cost_dialog", 0d);
                // если значение равно доп стоимости нового тарифа, возвращаем назад новый тариф
                if (costValue == TabOneOrderFragment.orderCost.getAddCostNew()) {
                    // A returned value exactly equal to orderCost.getAddCostNew() restores the
                    // multi-tariff view. The exact double comparison means any other value,
                    // however close, goes to the else branch.
                    TabOneOrderFragment.relativeLayoutCostMulti.setVisibility(View.VISIBLE);
                    TabOneOrderFragment.imageViewAdditional.setVisibility(View.GONE);
                    TabOneOrderFragment.isNewCost = true;
                    TabOneOrderFragment.isEditNewAdditionalCost = false;

                } else {
                    // уже не парсим строку так как приходит число
                    TabOneOrderFragment.isEditNewAdditionalCost = true;
                    // если больше 0 тогда принимаем
                    if (costValue > 0) {
                        // ставим галочку на дополнительную стоимость
                        checkBoxAdditionalCost.setChecked(true);
                        // старая добавленная стоимость
                        String tempAdditionalValue = TabOneOrderFragment.additionalCost;
                        // списываем ту стоймость которая нам пришла
                        TabOneOrderFragment.additionalCost = String.valueOf(costValue);
                        // от стоимости заказа отнимаем сумму доп значения и плюсуем итоговую
                        TabOneOrderFragment.costService = (TabOneOrderFragment.costService - Double.parseDouble(tempAdditionalValue))
                                + Double.parseDouble(TabOneOrderFragment.additionalCost);
                        // сразу меняем стоимость что было видно пользователю и меняет сумму доп значения
                        TabOneOrderFragment.LinearLayoutCost.setVisibility(View.VISIBLE);
                        // The extra is shown in brackets with a fixed currency text, while the
                        // total uses orderCost.getCurrency().
                        TabOneOrderFragment.textViewServiceCostPrice.setText(" (" + TabOneOrderFragment.additionalCost + ") грн");

                        if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE) &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("") &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                            TabOneOrderFragment.textViewCostNew.setText(optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                    + TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        } else {
                            TabOneOrderFragment.textViewCostNew.setText(TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        }

                    } else {
                        // снимает галочку на доп значение если оно равно 0
                        TabOneOrderFragment.additionalCost = "0";
                        // A value of 0 or less resets the price to the new-tariff minimum rather
                        // than subtracting, and clears the additional-cost box.
                        TabOneOrderFragment.costService = TabOneOrderFragment.orderCost.getCostMinNew();
                        checkBoxAdditionalCost.setChecked(false);
                        TabOneOrderFragment.LinearLayoutCost.setVisibility(View.GONE);
                        if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE) &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("") &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                            TabOneOrderFragment.textViewCostNew.setText(optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                    + TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        } else {
                            TabOneOrderFragment.textViewCostNew.setText(TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        }
                    }
                    // Set for both new-tariff outcomes except the restore case, where the cost
                    // flags are left as they were.
                    TabOneOrderFragment.cost = false;
                    TabOneOrderFragment.isGetCost = false;
                }
            } else {

                // The string must be a whole number. "30" is accepted, but "12.5", "" or null make
                // parseInt throw. The catch only logs, so price and flags stay unchanged and
                // setFirstTab still runs.
                String costCount = data.getStringExtra("additional_cost_dialog");
                // Swaps the old extra for the new one. For example, costService 120.0 with an old
                // extra "20" and a returned "30" gives 120 - 20 + 30 = 130.0, and additionalCost
                // becomes "30".
                try {

                    int additionalCostDialog = Integer.parseInt(costCount);

                    // если больше 0 тогда принимаем
                    if (additionalCostDialog > 0) {
                        // старая добавленная стоимость
                        String tempAdditionalValue = TabOneOrderFragment.additionalCost;
                        // списываем ту стоймость которая нам пришла
                        TabOneOrderFragment.additionalCost = costCount;
                        // от стоимости заказа отнимаем сумму доп значения и плюсуем итоговую
                        TabOneOrderFragment.costService = (TabOneOrderFragment.costService - Double.parseDouble(tempAdditionalValue))
                                + Double.parseDouble(TabOneOrderFragment.additionalCost);
                        // сразу меняем стоимость что было видно пользователю и меняет сумму доп значения
                        if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE) &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("") &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                            TabOneOrderFragment.textViewCostNew.setText(optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                    + TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        } else {
                            TabOneOrderFragment.textViewCostNew.setText(TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        }

                        // ставим галочку на дополнительную стоимость
                        checkBoxAdditionalCost.setChecked(true);
                        TabOneOrderFragment.LinearLayoutCost.setVisibility(View.VISIBLE);
                        TabOneOrderFragment.textViewServiceCostPrice.setText(" (" + TabOneOrderFragment.additionalCost + ") грн");
                    } else {
                        // снимает галочку на доп значение если оно равно 0
                        checkBoxAdditionalCost.setChecked(false);
                        // A value of 0 or less removes the old extra only. For example, 130.0 with
                        // an old extra "30" becomes 100.0, and additionalCost becomes "0".
                        TabOneOrderFragment.LinearLayoutCost.setVisibility(View.GONE);
                        // старая добавленная стоимость обнуляем
                        String tempAdditionalValue = TabOneOrderFragment.additionalCost;
                        // списываем новую стоимость
                        TabOneOrderFragment.additionalCost = "0";
                        // от стоимости заказа отнимаем сумму доп значения
                        TabOneOrderFragment.costService = (TabOneOrderFragment.costService - Double.parseDouble(tempAdditionalValue));
                        if (optimalTaxiPreferences.contains(Constants.CITY_SYMBOL_BEFORE_PRICE) &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("") &&
                                !optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "").equals("null")) {
                            TabOneOrderFragment.textViewCostNew.setText(optimalTaxiPreferences.getString(Constants.CITY_SYMBOL_BEFORE_PRICE, "")
                                    + TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        } else {
                            TabOneOrderFragment.textViewCostNew.setText(TabOneOrderFragment.costService + " " + TabOneOrderFragment.orderCost.getCurrency());
                        }
                    }
                    // Reached after either old-tariff outcome, but skipped when parsing fails,
                    // because the exception jumps straight to the catch.
                    TabOneOrderFragment.cost = false;
                    TabOneOrderFragment.isGetCost = false;
                } catch (NumberFormatException nfe) {
                    Log.d("OptimalTaxi", "Could not parse additional cost = " + nfe);
                }
            }
            // перерисовываем по возврату
            ((MainActivity) getActivity()).setFirstTab();
        } else if (requestCode == 17) {
            // Cancelled, or closed with the price unchanged: no extra was added, so the box the
            // tap ticked is cleared again.
            checkBoxAdditionalCost.setChecked(false);
        }

    }
}
