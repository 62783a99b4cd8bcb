/*
 * Holds typed references for the opti_custom_edit_text layout: a ConstraintLayout root with a
 * LinearLayout, two image views, a Material TextInputLayout and TextInputEditText, and two plain
 * text views. Both inflate overloads build the tree and delegate to bind, which can also be called
 * directly on an existing root. bind resolves seven ids in a fixed sequence and stops at the first
 * one absent, throwing a NullPointerException with that id's resource name; otherwise it returns a
 * binding whose fields never change afterwards.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ua.eldeno.client.R;

/**
 * A view binding class for the layout opti_custom_edit_text.xml.
 */
public final class OptiCustomEditTextBinding implements ViewBinding {
  /**
   * The root is only reachable through getRoot; none of the public fields refer to it.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout chooseCountryPhoneCode;

  public final ImageView countryFlag;

  public final ImageView imageViewCodePicker;

  /**
   * Resolved by its own id rather than through optiTextInputLayout, so both are available as
   * separate references.
   */
  public final TextInputEditText optiEditText;

  public final TextInputLayout optiTextInputLayout;

  public final TextView optiTextLabel;

  public final TextView optiTextSupport;

  private OptiCustomEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chooseCountryPhoneCode, @NonNull ImageView countryFlag,
      @NonNull ImageView imageViewCodePicker, @NonNull TextInputEditText optiEditText,
      @NonNull TextInputLayout optiTextInputLayout, @NonNull TextView optiTextLabel,
      @NonNull TextView optiTextSupport) {
    this.rootView = rootView;
    this.chooseCountryPhoneCode = chooseCountryPhoneCode;
    this.countryFlag = countryFlag;
    this.imageViewCodePicker = imageViewCodePicker;
    this.optiEditText = optiEditText;
    this.optiTextInputLayout = optiTextInputLayout;
    this.optiTextLabel = optiTextLabel;
    this.optiTextSupport = optiTextSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptiCustomEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, with parent only informing layout parameters; attaching is a
   * separate addView call made only when attachToParent is true.
   */
  @NonNull
  public static OptiCustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.opti_custom_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptiCustomEditTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Ids mix camelCase and snake_case names; each lookup uses the exact R.id constant, so
    // renaming an id in the layout requires the matching change here.
    missingId: {
      id = R.id.chooseCountryPhoneCode;
      LinearLayout chooseCountryPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountryPhoneCode == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.imageViewCodePicker;
      ImageView imageViewCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCodePicker == null) {
        break missingId;
      }

      id = R.id.opti_edit_text;
      TextInputEditText optiEditText = ViewBindings.findChildViewById(rootView, id);
      if (optiEditText == null) {
        break missingId;
      }

      id = R.id.opti_text_input_layout;
      TextInputLayout optiTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (optiTextInputLayout == null) {
        break missingId;
      }

      id = R.id.optiTextLabel;
      TextView optiTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (optiTextLabel == null) {
        break missingId;
      }

      id = R.id.optiTextSupport;
      TextView optiTextSupport = ViewBindings.findChildViewById(rootView, id);
      if (optiTextSupport == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new OptiCustomEditTextBinding((ConstraintLayout) rootView, chooseCountryPhoneCode,
          countryFlag, imageViewCodePicker, optiEditText, optiTextInputLayout, optiTextLabel,
          optiTextSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
