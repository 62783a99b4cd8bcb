/*
 * Holds references to the views of the add-text-for-sign layout, whose root ConstraintLayout also
 * serves as the bottom sheet container. inflate inflates R.layout.fragment_add_text_for_sign and
 * passes the view to bind, which finds the two buttons, the input field and the two text views by
 * id and throws naming the first one missing.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;
import ua.eldeno.client.ui.custom.OptiInputTextView;

public final class FragmentAddTextForSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root here instead of looking it up, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout addTextForSignBottomSheet;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final OptiInputTextView etText;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentAddTextForSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addTextForSignBottomSheet, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfirm, @NonNull OptiInputTextView etText,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.addTextForSignBottomSheet = addTextForSignBottomSheet;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etText = etText;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTextForSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTextForSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the new root, which bind needs; attaching to
    // parent, when asked, happens separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_add_text_for_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTextForSignBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The root is this view itself, not one of its children, so no id lookup is needed; the cast
      // requires the layout root to be a ConstraintLayout.
      ConstraintLayout addTextForSignBottomSheet = (ConstraintLayout) rootView;

      // As in the other lookups, id is set before each search so a null result leaves it naming
      // the missing view; the order here decides which absent view the message reports.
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

      id = R.id.et_text;
      OptiInputTextView etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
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

      return new FragmentAddTextForSignBinding((ConstraintLayout) rootView,
          addTextForSignBottomSheet, btnCancel, btnConfirm, etText, tvBody, tvTitle);
    }
    // Reached only after one of the breaks above; converts the stored id into its resource name
    // for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
