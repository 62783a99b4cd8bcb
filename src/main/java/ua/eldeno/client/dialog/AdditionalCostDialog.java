/*
 * Activity shown as a dialog that lets the user pick an extra amount on top of a trip price and
 * returns it to the caller. The user can drag a slider, tap fixed 5/10/20/30 tiles or step with
 * minus/plus. onCreate reads the launch extras and picks one of two modes from the is-new-cost
 * flag; the slider listener, the click handler and Apply all branch on the same flag. After setup,
 * the slider's position listener is the only code that writes the price label, and the minus/plus
 * and Apply checks compare that label's text, so its format matters. Apply and Cancel both set
 * result code -1 and are told apart by the "additional_cost_dialog_cancel" extra.
 */
package ua.eldeno.client.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.Slider;
import com.splunk.mint.Mint;

import ua.eldeno.client.R;
import ua.eldeno.client.views.PaperButton;

public class AdditionalCostDialog extends Activity implements View.OnClickListener {

    private RelativeLayout relativeLayoutCost5, relativeLayoutCost10, relativeLayoutCost20, relativeLayoutCost30;
    private PaperButton buttonCancelCost, buttonApplyCost;
    private EditText floatingEditAdditionalCost;
    private Intent returnIntent;
    private TextView textViewPrice, textViewMinValue, textViewMaxValue;
    /**
     * Old-mode trip price as received; Apply compares the price label against its string form to
     * detect a change.
     */
    private Double tripPrice;
    /**
     * Old-mode base price with any existing extra removed; the slider value is added to it to
     * build the price label.
     */
    private Double valuePrice;
    private boolean isNewCost;
    /**
     * New-mode starting price; it is both the slider's initial value and the "unchanged" text that
     * Apply checks against.
     */
    private double newTripPrice;
    /**
     * New-mode slider bounds, rounded up to whole numbers before use.
     */
    private int minValue, maxValue;
    private Slider sliderPrice;
    /**
     * New-mode base price, the trip price minus the current extra; Apply subtracts it from the
     * slider total to get the extra.
     */
    private double newCost;
    private ImageButton buttonMinus, buttonPlus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getResources().getString(R.string.mint_id));

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_additional_cost);
        relativeLayoutCost5 = (RelativeLayout) findViewById(R.id.relativeLayoutCost5);
        relativeLayoutCost5.setOnClickListener(this);
        relativeLayoutCost10 = (RelativeLayout) findViewById(R.id.relativeLayoutCost10);
        relativeLayoutCost10.setOnClickListener(this);
        relativeLayoutCost20 = (RelativeLayout) findViewById(R.id.relativeLayoutCost20);
        relativeLayoutCost20.setOnClickListener(this);
        relativeLayoutCost30 = (RelativeLayout) findViewById(R.id.relativeLayoutCost30);
        relativeLayoutCost30.setOnClickListener(this);

        buttonCancelCost = (PaperButton) findViewById(R.id.buttonCancelCost);
        buttonCancelCost.setOnClickListener(this);
        buttonApplyCost = (PaperButton) findViewById(R.id.buttonApplyCost);
        buttonApplyCost.setOnClickListener(this);

        floatingEditAdditionalCost = (EditText) findViewById(R.id.floatingEditAdditionalCost);

        textViewPrice = (TextView) findViewById(R.id.textViewPrice);
        textViewMinValue = (TextView) findViewById(R.id.textViewMinValue);
        textViewMaxValue = (TextView) findViewById(R.id.textViewMaxValue);
        sliderPrice = (Slider) findViewById(R.id.sliderPrice);

        buttonMinus = (ImageButton) findViewById(R.id.buttonMinus);
        buttonMinus.setOnClickListener(this);
        buttonPlus = (ImageButton) findViewById(R.id.buttonPlus);
        buttonPlus.setOnClickListener(this);



        // Defaults to false, so a caller that omits the flag gets the old mode.
        isNewCost = getIntent().getBooleanExtra("intent_additional_cost_is_new_cost", false);

        if (isNewCost) {
            // Math.ceil then an int cast turns a bound of 99.2 into 100, so the range and the
            // bound labels are whole numbers.
            minValue = (int) Math.ceil(getIntent().getDoubleExtra("intent_additional_cost_new_min_value", 0.));
            maxValue = (int) Math.ceil(getIntent().getDoubleExtra("intent_additional_cost_new_max_value", 0.));
            newTripPrice = getIntent().getDoubleExtra("intent_additional_cost_price_dialog", 0.);
            sliderPrice.setValueRange(minValue, maxValue, true);
            float tripPriceFloat = (float) newTripPrice;
            // In this mode the slider holds the total price, not the extra.
            sliderPrice.setValue(tripPriceFloat, false);
            textViewMinValue.setText(String.valueOf(minValue));
            textViewMaxValue.setText(String.valueOf(maxValue));
            textViewPrice.setText(String.valueOf(newTripPrice));
            floatingEditAdditionalCost.setText(String.valueOf(newTripPrice));

            String extraCost = getIntent().getStringExtra("intent_aditional_cost_count_dialog");
            double currentExtra = 0.;
            if (extraCost != null) {
                try {
                    currentExtra = Double.parseDouble(extraCost);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Example: price 120 with extra "20" gives newCost 100; an unparsable or missing extra
            // leaves currentExtra at 0, so newCost is 120.
            newCost = newTripPrice - currentExtra;
        } else {
            tripPrice = getIntent().getDoubleExtra("intent_additional_cost_price_dialog", 0.);
            textViewPrice.setText(String.valueOf(tripPrice));
            Log.wtf("OptimalTaxi", "ADD_COST = " + getIntent().getStringExtra("intent_aditional_cost_count_dialog") + ",TRIP_PRICE = " + tripPrice);
            // Blank, "0" and the literal text "null" are all treated as no extra and go to the
            // else branch.
            if (getIntent().getStringExtra("intent_aditional_cost_count_dialog") != null && !getIntent().getStringExtra("intent_aditional_cost_count_dialog").equals("") && !getIntent().getStringExtra("intent_aditional_cost_count_dialog").equals("0") && !getIntent().getStringExtra("intent_aditional_cost_count_dialog").equals("null")) {
                try {
                    // Integer parse first; a value such as "12.5" throws here and falls through to
                    // the double parse, which rounds it to 13.
                    int myNum = Integer.parseInt(getIntent().getStringExtra("intent_aditional_cost_count_dialog"));

                    // Example: trip 100 with extra "20" gives valuePrice 80.0, labels "80.0" and
                    // "160.0", a slider range of 0..80, and the slider at 20.
                    valuePrice = tripPrice - myNum;
                    textViewMinValue.setText(String.valueOf(valuePrice));
                    textViewMaxValue.setText(String.valueOf(valuePrice * 2));

                    // In this mode the slider holds the extra alone, capped at the whole part of
                    // the base price.
                    sliderPrice.setValueRange(0, valuePrice.intValue(), true);

                    sliderPrice.setValue(myNum, false);
                } catch(NumberFormatException nfe) {
                    Log.wtf("OptimalTaxi", "INT_COST error = " + nfe.getMessage());
                    try {
                        double doubleTemp = Double.parseDouble(getIntent().getStringExtra("intent_aditional_cost_count_dialog"));
                        int num = (int) Math.round(doubleTemp);

                        valuePrice = tripPrice - num;
                        textViewMinValue.setText(String.valueOf(valuePrice));
                        textViewMaxValue.setText(String.valueOf(valuePrice * 2));

                        sliderPrice.setValueRange(0, valuePrice.intValue(), true);

                        sliderPrice.setValue(num, false);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // The edit field shows the raw extra string even when both parses fail.
                floatingEditAdditionalCost.setText(getIntent().getStringExtra("intent_aditional_cost_count_dialog"));
            } else {
                // With no extra, the base is the full trip price and the slider starts at its
                // range minimum.
                textViewMinValue.setText(String.valueOf(tripPrice));
                textViewMaxValue.setText(String.valueOf(tripPrice * 2));
                sliderPrice.setValueRange(0, tripPrice.intValue(), true);
                valuePrice=tripPrice;
            }
        }

        // At either end of the slider the label gets the same text as the matching bound label,
        // which is what lets minus/plus stop there. Otherwise new mode shows the slider total and
        // old mode shows base plus slider, for example 80 + 20 giving "100.0".
        sliderPrice.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                if (isNewCost) {
                    if (sliderPrice.getValue() == sliderPrice.getMaxValue()) {
                        textViewPrice.setText(String.valueOf(maxValue));
                    } else if (sliderPrice.getValue() == sliderPrice.getMinValue()) {
                        textViewPrice.setText(String.valueOf(minValue));
                    } else {
                        textViewPrice.setText(String.valueOf(sliderPrice.getValue()));
                    }
                } else {
                    if (sliderPrice.getValue() == sliderPrice.getMaxValue()) {
                        textViewPrice.setText(String.valueOf(valuePrice * 2) );
                    } else if (sliderPrice.getValue() == sliderPrice.getMinValue()) {
                        textViewPrice.setText(String.valueOf(valuePrice));
                    } else {
                        textViewPrice.setText(String.valueOf(valuePrice + sliderPrice.getValue()));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayoutCost5:
                floatingEditAdditionalCost.setText("5");
                // New mode adds the tile to the base, e.g. 100 + 5 = 105 total; old mode sets the
                // slider to the extra 5 itself.
                sliderPrice.setValue((float) (isNewCost ? newCost : 0) + 5, false);
                break;
            case R.id.relativeLayoutCost10:
                floatingEditAdditionalCost.setText("10");
                sliderPrice.setValue((float) (isNewCost ? newCost : 0) + 10, false);
                break;
            case R.id.relativeLayoutCost20:
                floatingEditAdditionalCost.setText("20");
                sliderPrice.setValue((float) (isNewCost ? newCost : 0) + 20, false);
                break;
            case R.id.relativeLayoutCost30:
                floatingEditAdditionalCost.setText("30");
                sliderPrice.setValue((float) (isNewCost ? newCost : 0) + 30, false);
                break;
            case R.id.buttonMinus:
                // Stepping stops once the label text equals the bound label text, so both labels
                // must use the same formatting.
                if (!textViewPrice.getText().toString().equals(textViewMinValue.getText().toString())) {
                    sliderPrice.setValue(sliderPrice.getValue() - 1, false);
                }
                break;
            case R.id.buttonPlus:
                if (!textViewPrice.getText().toString().equals(textViewMaxValue.getText().toString())) {
                    sliderPrice.setValue(sliderPrice.getValue() + 1, false);
                }
                break;
            case R.id.buttonApplyCost:
                if (isNewCost) {
                    // An unchanged price only finishes, with no result set, which Android delivers
                    // to the caller as RESULT_CANCELED.
                    if (!textViewPrice.getText().toString().equals(String.valueOf(newTripPrice))) {
                        returnIntent = new Intent();
                        returnIntent.putExtra("additional_cost_dialog_cancel", "OK");
                        returnIntent.putExtra("additional_cost_is_from_new_cost", true);
                        Log.wtf("OptimalTaxi", "Dialog return cost = " + (sliderPrice.getValue() - newCost));
                        // Sends the extra as a double, e.g. slider 105 minus newCost 100 gives
                        // 5.0.
                        returnIntent.putExtra("additional_cost_dialog", sliderPrice.getValue() - newCost);
                        setResult(-1, returnIntent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    if (!textViewPrice.getText().toString().equals(String.valueOf(tripPrice))) {
                        returnIntent = new Intent();
                        returnIntent.putExtra("additional_cost_dialog_cancel", "OK");
                        returnIntent.putExtra("additional_cost_is_from_new_cost", false);
                        // Old mode sends the slider value itself as a string, e.g. "20.0", because
                        // here the slider already holds the extra.
                        returnIntent.putExtra("additional_cost_dialog", String.valueOf(sliderPrice.getValue()));
                        setResult(-1, returnIntent);
                        finish();
                    } else {
                        finish();
                    }
                }

                break;
            case R.id.buttonCancelCost:
                // Cancel also uses result code -1, so the caller must read the "CANCEL" extra to
                // know nothing was chosen.
                returnIntent = new Intent();
                returnIntent.putExtra("additional_cost_dialog_cancel", "CANCEL");
                setResult(-1, returnIntent);
                finish();
                break;
        }
    }
}
