/*
 * Binds the corporate-manual layout, holding its root ConstraintLayout and three required
 * controls: two image views and one button. The inflate overloads inflate the layout and hand the
 * root to bind. bind constructs the binding only after all three children are found, and throws a
 * NullPointerException naming the first missing one otherwise.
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

public final class FragmentCorporateManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView btnSupport;

  /**
   * Private, so only bind creates instances, and only once every control was found.
   */
  private FragmentCorporateManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatImageView btnSupport) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.btnSupport = btnSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorporateManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorporateManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; parent only supplies layout params. Attaching happens
    // through addView when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_corporate_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorporateManualBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it pointing at the view that was
      // not found.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_support;
      AppCompatImageView btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      // The root view is cast here, so bind fails with a ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new FragmentCorporateManualBinding((ConstraintLayout) rootView, btnBack, btnOk,
          btnSupport);
    }
    // Example: if btn_ok is absent, btn_back is found, then the block breaks with id equal to
    // R.id.btn_ok. The message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
