/*
 * Binds the dialog_fragment_safety layout, a ConstraintLayout root with a MaterialDivider, a plain
 * view, two LinearLayout containers and a title, to typed fields. Inflation runs through bind,
 * which looks up five ids in order and builds the binding only when all are found, otherwise
 * throwing with the first missing id's resource name.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ua.eldeno.client.R;

public final class DialogFragmentSafetyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final View greyRectangle;

  @NonNull
  public final LinearLayout policeContainer;

  @NonNull
  public final LinearLayout supportContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private DialogFragmentSafetyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull View greyRectangle,
      @NonNull LinearLayout policeContainer, @NonNull LinearLayout supportContainer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.greyRectangle = greyRectangle;
    this.policeContainer = policeContainer;
    this.supportContainer = supportContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's XML layout attributes produce no layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and returns the layout's own root; attaching happens below only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSafetyBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider must be a Material MaterialDivider; any other view under this id throws
      // ClassCastException on assignment.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.grey_rectangle;
      // Typed as View, so any widget kind under grey_rectangle is accepted.
      View greyRectangle = ViewBindings.findChildViewById(rootView, id);
      if (greyRectangle == null) {
        break missingId;
      }

      id = R.id.police_container;
      LinearLayout policeContainer = ViewBindings.findChildViewById(rootView, id);
      if (policeContainer == null) {
        break missingId;
      }

      id = R.id.support_container;
      LinearLayout supportContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogFragmentSafetyBinding((ConstraintLayout) rootView, divider, greyRectangle,
          policeContainer, supportContainer, tvTitle);
    }
    // Example: with police_container absent, id holds R.id.police_container, so the message names
    // that id and support_container and tv_title go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
