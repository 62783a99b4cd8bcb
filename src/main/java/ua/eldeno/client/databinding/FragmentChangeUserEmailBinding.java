/*
 * Wraps fragment_change_user_email so callers reach its close and confirm controls, email field
 * and its container, progress bar and two texts through typed fields. Instances come only from
 * bind, called directly or through inflate. bind checks the seven children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a binding that is built
 * holds no null views.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

// CODE_ANALYZER_IGNORE_START
public final class FragmentChangeUserEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so only bind, after every lookup has succeeded, can create an instance.
   */
  private FragmentChangeUserEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout emailContainer, @NonNull AppCompatEditText etEmail,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvBody,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.emailContainer = emailContainer;
    this.etEmail = etEmail;
    this.progressBar = progressBar;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeUserEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: there are no layout params from a parent, and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeUserEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's root; with attachToParent
    // true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_change_user_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeUserEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the missing
    // view.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.email_container;
      // emailContainer is a child found by id, unlike the root, which is cast separately when the
      // instance is built.
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The root cast assumes the layout's root is a ConstraintLayout; otherwise this line throws
      // a ClassCastException after all the lookups have passed.
      return new FragmentChangeUserEmailBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          emailContainer, etEmail, progressBar, tvBody, tvTitle);
    }
    // The name lookup turns, for example, a missing et_email into a readable resource name for the
    // message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CODE_ANALYZER_IGNORE_END
