/*
 * Binds the corporate-admin layout: a root ConstraintLayout with eight required children, namely
 * three text-style buttons, two image views used as buttons, another image, and two text views.
 * Either inflate overload inflates the layout and passes it to bind. bind resolves each child in
 * turn and constructs the binding only when none is missing. Because the constructor is private
 * and called only from there, every binding a caller holds has all of its fields set.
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

public final class FragmentCorporateAdminBinding implements ViewBinding {
  /**
   * Private; returned by getRoot. It is set from the view given to bind, cast to ConstraintLayout,
   * so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as an image view, not a button widget, so the layout is expected to declare it as an
   * image.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnCreateCabinet;

  @NonNull
  public final AppCompatButton btnGoToCabinet;

  @NonNull
  public final AppCompatButton btnHowToOrder;

  @NonNull
  public final AppCompatImageView btnSupport;

  @NonNull
  public final AppCompatImageView ivDog;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that construction can only happen inside bind after all eight lookups succeed.
   */
  private FragmentCorporateAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnCreateCabinet,
      @NonNull AppCompatButton btnGoToCabinet, @NonNull AppCompatButton btnHowToOrder,
      @NonNull AppCompatImageView btnSupport, @NonNull AppCompatImageView ivDog,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCreateCabinet = btnCreateCabinet;
    this.btnGoToCabinet = btnGoToCabinet;
    this.btnHowToOrder = btnHowToOrder;
    this.btnSupport = btnSupport;
    this.ivDog = ivDog;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorporateAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root therefore gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorporateAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent is used there only to generate the
    // root's layout params. Attaching is done by addView below, which fails with a null parent.
    View root = inflater.inflate(R.layout.fragment_corporate_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorporateAdminBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Setting id before every lookup lets the code after the labeled block know which view was
      // missing without tracking it separately.
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_create_cabinet;
      AppCompatButton btnCreateCabinet = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCabinet == null) {
        break missingId;
      }

      id = R.id.btn_go_to_cabinet;
      AppCompatButton btnGoToCabinet = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToCabinet == null) {
        break missingId;
      }

      id = R.id.btn_how_to_order;
      AppCompatButton btnHowToOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToOrder == null) {
        break missingId;
      }

      // Lookups follow alphabetical id order. If several views are missing, the reported one is
      // whichever comes first here.
      id = R.id.btn_support;
      AppCompatImageView btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.iv_dog;
      AppCompatImageView ivDog = ViewBindings.findChildViewById(rootView, id);
      if (ivDog == null) {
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

      // Only reached if every lookup returned a view.
      return new FragmentCorporateAdminBinding((ConstraintLayout) rootView, btnClose,
          btnCreateCabinet, btnGoToCabinet, btnHowToOrder, btnSupport, ivDog, tvBody, tvTitle);
    }
    // Example: if btn_support is missing, btn_close and the three buttons after it are found but
    // dropped. id stays R.id.btn_support, and its full resource name, in package:type/entry form,
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
