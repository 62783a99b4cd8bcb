/*
 * Gives typed access to the views of the item_address_to_info layout: an address card, an
 * add-address card, an arrow icon, a stop container and two text views. Both inflate overloads end
 * in bind, and a caller that already holds an inflated root can call bind directly. bind looks up
 * each child by id, in the order its fields are declared. It throws a NullPointerException that
 * names the first id it cannot find. The root must be a ConstraintLayout, because bind casts it to
 * that type for both the private root and the itemAddressToInfo field.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class ItemAddressToInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addressContainer;

  @NonNull
  public final CardView btnAddAddress;

  /**
   * Refers to the same object as the private root. bind sets it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout itemAddressToInfo;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final CardView stopContainer;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvStopCount;

  private ItemAddressToInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addressContainer, @NonNull CardView btnAddAddress,
      @NonNull ConstraintLayout itemAddressToInfo, @NonNull AppCompatImageView ivArrow,
      @NonNull CardView stopContainer, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvStopCount) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.btnAddAddress = btnAddAddress;
    this.itemAddressToInfo = itemAddressToInfo;
    this.ivArrow = ivArrow;
    this.stopContainer = stopContainer;
    this.tvAddress = tvAddress;
    this.tvStopCount = tvStopCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressToInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressToInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build fitting layout params. Attaching is done by
    // hand below, so the item's own root is returned instead of the parent. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_address_to_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressToInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.address_container;
      CardView addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.btn_add_address;
      CardView btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken as this view.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemAddressToInfo = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.stop_container;
      CardView stopContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_stop_count;
      AppCompatTextView tvStopCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStopCount == null) {
        break missingId;
      }

      return new ItemAddressToInfoBinding((ConstraintLayout) rootView, addressContainer,
          btnAddAddress, itemAddressToInfo, ivArrow, stopContainer, tvAddress, tvStopCount);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable name for the
    // message, such as one ending in "id/tv_address".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
