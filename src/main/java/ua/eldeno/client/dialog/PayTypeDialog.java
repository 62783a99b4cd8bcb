/*
 * Activity shown as a dialog for choosing cash or card payment; it reads the stored card count and
 * pay type and returns "0" or "1" to the caller. onCreate shows either the card row or the
 * add-card row, depending on whether any cards are stored, and pre-checks the stored type. The
 * click handler keeps the two radio buttons mutually exclusive by hand, opens the card list for
 * adding a card, or finishes with or without a result.
 */
package ua.eldeno.client.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.rey.material.widget.RadioButton;
import com.splunk.mint.Mint;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.activities.ListCardActivity;
import ua.eldeno.client.views.PaperButton;

public class PayTypeDialog extends Activity implements View.OnClickListener {

    private RelativeLayout relativeLayoutCash, relativeLayoutCard, relativeLayoutCardAdd;
    private RadioButton radioButtonCash, radioButtonCard;
    private PaperButton buttonCancelType, buttonApplyType;
    private SharedPreferences optimalTaxiPreferences;
    private Intent returnIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getResources().getString(R.string.mint_id));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_type_dialog);
        optimalTaxiPreferences = getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);

        relativeLayoutCash = (RelativeLayout) findViewById(R.id.relativeLayoutCash);
        relativeLayoutCash.setOnClickListener(this);
        relativeLayoutCard = (RelativeLayout) findViewById(R.id.relativeLayoutCard);
        relativeLayoutCard.setOnClickListener(this);

        buttonApplyType = (PaperButton) findViewById(R.id.buttonApplyType);
        buttonApplyType.setOnClickListener(this);
        buttonCancelType = (PaperButton) findViewById(R.id.buttonCancelType);
        buttonCancelType.setOnClickListener(this);

        radioButtonCash = (RadioButton) findViewById(R.id.radioButtonCash);
        radioButtonCash.setOnClickListener(this);
        radioButtonCard = (RadioButton) findViewById(R.id.radioButtonCard);
        radioButtonCard.setOnClickListener(this);

        relativeLayoutCardAdd = (RelativeLayout) findViewById(R.id.relativeLayoutCardAdd);
        relativeLayoutCardAdd.setOnClickListener(this);

        // Shows the card row only when a positive card count is stored; with none, or with the key
        // absent, the add-card row is shown instead.
        if (optimalTaxiPreferences != null && optimalTaxiPreferences.contains(Constants.PREFS_USER_CARD_COUNT) && optimalTaxiPreferences.getInt(Constants.PREFS_USER_CARD_COUNT, 0) > 0) {
            relativeLayoutCardAdd.setVisibility(View.GONE);
        } else {
            relativeLayoutCard.setVisibility(View.GONE);
        }
        // the stored pay type starts checked, so Apply without a tap keeps it
        radioButtonCard.setChecked(optimalTaxiPreferences.getString(Constants.USER_PAY_TYPE, "").equals("1"));
        // Cash is checked exactly when card is not, so one option is always selected.
        radioButtonCash.setChecked(!radioButtonCard.isChecked());
    }

    @Override
    public void onClick(View v) {
        Intent in;
        switch (v.getId()) {
            // Both the row and its radio button set the pair explicitly, so tapping an
            // already-checked option keeps it checked.
            case R.id.relativeLayoutCash:
                radioButtonCash.setChecked(true);
                radioButtonCard.setChecked(false);
                break;
            case R.id.radioButtonCash:
                radioButtonCash.setChecked(true);
                radioButtonCard.setChecked(false);
                break;
            case R.id.relativeLayoutCard:
                radioButtonCard.setChecked(true);
                radioButtonCash.setChecked(false);
                break;
            case R.id.radioButtonCard:
                radioButtonCard.setChecked(true);
                radioButtonCash.setChecked(false);
                break;
            case R.id.relativeLayoutCardAdd:
                in = new Intent(getApplicationContext(), ListCardActivity.class);
                startActivity(in);
                finish();
                break;
            case R.id.buttonApplyType:
                returnIntent = new Intent();
                // Anything other than cash checked is reported as "1". The caller must read this
                // exact key.
                if (radioButtonCash.isChecked()) {
                    returnIntent.putExtra("intent_change_pay_ttype", "0");
                } else {
                    returnIntent.putExtra("intent_change_pay_ttype", "1");
                }
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, returnIntent);
                finish();
                break;
            case R.id.buttonCancelType:
                // Cancel sets no result, so the caller sees RESULT_CANCELED and no pay-type extra.
                finish();
                break;
        }
    }
}
