/*
 * Binds the three required child views of the fragment_lost_things layout, plus its
 * ConstraintLayout root, to typed fields. inflate builds the hierarchy and delegates to bind. bind
 * checks each child by id in declaration order and either returns a fully populated instance or
 * throws a NullPointerException naming the first absent id.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentLostThingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCallDriver;

  /**
   * Declared as an AppCompatImageView, so the view with id btn_close must be an image view. Any
   * other type makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnSupport;

  private FragmentLostThingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCallDriver, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatButton btnSupport) {
    this.rootView = rootView;
    this.btnCallDriver = btnCallDriver;
    this.btnClose = btnClose;
    this.btnSupport = btnSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLostThingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLostThingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lost_things, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLostThingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.btn_call_driver;
      // findChildViewById searches the subtrees beneath rootView, so a child is found at any
      // depth, but rootView's own id is never matched.
      AppCompatButton btnCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDriver == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_support;
      AppCompatButton btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      return new FragmentLostThingsBinding((ConstraintLayout) rootView, btnCallDriver, btnClose,
          btnSupport);
    }
    // Reached only through a break. getResourceName turns the int id into a name such as
    // ua.eldeno.client:id/btn_support for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
