/*
 * Gives typed access to the root and four required child views of the input_view layout. Both
 * inflate overloads inflate that layout and hand its root to bind. bind resolves the edit field,
 * its container and two text views by ID in a fixed order. It builds the instance only when all
 * four are present, and otherwise throws, naming the first absent ID.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class InputViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final RelativeLayout editTextContainer;

  /**
   * error and label are both AppCompatTextView, so only the argument order in bind keeps them from
   * being swapped.
   */
  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final AppCompatTextView label;

  private InputViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText editText,
      @NonNull RelativeLayout editTextContainer, @NonNull AppCompatTextView error,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextContainer = editTextContainer;
    this.error = error;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static InputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so parent only supplies layout parameters; attaching
    // happens once, through the addView below.
    View root = inflater.inflate(R.layout.input_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup. If edit_text and edit_text_container are found but error
      // is not, the break leaves id as R.id.error.
      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_container;
      RelativeLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown here.
      return new InputViewBinding((ConstraintLayout) rootView, editText, editTextContainer, error,
          label);
    }
    // getResourceName turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
