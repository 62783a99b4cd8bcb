/*
 * Binds the dialog_fragment_enter_promocode layout, a ConstraintLayout root with two buttons, an
 * edit text, a nested container and a title, to typed fields. The inflate overloads inflate
 * without attaching, attach only when asked, and hand the root to bind, which resolves five ids in
 * order and throws for the first absent one.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class DialogFragmentEnterPromocodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText etPromocode;

  @NonNull
  public final ConstraintLayout promocodeContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Field assignment only; bind has already checked every argument for null.
   */
  private DialogFragmentEnterPromocodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatEditText etPromocode, @NonNull ConstraintLayout promocodeContainer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etPromocode = etPromocode;
    this.promocodeContainer = promocodeContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEnterPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEnterPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this returns the layout root itself; a non-null parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_enter_promocode, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEnterPromocodeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_promocode;
      // Throws ClassCastException on assignment if the view under et_promocode is not an
      // AppCompatEditText.
      AppCompatEditText etPromocode = ViewBindings.findChildViewById(rootView, id);
      if (etPromocode == null) {
        break missingId;
      }

      id = R.id.promocode_container;
      // Looked up like the other children, so promocode_container must sit below the root, not be
      // the root.
      ConstraintLayout promocodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (promocodeContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of dialog_fragment_enter_promocode.
      return new DialogFragmentEnterPromocodeBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, etPromocode, promocodeContainer, tvTitle);
    }
    // Example: if btn_confirm is missing, id holds R.id.btn_confirm and the message ends with its
    // full resource name; the three later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
