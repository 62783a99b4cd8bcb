/*
 * Gives typed access to the six required child views of the fragment_service_info layout. The two
 * inflate overloads share one path that inflates the layout, optionally attaches it to a parent,
 * and then calls bind. bind checks each child by ID in a fixed order and builds the binding only
 * when all are present, so no field can be null. getRoot returns the ConstraintLayout that holds
 * them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentServiceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnLearnMore;

  @NonNull
  public final AppCompatButton btnOrder;

  @NonNull
  public final AppCompatImageView ivServiceImage;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found all six views.
   */
  private FragmentServiceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnLearnMore,
      @NonNull AppCompatButton btnOrder, @NonNull AppCompatImageView ivServiceImage,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLearnMore = btnLearnMore;
    this.btnOrder = btnOrder;
    this.ivServiceImage = ivServiceImage;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned view is the exact root passed to bind, so any change made through it shows up
    // in the displayed hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentServiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the root element are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams that fit the parent,
    // and leaves adding it to the step below.
    View root = inflater.inflate(R.layout.fragment_service_info, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any missing child breaks out of this labeled block, leaving id set to that child's ID for
    // the error below.
    missingId: {
      id = R.id.btn_close;
      // The generic lookup casts its result to AppCompatImageView, so a view with this ID but of
      // another type throws a ClassCastException instead of being reported as missing.
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_learn_more;
      AppCompatButton btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.btn_order;
      AppCompatButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.iv_service_image;
      AppCompatImageView ivServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceImage == null) {
        break missingId;
      }

      id = R.id.tv_body;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if only tv_title were missing, all five earlier lookups would succeed and this
      // line would not run, and the message would name tv_title. The root is cast rather than
      // looked up, so it must be a ConstraintLayout.
      return new FragmentServiceInfoBinding((ConstraintLayout) rootView, btnClose, btnLearnMore,
          btnOrder, ivServiceImage, tvBody, tvTitle);
    }
    // The resource name, in package:type/entry form, replaces the raw integer so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
