/*
 * Holds typed references to the divider, selection icon and reason text of the item_cancel_reason
 * layout. Both inflate overloads lead to bind, which resolves the three children in order. bind
 * throws a NullPointerException naming the first id it cannot find, and casts the root to
 * ConstraintLayout after all three children are found.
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

import com.google.android.material.divider.MaterialDivider;

import ua.eldeno.client.R;

public final class ItemCancelReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvReason;

  private ItemCancelReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull AppCompatImageView ivSelected,
      @NonNull AppCompatTextView tvReason) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSelected = ivSelected;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cancel_reason, parent, false);
    if (attachToParent) {
      // Nothing guards a null parent here, so attachToParent = true with a null parent fails in
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelReasonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      AppCompatTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of the wrong type therefore
      // shows up as a ClassCastException, not as the missing-view error.
      return new ItemCancelReasonBinding((ConstraintLayout) rootView, divider, ivSelected,
          tvReason);
    }
    // id still holds the lookup that failed; for example, if only ivSelected is absent, the name
    // reported is the one for iv_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
