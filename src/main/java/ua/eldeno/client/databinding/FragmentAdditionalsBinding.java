/*
 * Holds references to the views of the additionals layout, whose root is a CoordinatorLayout.
 * inflate inflates R.layout.fragment_additionals and hands it to bind, which looks up the close
 * and confirm buttons, the dim view, the list, the title container and the title text by id. bind
 * either builds the instance from all six or throws naming the first view not found.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentAdditionalsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Declared as a plain View, so callers get no subtype methods on it and the lookup accepts any
   * view with this id.
   */
  @NonNull
  public final View dim;

  @NonNull
  public final RecyclerView rvAdditionals;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentAdditionalsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull View dim, @NonNull RecyclerView rvAdditionals,
      @NonNull LinearLayout titleContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.dim = dim;
    this.rvAdditionals = rvAdditionals;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the inflated root, not the parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_additionals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in field order; the id assigned just before each one is what the error reports
      // if that lookup returns null.
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dim;
      View dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }

      id = R.id.rv_additionals;
      RecyclerView rvAdditionals = ViewBindings.findChildViewById(rootView, id);
      if (rvAdditionals == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentAdditionalsBinding((CoordinatorLayout) rootView, btnClose, btnConfirm, dim,
          rvAdditionals, titleContainer, tvTitle);
    }
    // Only reached via a break, with id still holding the value of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
