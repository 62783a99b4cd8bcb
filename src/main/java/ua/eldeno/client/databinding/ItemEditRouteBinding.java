/*
 * View binding for the route-editing list item. It inflates the item layout, finds its remove
 * control and address text, and keeps them with the ConstraintLayout root. inflate adds the view
 * to the parent only when asked and then hands it to bind. bind either builds a binding with both
 * views or throws with the first absent id.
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

/**
 * Binds R.layout.item_edit_route: its views under a ConstraintLayout root.
 */
public final class ItemEditRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final AppCompatTextView tvAddress;

  /**
   * Reached only from bind, after both views were found.
   */
  private ItemEditRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnRemove,
      @NonNull AppCompatTextView tvAddress) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand lets a null parent work when
    // attachToParent is false, which the one-argument inflate relies on.
    View root = inflater.inflate(R.layout.item_edit_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_remove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // Lookups run in order, so if both views are absent the error names btn_remove.
      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      return new ItemEditRouteBinding((ConstraintLayout) rootView, btnRemove, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
