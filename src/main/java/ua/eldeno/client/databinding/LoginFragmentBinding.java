/*
 * Wraps the login_fragment layout and exposes eleven required children as typed fields: one
 * button, one edit text, a LinearLayoutCompat, a nested ConstraintLayout, three image views, a
 * progress bar and three text views. inflate creates the layout and passes its root to bind. bind
 * resolves each child by id in a fixed order, builds the holder only when all eleven are present,
 * and otherwise throws, naming the first id not found. getRoot returns the outer ConstraintLayout.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is a different view from
   * editUserPhoneLayout, even though both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final LinearLayoutCompat chooseCountryPhoneCode;

  @NonNull
  public final AppCompatImageView countryFlag;

  /**
   * A ConstraintLayout nested inside the root, as opposed to the root itself, so it has to be
   * found by id like the other children.
   */
  @NonNull
  public final ConstraintLayout editUserPhoneLayout;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView imageViewCodePicker;

  @NonNull
  public final AppCompatImageView ivClearNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvCountryPhoneCode;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind calls it only after every one of the eleven lookups has returned non-null.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull LinearLayoutCompat chooseCountryPhoneCode,
      @NonNull AppCompatImageView countryFlag, @NonNull ConstraintLayout editUserPhoneLayout,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatImageView imageViewCodePicker,
      @NonNull AppCompatImageView ivClearNumber, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvCountryPhoneCode, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chooseCountryPhoneCode = chooseCountryPhoneCode;
    this.countryFlag = countryFlag;
    this.editUserPhoneLayout = editUserPhoneLayout;
    this.etPhone = etPhone;
    this.imageViewCodePicker = imageViewCodePicker;
    this.ivClearNumber = ivClearNumber;
    this.progressBar = progressBar;
    this.tvCountryPhoneCode = tvCountryPhoneCode;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout's root gets no container-based layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent; the parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The first failed lookup ends the block, so with countryFlag and tvTitle both absent only
    // countryFlag is reported; later ids are never checked.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chooseCountryPhoneCode;
      LinearLayoutCompat chooseCountryPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountryPhoneCode == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      AppCompatImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.editUserPhoneLayout;
      // findChildViewById calls findViewById on each child of the root, which searches their whole
      // subtrees, so views inside nested containers are found regardless of depth.
      ConstraintLayout editUserPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (editUserPhoneLayout == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imageViewCodePicker;
      AppCompatImageView imageViewCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCodePicker == null) {
        break missingId;
      }

      id = R.id.ivClearNumber;
      AppCompatImageView ivClearNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivClearNumber == null) {
        break missingId;
      }

      // The resource id is named progress_bar while the field is progressBar, so a failure message
      // shows progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCountryPhoneCode;
      AppCompatTextView tvCountryPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new LoginFragmentBinding((ConstraintLayout) rootView, btnContinue,
          chooseCountryPhoneCode, countryFlag, editUserPhoneLayout, etPhone, imageViewCodePicker,
          ivClearNumber, progressBar, tvCountryPhoneCode, tvSubTitle, tvTitle);
    }
    // The id holds the lookup that failed, and getResourceName expands it to its full
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
