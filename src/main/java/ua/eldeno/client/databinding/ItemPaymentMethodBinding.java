/*
 * Inflates or wraps the payment-method row layout and holds typed references to its five children:
 * two image views, a radio button and two text views. Both inflate overloads end in bind, which
 * looks up each child under the given root. It either returns a holder with every field filled or
 * throws, naming the first child it could not find. Callers read the public fields directly and
 * reach the root through getRoot.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

/**
 * Every field is final and non-null once construction succeeds, so a holder never exists with only
 * part of its views.
 */
public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView ivPaymentIcon;

  @NonNull
  public final AppCompatRadioButton rbSelected;

  @NonNull
  public final AppCompatTextView tvBonusAmount;

  @NonNull
  public final AppCompatTextView tvPaymentName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView ivPaymentIcon,
      @NonNull AppCompatRadioButton rbSelected, @NonNull AppCompatTextView tvBonusAmount,
      @NonNull AppCompatTextView tvPaymentName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivPaymentIcon = ivPaymentIcon;
    this.rbSelected = rbSelected;
    this.tvBonusAmount = tvBonusAmount;
    this.tvPaymentName = tvPaymentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes from XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which bind needs for its cast; a given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in the order below and stop at the first miss, so if both rb_selected and
    // tv_payment_name are absent the message names only rb_selected.
    missingId: {
      id = R.id.btn_delete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_payment_icon;
      AppCompatImageView ivPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      id = R.id.rb_selected;
      AppCompatRadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      id = R.id.tv_bonus_amount;
      AppCompatTextView tvBonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_name;
      AppCompatTextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemPaymentMethodBinding((ConstraintLayout) rootView, btnDelete, ivPaymentIcon,
          rbSelected, tvBonusAmount, tvPaymentName);
    }
    // getResourceName returns the full package:type/entry name of the failing id, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
