/*
 * Binds the fragment_order_comment layout to seven typed fields: three clickable image or button
 * views, an inner ConstraintLayout, an edit text, a RecyclerView and a title. inflate builds the
 * hierarchy and hands its root to bind, which resolves each id in declaration order. bind
 * constructs the instance only when every child is found. The first missing id stops it with a
 * NullPointerException carrying that id's resource name.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentOrderCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnClearComment and btnClose are image views, not buttons; only btnConfirm is an
   * AppCompatButton.
   */
  @NonNull
  public final AppCompatImageView btnClearComment;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * A second ConstraintLayout found under the root; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout commentContainer;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentOrderCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClearComment, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout commentContainer,
      @NonNull AppCompatEditText etComment, @NonNull RecyclerView rvComments,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClearComment = btnClearComment;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.commentContainer = commentContainer;
    this.etComment = etComment;
    this.rvComments = rvComments;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params. Attaching happens below, so the
    // returned root is always the inflated layout's own root.
    View root = inflater.inflate(R.layout.fragment_order_comment, parent, false);
    if (attachToParent) {
      // Appends the root to the parent; a true attachToParent with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.btn_clear_comment;
      AppCompatImageView btnClearComment = ViewBindings.findChildViewById(rootView, id);
      if (btnClearComment == null) {
        break missingId;
      }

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

      id = R.id.comment_container;
      // Found at any depth below rootView, since findChildViewById searches each child's whole
      // subtree.
      ConstraintLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.et_comment;
      // Views found before a failing lookup are simply dropped; bind changes none of the views
      // when it throws.
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all seven lookups returned non-null. The ConstraintLayout cast still
      // throws ClassCastException for a different root type.
      return new FragmentOrderCommentBinding((ConstraintLayout) rootView, btnClearComment, btnClose,
          btnConfirm, commentContainer, etComment, rvComments, tvTitle);
    }
    // id still holds the failed lookup's value, for example R.id.rv_comments if only that view is
    // missing, and is resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
