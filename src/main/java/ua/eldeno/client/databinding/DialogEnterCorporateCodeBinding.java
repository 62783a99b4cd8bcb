/*
 * Binds the dialog_enter_corporate_code layout, a CardView root with two buttons, a container, an
 * edit text and a title, to typed fields. Both inflate overloads end in bind, which looks each id
 * up under the root in a fixed order and either builds the binding or throws for the first absent
 * view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class DialogEnterCorporateCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only path to an instance, and every field is non-null once one exists.
   */
  private DialogEnterCorporateCodeBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDone,
      @NonNull ConstraintLayout codeContainer, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.codeContainer = codeContainer;
    this.etCode = etCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterCorporateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from its XML layout attributes and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterCorporateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout params while attaching
    // is done separately below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_enter_corporate_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterCorporateCodeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // ViewBindings.findChildViewById searches the root's children, not the root itself, and
      // yields null when the id is absent.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.code_container;
      ConstraintLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException after every
      // lookup has passed.
      return new DialogEnterCorporateCodeBinding((CardView) rootView, btnCancel, btnDone,
          codeContainer, etCode, tvTitle);
    }
    // Example: if btn_done is absent, id still holds R.id.btn_done, so the message ends with its
    // full resource name, ending in id/btn_done, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
