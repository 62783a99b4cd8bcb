/*
 * Gives typed access to the menu_item layout: a ConstraintLayout root holding an icon, two text
 * views and a nested ConstraintLayout. Inflation and binding follow one path, since both inflate
 * overloads end in bind, and bind checks the four ids in field order before building the immutable
 * holder.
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
 * A view binding class for the layout menu_item.xml.
 */
public final class MenuItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; service_container is a separate descendant, not this root.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivIconMenu;

  public final AppCompatTextView labelNew;

  public final ConstraintLayout serviceContainer;

  public final AppCompatTextView tvMenuName;

  /**
   * Stores references only and does no checks, relying on bind for non-null views from one tree.
   */
  private MenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIconMenu, @NonNull AppCompatTextView labelNew,
      @NonNull ConstraintLayout serviceContainer, @NonNull AppCompatTextView tvMenuName) {
    this.rootView = rootView;
    this.ivIconMenu = ivIconMenu;
    this.labelNew = labelNew;
    this.serviceContainer = serviceContainer;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent on request, so the caller chooses
   * between a detached view and one already added to parent.
   */
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A null lookup breaks out of this block with id naming the view that was not found, and the
    // code after the block converts it to a resource name for the exception.
    missingId: {
      id = R.id.ivIconMenu;
      AppCompatImageView ivIconMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMenu == null) {
        break missingId;
      }

      id = R.id.label_new;
      AppCompatTextView labelNew = ViewBindings.findChildViewById(rootView, id);
      if (labelNew == null) {
        break missingId;
      }

      id = R.id.service_container;
      ConstraintLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      AppCompatTextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      return new MenuItemBinding((ConstraintLayout) rootView, ivIconMenu, labelNew,
          serviceContainer, tvMenuName);
    }
    // Only reached after a break, so id always holds an id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
