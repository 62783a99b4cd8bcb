/*
 * Binds the dialog_fragment_avatar_choose layout, a ConstraintLayout root with two LinearLayout
 * containers, a MaterialDivider and a plain view, to typed fields. The inflate overloads inflate
 * without attaching, attach on request, and pass the root to bind, which resolves four ids in
 * order and throws on the first absent one.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ua.eldeno.client.R;

public final class DialogFragmentAvatarChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cameraContainer;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final LinearLayout galleryContainer;

  @NonNull
  public final View greyRectangle;

  /**
   * Stores views already resolved by bind; nothing here copies them or checks them again.
   */
  private DialogFragmentAvatarChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cameraContainer, @NonNull MaterialDivider divider,
      @NonNull LinearLayout galleryContainer, @NonNull View greyRectangle) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.divider = divider;
    this.galleryContainer = galleryContainer;
    this.greyRectangle = greyRectangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAvatarChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAvatarChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not the parent, and
    // bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_fragment_avatar_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAvatarChooseBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.camera_container;
      // A view with this id that is not a LinearLayout makes this assignment throw
      // ClassCastException.
      LinearLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gallery_container;
      LinearLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.grey_rectangle;
      // grey_rectangle is bound as View, so it is accepted whatever its concrete widget type.
      View greyRectangle = ViewBindings.findChildViewById(rootView, id);
      if (greyRectangle == null) {
        break missingId;
      }

      // Reached only when all four locals are non-null; the root cast requires a ConstraintLayout
      // at the top of the layout.
      return new DialogFragmentAvatarChooseBinding((ConstraintLayout) rootView, cameraContainer,
          divider, galleryContainer, greyRectangle);
    }
    // Example: with camera_container and divider both absent, id still holds
    // R.id.camera_container, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
