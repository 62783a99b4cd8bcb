/*
 * Binds the inability-to-call layout, a LinearLayout root holding a close image and three
 * LinearLayout entries, each found by id. Both inflate overloads end in bind, which checks the
 * four views in the written order and throws a NullPointerException naming the first one it cannot
 * find. Callers use the returned object's final fields and getRoot, and no view is searched for
 * again after bind.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentInabilityToCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * The three btn_ support entries are LinearLayout containers, not Button subclasses.
   */
  @NonNull
  public final LinearLayout btnFacebookSupport;

  @NonNull
  public final LinearLayout btnTelegramSupport;

  @NonNull
  public final LinearLayout btnViberSupport;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentInabilityToCallBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull LinearLayout btnFacebookSupport,
      @NonNull LinearLayout btnTelegramSupport, @NonNull LinearLayout btnViberSupport) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFacebookSupport = btnFacebookSupport;
    this.btnTelegramSupport = btnTelegramSupport;
    this.btnViberSupport = btnViberSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInabilityToCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInabilityToCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the optional parent supplies layout params only and attaching is
    // left to the flag below. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_inability_to_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInabilityToCallBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_facebook_support;
      LinearLayout btnFacebookSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookSupport == null) {
        break missingId;
      }

      id = R.id.btn_telegram_support;
      LinearLayout btnTelegramSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegramSupport == null) {
        break missingId;
      }

      id = R.id.btn_viber_support;
      LinearLayout btnViberSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnViberSupport == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child was found.
      return new FragmentInabilityToCallBinding((LinearLayout) rootView, btnClose,
          btnFacebookSupport, btnTelegramSupport, btnViberSupport);
    }
    // id still holds the lookup that failed. A missing btn_viber_support, for example, is reported
    // as the package name followed by :id/btn_viber_support.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
