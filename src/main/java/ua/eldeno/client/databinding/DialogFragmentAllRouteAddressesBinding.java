/*
 * Binds the dialog_fragment_all_route_addresses layout, a ConstraintLayout root holding a linear
 * container, a button, a plain view, two image views and a title, to typed fields. Inflation
 * always goes through bind, which checks six ids in order and stops at the first that has no view.
 * The returned object exposes each widget as a final field and the root through getRoot; it keeps
 * no other state.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class DialogFragmentAllRouteAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container is bound here; this class adds no child views to it.
   */
  @NonNull
  public final LinearLayoutCompat addressesContainer;

  @NonNull
  public final AppCompatButton btnHide;

  /**
   * Typed as plain View, so whatever widget carries grey_rectangle passes the lookup; the other
   * locals throw ClassCastException on assignment if the found view is not of their declared type.
   */
  @NonNull
  public final View greyRectangle;

  @NonNull
  public final AppCompatImageView ivPinBlue;

  @NonNull
  public final AppCompatImageView ivPinGreen;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind, after all six lookups have returned non-null views.
   */
  private DialogFragmentAllRouteAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat addressesContainer, @NonNull AppCompatButton btnHide,
      @NonNull View greyRectangle, @NonNull AppCompatImageView ivPinBlue,
      @NonNull AppCompatImageView ivPinGreen, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.addressesContainer = addressesContainer;
    this.btnHide = btnHide;
    this.greyRectangle = greyRectangle;
    this.ivPinBlue = ivPinBlue;
    this.ivPinGreen = ivPinGreen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAllRouteAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the caller must add
    // getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAllRouteAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a supplied parent only lends layout params; attachToParent
    // then decides separately whether addView runs, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_all_route_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAllRouteAddressesBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addresses_container;
      // Lookups run in declaration order, so if several views are absent, only the first one, here
      // addresses_container, is named in the exception.
      LinearLayoutCompat addressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressesContainer == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      AppCompatButton btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.grey_rectangle;
      View greyRectangle = ViewBindings.findChildViewById(rootView, id);
      if (greyRectangle == null) {
        break missingId;
      }

      id = R.id.iv_pin_blue;
      AppCompatImageView ivPinBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivPinBlue == null) {
        break missingId;
      }

      id = R.id.iv_pin_green;
      AppCompatImageView ivPinGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivPinGreen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view is
      // of another type.
      return new DialogFragmentAllRouteAddressesBinding((ConstraintLayout) rootView,
          addressesContainer, btnHide, greyRectangle, ivPinBlue, ivPinGreen, tvTitle);
    }
    // getResourceName turns the stored int id into its package:id/name form, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
