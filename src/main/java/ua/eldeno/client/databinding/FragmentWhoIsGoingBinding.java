/*
 * Gives typed access to the root and eighteen required child views of the fragment_who_is_going
 * layout. The inflate overloads inflate that layout and pass the root to bind, which can also be
 * called on a view inflated elsewhere. bind resolves the children one by one in field-name order.
 * Each lookup must succeed before the next one runs, and the instance is built only after all of
 * them succeed. Any absent ID stops the search and is reported by name in a NullPointerException.
 * All fields are final and set once, so a built instance never holds a null view.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ua.eldeno.client.R;
import ua.eldeno.client.ui.custom.OptiInputTextView;

public final class FragmentWhoIsGoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView btnOpenContacts;

  @NonNull
  public final LinearLayout chooseCountryPhoneCode;

  /**
   * This is a second ConstraintLayout, separate from rootView; it comes from a lookup by ID among
   * the root's descendants.
   */
  @NonNull
  public final ConstraintLayout contactPhoneContainer;

  @NonNull
  public final AppCompatImageView countryFlag;

  /**
   * This field's type is a project class, so the view with ID et_name must be an OptiInputTextView
   * or a subclass. findChildViewById returns it through a generic cast, so a mismatched class
   * throws ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final OptiInputTextView etName;

  @NonNull
  public final AppCompatEditText etPhone;

  /**
   * firstDivider and secondDivider share a type and are told apart only by their IDs,
   * first_divider and second_divider.
   */
  @NonNull
  public final MaterialDivider firstDivider;

  @NonNull
  public final LinearLayout iamContainer;

  @NonNull
  public final AppCompatImageView imageViewCodePicker;

  @NonNull
  public final AppCompatImageView ivIamSelected;

  @NonNull
  public final AppCompatImageView ivSomeoneSelected;

  @NonNull
  public final MaterialDivider secondDivider;

  @NonNull
  public final LinearLayout someoneContainer;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppCompatTextView tvCountryPhoneCode;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters follow the fields sorted by name, 19 in all with the root. Many share a type: seven
   * image views, four linear layouts, two dividers and two text views. Swapping two of them in the
   * bind call would still compile but would bind the wrong views.
   */
  private FragmentWhoIsGoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatImageView btnOpenContacts, @NonNull LinearLayout chooseCountryPhoneCode,
      @NonNull ConstraintLayout contactPhoneContainer, @NonNull AppCompatImageView countryFlag,
      @NonNull OptiInputTextView etName, @NonNull AppCompatEditText etPhone,
      @NonNull MaterialDivider firstDivider, @NonNull LinearLayout iamContainer,
      @NonNull AppCompatImageView imageViewCodePicker, @NonNull AppCompatImageView ivIamSelected,
      @NonNull AppCompatImageView ivSomeoneSelected, @NonNull MaterialDivider secondDivider,
      @NonNull LinearLayout someoneContainer, @NonNull LinearLayout titleContainer,
      @NonNull AppCompatTextView tvCountryPhoneCode, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnOpenContacts = btnOpenContacts;
    this.chooseCountryPhoneCode = chooseCountryPhoneCode;
    this.contactPhoneContainer = contactPhoneContainer;
    this.countryFlag = countryFlag;
    this.etName = etName;
    this.etPhone = etPhone;
    this.firstDivider = firstDivider;
    this.iamContainer = iamContainer;
    this.imageViewCodePicker = imageViewCodePicker;
    this.ivIamSelected = ivIamSelected;
    this.ivSomeoneSelected = ivSomeoneSelected;
    this.secondDivider = secondDivider;
    this.someoneContainer = someoneContainer;
    this.titleContainer = titleContainer;
    this.tvCountryPhoneCode = tvCountryPhoneCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentWhoIsGoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhoIsGoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. The addView
    // below does the attaching, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_who_is_going, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhoIsGoingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure, so later IDs are never searched. If both etPhone and
      // tvTitle are absent, id ends as R.id.etPhone, and only that name appears in the message.
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_open_contacts;
      AppCompatImageView btnOpenContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenContacts == null) {
        break missingId;
      }

      // The IDs mix snake_case and camelCase, so each R.id name must match the layout exactly as
      // written there.
      id = R.id.chooseCountryPhoneCode;
      LinearLayout chooseCountryPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountryPhoneCode == null) {
        break missingId;
      }

      id = R.id.contact_phone_container;
      ConstraintLayout contactPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneContainer == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      AppCompatImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.et_name;
      // The assignment to OptiInputTextView is where a view of the wrong class under et_name would
      // fail.
      OptiInputTextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.first_divider;
      MaterialDivider firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.iam_container;
      LinearLayout iamContainer = ViewBindings.findChildViewById(rootView, id);
      if (iamContainer == null) {
        break missingId;
      }

      id = R.id.imageViewCodePicker;
      AppCompatImageView imageViewCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCodePicker == null) {
        break missingId;
      }

      id = R.id.iv_iam_selected;
      AppCompatImageView ivIamSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivIamSelected == null) {
        break missingId;
      }

      id = R.id.iv_someone_selected;
      AppCompatImageView ivSomeoneSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSomeoneSelected == null) {
        break missingId;
      }

      id = R.id.second_divider;
      MaterialDivider secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.someone_container;
      LinearLayout someoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (someoneContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvCountryPhoneCode;
      AppCompatTextView tvCountryPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Arguments must keep the
      // constructor's parameter order, since the types alone do not prevent a mix-up.
      return new FragmentWhoIsGoingBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          btnOpenContacts, chooseCountryPhoneCode, contactPhoneContainer, countryFlag, etName,
          etPhone, firstDivider, iamContainer, imageViewCodePicker, ivIamSelected, ivSomeoneSelected,
          secondDivider, someoneContainer, titleContainer, tvCountryPhoneCode, tvTitle);
    }
    // Only reached through a break, so id holds the single ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, with the full resource name appended to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
