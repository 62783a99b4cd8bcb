/*
 * View binding for the ad banner dialog. It inflates the layout, finds the close and done
 * controls, the image and the two texts by id, and holds them as final fields. inflate always
 * inflates without attaching and adds the view to the parent itself when asked. bind then resolves
 * the children. A binding is built only once every required view is found; otherwise bind throws.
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

/**
 * Binds R.layout.dialog_ad_banner: its views under a ConstraintLayout root.
 */
public final class DialogAdBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which ensures every field is non-null.
   */
  private DialogAdBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatButton btnDone,
      @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvBody,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.ivImage = ivImage;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false still applies the parent's layout params, and
    // addView then adds the view exactly once. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBannerBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the view that was absent.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below. Only full
    // success returns from inside it.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      // The cast needs the layout's top view to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogAdBannerBinding((ConstraintLayout) rootView, btnClose, btnDone, ivImage, tvBody, tvTitle);
    }
    // The message gives the full resource name, of the form package:id/btn_done, for the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
