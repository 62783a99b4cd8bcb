/*
 * Exposes the image, description text and name text of the item_car_class_page layout as typed
 * fields. The two inflate paths lead to bind. bind resolves the three children in field order and
 * throws a NullPointerException naming the first missing id. It then casts the root to
 * ConstraintLayout, which getRoot returns.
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

public final class ItemCarClassPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClassImage;

  @NonNull
  public final AppCompatTextView tvClassDesc;

  @NonNull
  public final AppCompatTextView tvClassName;

  private ItemCarClassPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClassImage, @NonNull AppCompatTextView tvClassDesc,
      @NonNull AppCompatTextView tvClassName) {
    this.rootView = rootView;
    this.ivClassImage = ivClassImage;
    this.tvClassDesc = tvClassDesc;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarClassPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarClassPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that root is the item view, not the parent. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_car_class_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarClassPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_class_image;
      AppCompatImageView ivClassImage = ViewBindings.findChildViewById(rootView, id);
      if (ivClassImage == null) {
        break missingId;
      }

      id = R.id.tv_class_desc;
      AppCompatTextView tvClassDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDesc == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      AppCompatTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view, so every public field is non-null here.
      return new ItemCarClassPageBinding((ConstraintLayout) rootView, ivClassImage, tvClassDesc,
          tvClassName);
    }
    // For example, if tv_class_desc is absent, id still holds that value from the second step, and
    // its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
