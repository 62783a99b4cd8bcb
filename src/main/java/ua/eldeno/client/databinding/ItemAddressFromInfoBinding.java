/*
 * Gives typed access to the CardView root of the item_address_from_info layout and three required
 * child views. The root is also exposed a second time as a public field. Both inflate overloads
 * inflate the layout and pass its root to bind. bind takes the root by cast, then looks up the
 * remaining views by ID in a fixed order. It builds the instance only when all are found, and
 * otherwise throws, naming the first absent ID.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class ItemAddressFromInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field refers to the same object as rootView; bind sets both from the view it receives.
   */
  @NonNull
  public final CardView itemAddressFromInfo;

  /**
   * A second CardView, separate from the root, found by ID among the root's descendants.
   */
  @NonNull
  public final CardView timeContainer;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemAddressFromInfoBinding(@NonNull CardView rootView,
      @NonNull CardView itemAddressFromInfo, @NonNull CardView timeContainer,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.itemAddressFromInfo = itemAddressFromInfo;
    this.timeContainer = timeContainer;
    this.tvAddress = tvAddress;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressFromInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressFromInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_from_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressFromInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches only below the given view, so the root's own entry is taken by
      // casting instead. Because the cast runs before any lookup, a root that is not a CardView
      // throws ClassCastException before any missing ID can be reported.
      CardView itemAddressFromInfo = (CardView) rootView;

      id = R.id.time_container;
      // If time_container is absent, id stays R.id.time_container and the remaining lookups are
      // skipped.
      CardView timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as itemAddressFromInfo.
      return new ItemAddressFromInfoBinding((CardView) rootView, itemAddressFromInfo, timeContainer,
          tvAddress, tvTime);
    }
    // getResourceName turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
