/*
 * Gives typed access to the root and four required child views of the item_addition layout. The
 * inflate overloads inflate that layout and pass its root to bind, and callers can also call bind
 * on a view inflated elsewhere. bind resolves two image views and two text views by ID in a fixed
 * order. It builds the instance only when every one is found, and otherwise throws, naming the
 * first absent ID.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class ItemAdditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvAdditionCost;

  @NonNull
  public final AppCompatTextView tvAdditionName;

  /**
   * Parameters come in pairs of the same type, ivIcon with ivSelected and tvAdditionCost with
   * tvAdditionName. Swapping either pair in the bind call would still compile but would bind the
   * wrong views.
   */
  private ItemAdditionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvAdditionCost,
      @NonNull AppCompatTextView tvAdditionName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelected = ivSelected;
    this.tvAdditionCost = tvAdditionCost;
    this.tvAdditionName = tvAdditionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent only provides layout parameters, and any
    // attaching happens through the addView below.
    View root = inflater.inflate(R.layout.item_addition, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure. If iv_icon is absent, id stays R.id.iv_icon and the
      // other three IDs are never searched.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_addition_cost;
      AppCompatTextView tvAdditionCost = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionCost == null) {
        break missingId;
      }

      id = R.id.tv_addition_name;
      AppCompatTextView tvAdditionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ItemAdditionBinding((ConstraintLayout) rootView, ivIcon, ivSelected, tvAdditionCost,
          tvAdditionName);
    }
    // getResourceName converts the failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
