/*
 * Wraps the discount-details layout: inflate builds its view tree, and bind looks up thirteen
 * required children by id (one button, six image views and six text views) and stores them in
 * public final fields next to the ConstraintLayout root. The lookups run in the order written in
 * bind and stop at the first null, so only one missing id is ever reported, through a
 * NullPointerException that carries its resource name. Callers keep the returned object and read
 * its fields, and no view is looked up again after bind.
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

public final class FragmentDiscountDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The btn_close id must resolve to an AppCompatImageView. findChildViewById is generic, so a
   * layout that put a different class under this id would fail with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivBonuses;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatImageView ivCash;

  @NonNull
  public final AppCompatImageView ivDog;

  @NonNull
  public final AppCompatImageView ivGpay;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvCoverage;

  @NonNull
  public final AppCompatTextView tvMaxDiscount;

  @NonNull
  public final AppCompatTextView tvRideCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValidUntilDate;

  /**
   * Private and called only from bind, so each argument is the checked, non-null result of one
   * lookup.
   */
  private FragmentDiscountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatImageView ivBonuses, @NonNull AppCompatImageView ivCard,
      @NonNull AppCompatImageView ivCash, @NonNull AppCompatImageView ivDog,
      @NonNull AppCompatImageView ivGpay, @NonNull AppCompatTextView tvBody,
      @NonNull AppCompatTextView tvCoverage, @NonNull AppCompatTextView tvMaxDiscount,
      @NonNull AppCompatTextView tvRideCount, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvValidUntilDate) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.ivBonuses = ivBonuses;
    this.ivCard = ivCard;
    this.ivCash = ivCash;
    this.ivDog = ivDog;
    this.ivGpay = ivGpay;
    this.tvBody = tvBody;
    this.tvCoverage = tvCoverage;
    this.tvMaxDiscount = tvMaxDiscount;
    this.tvRideCount = tvRideCount;
    this.tvTitle = tvTitle;
    this.tvValidUntilDate = tvValidUntilDate;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_discount_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any view
      // is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountDetailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_close;
      // findChildViewById returns null when no view with this id lies under rootView, and each
      // check that follows turns that null into a break.
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Order matters for error reporting. If both btn_confirm and tv_title are absent, id is left
      // at btn_confirm and only that name appears in the exception.
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_bonuses;
      AppCompatImageView ivBonuses = ViewBindings.findChildViewById(rootView, id);
      if (ivBonuses == null) {
        break missingId;
      }

      id = R.id.iv_card;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_cash;
      AppCompatImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.iv_dog;
      AppCompatImageView ivDog = ViewBindings.findChildViewById(rootView, id);
      if (ivDog == null) {
        break missingId;
      }

      id = R.id.iv_gpay;
      AppCompatImageView ivGpay = ViewBindings.findChildViewById(rootView, id);
      if (ivGpay == null) {
        break missingId;
      }

      id = R.id.tv_body;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_coverage;
      AppCompatTextView tvCoverage = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverage == null) {
        break missingId;
      }

      id = R.id.tv_max_discount;
      AppCompatTextView tvMaxDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDiscount == null) {
        break missingId;
      }

      id = R.id.tv_ride_count;
      AppCompatTextView tvRideCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRideCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_valid_until_date;
      AppCompatTextView tvValidUntilDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidUntilDate == null) {
        break missingId;
      }

      // Every child is known to be non-null at this point. The cast still throws
      // ClassCastException if the root itself is not a ConstraintLayout.
      return new FragmentDiscountDetailsBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          ivBonuses, ivCard, ivCash, ivDog, ivGpay, tvBody, tvCoverage, tvMaxDiscount, tvRideCount,
          tvTitle, tvValidUntilDate);
    }
    // Only the first missing id is named. For example, a layout lacking tv_title yields "Missing
    // required view with ID: " followed by the package name and :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
