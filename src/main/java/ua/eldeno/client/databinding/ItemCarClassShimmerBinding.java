/*
 * Binds the two views of the item_car_class_shimmer card layout: an icon and a car-type text view.
 * It uses the same two ids that ItemCarClassBinding looks up, but inflates a different layout.
 * Inflating goes through bind, which checks both ids in order and throws a NullPointerException
 * naming the first one absent. The root must be a CardView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class ItemCarClassShimmerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCarType;

  private ItemCarClassShimmerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvCarType) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCarType = tvCarType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarClassShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarClassShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching happens below. attachToParent = true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.item_car_class_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarClassShimmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      AppCompatTextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      // The root is cast to CardView after both children are found. Another root type fails here
      // with ClassCastException.
      return new ItemCarClassShimmerBinding((CardView) rootView, ivIcon, tvCarType);
    }
    // If iv_icon is absent, the break comes before tv_car_type is checked, so the message names
    // iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
