/*
 * Binds the opti_toast layout, whose root is a MotionLayout containing a CardView, an icon, and
 * title and body text views. The inflate overloads feed into bind, which looks up the four
 * children by id and returns the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

/**
 * A view binding class for the layout opti_toast.xml.
 */
public final class OptiToastBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, so getRoot returns that type directly and callers can use it without
   * casting.
   */
  private final MotionLayout rootView;

  public final AppCompatImageView ivIcon;

  /**
   * Despite its id, this is a descendant found by lookup, not the layout root; the root is the
   * MotionLayout in rootView.
   */
  public final CardView optiToastRoot;

  public final AppCompatTextView tvBody;

  public final AppCompatTextView tvTitle;

  private OptiToastBinding(@NonNull MotionLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull CardView optiToastRoot, @NonNull AppCompatTextView tvBody,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.optiToastRoot = optiToastRoot;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptiToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptiToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.opti_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptiToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The lookup order iv_icon, opti_toast_root, tv_body, tv_title decides which id the error
    // reports when several are missing.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.opti_toast_root;
      CardView optiToastRoot = ViewBindings.findChildViewById(rootView, id);
      if (optiToastRoot == null) {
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

      // A root that is not a MotionLayout fails here with ClassCastException after all children
      // were found.
      return new OptiToastBinding((MotionLayout) rootView, ivIcon, optiToastRoot, tvBody, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
