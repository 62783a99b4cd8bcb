/*
 * Gives typed access to the ten children of the tree built from
 * R.layout.fragment_balance_replenishment. inflate builds the tree and always routes through bind,
 * which looks up each child by ID and hands them to the private constructor. If any child is
 * missing, bind throws before a binding exists and names that child's ID. No child here is an
 * included layout, so every field is a plain view.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

/**
 * Instances come only from bind, because the constructor is private; getRoot satisfies ViewBinding
 * by returning the ConstraintLayout root.
 */
public final class FragmentBalanceReplenishmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnTopUp;

  @NonNull
  public final AppCompatImageView ivPayType;

  @NonNull
  public final LinearLayoutCompat payTypeContainer;

  @NonNull
  public final LinearLayoutCompat pointsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvPayType;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the references unchanged; all validation is done by bind before this is called.
   */
  private FragmentBalanceReplenishmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnTopUp,
      @NonNull AppCompatImageView ivPayType, @NonNull LinearLayoutCompat payTypeContainer,
      @NonNull LinearLayoutCompat pointsContainer, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvPayType,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTopUp = btnTopUp;
    this.ivPayType = ivPayType;
    this.payTypeContainer = payTypeContainer;
    this.pointsContainer = pointsContainer;
    this.progressBar = progressBar;
    this.tvBody = tvBody;
    this.tvPayType = tvPayType;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the inflated root rather than parent,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_balance_replenishment, parent, false);
    // Requires a non-null parent when true; the root is attached before bind, so it stays attached
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceReplenishmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so when a break leaves the block it still holds the ID
    // that came back null.
    missingId: {
      // Checks follow this fixed order: if btn_close and tv_title are both absent, btn_close is
      // the one reported.
      id = R.id.btn_close;
      // The generic result is cast by this assignment, so a view with this ID of an unexpected
      // class throws ClassCastException rather than breaking out.
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_top_up;
      AppCompatButton btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.iv_pay_type;
      AppCompatImageView ivPayType = ViewBindings.findChildViewById(rootView, id);
      if (ivPayType == null) {
        break missingId;
      }

      id = R.id.pay_type_container;
      LinearLayoutCompat payTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (payTypeContainer == null) {
        break missingId;
      }

      id = R.id.points_container;
      LinearLayoutCompat pointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainer == null) {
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

      id = R.id.tv_pay_type;
      AppCompatTextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a different root throws
      // ClassCastException here, after all ten lookups pass.
      return new FragmentBalanceReplenishmentBinding((ConstraintLayout) rootView, btnClose,
          btnTopUp, ivPayType, payTypeContainer, pointsContainer, progressBar, tvBody, tvPayType,
          tvSubtitle, tvTitle);
    }
    // getResourceName converts the numeric ID into its package-qualified type/entry name, so the
    // message shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
