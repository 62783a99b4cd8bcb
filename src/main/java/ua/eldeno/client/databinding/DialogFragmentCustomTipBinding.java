/*
 * Binds the dialog_fragment_custom_tip layout, a ConstraintLayout root with two buttons, an edit
 * text in a nested container and three text views, to typed fields. Both inflate overloads reach
 * bind, which checks seven ids in a fixed order and either returns a complete binding or throws
 * naming the first id with no view. The binding only holds views; any reading of the edit text or
 * handling of the buttons lies with the code using these fields.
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

public final class DialogFragmentCustomTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView currencySymbol;

  /**
   * Bound as a view only; nothing here parses or limits what is typed into it.
   */
  @NonNull
  public final AppCompatEditText etTip;

  @NonNull
  public final ConstraintLayout tipContainer;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private and reached only through bind, so no instance ever has a null field.
   */
  private DialogFragmentCustomTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatTextView currencySymbol, @NonNull AppCompatEditText etTip,
      @NonNull ConstraintLayout tipContainer, @NonNull AppCompatTextView tvBody,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.currencySymbol = currencySymbol;
    this.etTip = etTip;
    this.tipContainer = tipContainer;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCustomTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCustomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params without
    // attaching it; attachToParent then adds it, which throws NullPointerException when parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_fragment_custom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCustomTipBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById returns null when no child carries the id, which sends control to the
      // throw after the block.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.currency_symbol;
      AppCompatTextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.et_tip;
      AppCompatEditText etTip = ViewBindings.findChildViewById(rootView, id);
      if (etTip == null) {
        break missingId;
      }

      id = R.id.tip_container;
      // tip_container is found by id among the root's children, unlike a root alias, so it must be
      // a nested ConstraintLayout.
      ConstraintLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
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

      // The root is cast to ConstraintLayout only after all seven lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than the missing-view message.
      return new DialogFragmentCustomTipBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          currencySymbol, etTip, tipContainer, tvBody, tvTitle);
    }
    // Example: if tv_body is absent, id holds R.id.tv_body and tv_title is never checked, even if
    // it is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
