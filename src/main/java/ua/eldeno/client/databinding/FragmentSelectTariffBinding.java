/*
 * Gives typed access to the views of the fragment_select_tariff layout so callers need no
 * findViewById calls. Both inflate overloads end in bind, and a caller holding an already inflated
 * root can call bind directly. bind resolves twenty-seven child views by resource ID and calls the
 * private constructor only once all of them are found, so a finished binding never holds a null
 * field. The object keeps no other state, and getRoot hands back the ConstraintLayout root that
 * the fields were resolved from.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.divider.MaterialDivider;

import ua.eldeno.client.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class FragmentSelectTariffBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding interface with
   * a narrower ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChangePrice;

  @NonNull
  public final AppCompatButton btnComment;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView btnDelayRide;

  @NonNull
  public final AppCompatButton btnPaymentType;

  @NonNull
  public final AppCompatButton btnSpecifyEndAddress;

  @NonNull
  public final ConstraintLayout btnWhoIsGoing;

  @NonNull
  public final ConstraintLayout btnWish;

  @NonNull
  public final MaterialDivider firstDivider;

  /**
   * A ConstraintLayout Group is not a container: it has no children, and setting its visibility
   * applies that visibility to each view it references by ID.
   */
  @NonNull
  public final Group inTheCityGroup;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * Like inTheCityGroup, this Group only references views by ID, so hiding it hides those views
   * rather than any child views.
   */
  @NonNull
  public final Group priceGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCarTypes;

  @NonNull
  public final MaterialDivider secondDivider;

  /**
   * The three ShimmerFrameLayout fields are separate views, so each one's shimmer animation and
   * visibility are controlled independently of the others.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerCars;

  @NonNull
  public final ShimmerFrameLayout shimmerMinCost;

  @NonNull
  public final ShimmerFrameLayout shimmerPrice;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvMinCost;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvReservationDate;

  @NonNull
  public final AppCompatImageView whoIsGoingIcon;

  @NonNull
  public final AppCompatTextView whoIsGoingText;

  @NonNull
  public final AppCompatTextView wishCount;

  @NonNull
  public final AppCompatImageView wishIcon;

  @NonNull
  public final AppCompatTextView wishText;

  /**
   * Private so that bind is the only way to build an instance, which guarantees that every
   * argument has already been checked for null.
   */
  private FragmentSelectTariffBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChangePrice, @NonNull AppCompatButton btnComment,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView btnDelayRide,
      @NonNull AppCompatButton btnPaymentType, @NonNull AppCompatButton btnSpecifyEndAddress,
      @NonNull ConstraintLayout btnWhoIsGoing, @NonNull ConstraintLayout btnWish,
      @NonNull MaterialDivider firstDivider, @NonNull Group inTheCityGroup,
      @NonNull LinearLayout optionsContainer, @NonNull Group priceGroup,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCarTypes,
      @NonNull MaterialDivider secondDivider, @NonNull ShimmerFrameLayout shimmerCars,
      @NonNull ShimmerFrameLayout shimmerMinCost, @NonNull ShimmerFrameLayout shimmerPrice,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvMinCost,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvReservationDate,
      @NonNull AppCompatImageView whoIsGoingIcon, @NonNull AppCompatTextView whoIsGoingText,
      @NonNull AppCompatTextView wishCount, @NonNull AppCompatImageView wishIcon,
      @NonNull AppCompatTextView wishText) {
    this.rootView = rootView;
    this.btnChangePrice = btnChangePrice;
    this.btnComment = btnComment;
    this.btnConfirm = btnConfirm;
    this.btnDelayRide = btnDelayRide;
    this.btnPaymentType = btnPaymentType;
    this.btnSpecifyEndAddress = btnSpecifyEndAddress;
    this.btnWhoIsGoing = btnWhoIsGoing;
    this.btnWish = btnWish;
    this.firstDivider = firstDivider;
    this.inTheCityGroup = inTheCityGroup;
    this.optionsContainer = optionsContainer;
    this.priceGroup = priceGroup;
    this.progressBar = progressBar;
    this.rvCarTypes = rvCarTypes;
    this.secondDivider = secondDivider;
    this.shimmerCars = shimmerCars;
    this.shimmerMinCost = shimmerMinCost;
    this.shimmerPrice = shimmerPrice;
    this.tvDescription = tvDescription;
    this.tvMinCost = tvMinCost;
    this.tvPrice = tvPrice;
    this.tvReservationDate = tvReservationDate;
    this.whoIsGoingIcon = whoIsGoingIcon;
    this.whoIsGoingText = whoIsGoingText;
    this.wishCount = wishCount;
    this.wishIcon = wishIcon;
    this.wishText = wishText;
  }

  /**
   * Returns the same root instance that bind received, not a copy or a newly inflated view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, any layout_ attributes on the layout's root element have nothing to generate
   * LayoutParams from, so the caller must supply params when adding the root to a container.
   */
  @NonNull
  public static FragmentSelectTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build matching LayoutParams from the
    // root's layout_ attributes, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_select_tariff, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure in bind leaves the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated root of this layout, for example one a fragment already inflated, and
   * throws rather than returning null when the tree does not match.
   */
  @NonNull
  public static FragmentSelectTariffBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out of this labeled block to the error code below it, and id still
    // holds the ID that failed; the only normal exit from the block is the return.
    missingId: {
      id = R.id.btn_change_price;
      // findChildViewById is generic, so its result is cast to the local's declared type; a view
      // with this ID but of another class fails with a ClassCastException instead of reaching the
      // null check.
      AppCompatButton btnChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePrice == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      AppCompatButton btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_delay_ride;
      AppCompatImageView btnDelayRide = ViewBindings.findChildViewById(rootView, id);
      if (btnDelayRide == null) {
        break missingId;
      }

      id = R.id.btn_payment_type;
      AppCompatButton btnPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentType == null) {
        break missingId;
      }

      id = R.id.btn_specify_end_address;
      AppCompatButton btnSpecifyEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecifyEndAddress == null) {
        break missingId;
      }

      id = R.id.btn_who_is_going;
      ConstraintLayout btnWhoIsGoing = ViewBindings.findChildViewById(rootView, id);
      if (btnWhoIsGoing == null) {
        break missingId;
      }

      id = R.id.btn_wish;
      ConstraintLayout btnWish = ViewBindings.findChildViewById(rootView, id);
      if (btnWish == null) {
        break missingId;
      }

      id = R.id.first_divider;
      MaterialDivider firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.in_the_city_group;
      Group inTheCityGroup = ViewBindings.findChildViewById(rootView, id);
      if (inTheCityGroup == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.price_group;
      Group priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_car_types;
      RecyclerView rvCarTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvCarTypes == null) {
        break missingId;
      }

      id = R.id.second_divider;
      MaterialDivider secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.shimmer_cars;
      ShimmerFrameLayout shimmerCars = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCars == null) {
        break missingId;
      }

      id = R.id.shimmer_min_cost;
      ShimmerFrameLayout shimmerMinCost = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMinCost == null) {
        break missingId;
      }

      id = R.id.shimmer_price;
      ShimmerFrameLayout shimmerPrice = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPrice == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_min_cost;
      AppCompatTextView tvMinCost = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCost == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reservation_date;
      AppCompatTextView tvReservationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationDate == null) {
        break missingId;
      }

      id = R.id.who_is_going_icon;
      AppCompatImageView whoIsGoingIcon = ViewBindings.findChildViewById(rootView, id);
      if (whoIsGoingIcon == null) {
        break missingId;
      }

      id = R.id.who_is_going_text;
      AppCompatTextView whoIsGoingText = ViewBindings.findChildViewById(rootView, id);
      if (whoIsGoingText == null) {
        break missingId;
      }

      id = R.id.wish_count;
      AppCompatTextView wishCount = ViewBindings.findChildViewById(rootView, id);
      if (wishCount == null) {
        break missingId;
      }

      id = R.id.wish_icon;
      AppCompatImageView wishIcon = ViewBindings.findChildViewById(rootView, id);
      if (wishIcon == null) {
        break missingId;
      }

      // Example: if wish_text were absent but all twenty-six earlier lookups succeeded, id would
      // be R.id.wish_text when the block is left, and the exception message would name wish_text.
      id = R.id.wish_text;
      AppCompatTextView wishText = ViewBindings.findChildViewById(rootView, id);
      if (wishText == null) {
        break missingId;
      }

      // The root itself is never looked up, so it is cast directly; a root that is not a
      // ConstraintLayout throws a ClassCastException here, after all children were found.
      return new FragmentSelectTariffBinding((ConstraintLayout) rootView, btnChangePrice, btnComment,
          btnConfirm, btnDelayRide, btnPaymentType, btnSpecifyEndAddress, btnWhoIsGoing, btnWish,
          firstDivider, inTheCityGroup, optionsContainer, priceGroup, progressBar, rvCarTypes,
          secondDivider, shimmerCars, shimmerMinCost, shimmerPrice, tvDescription, tvMinCost,
          tvPrice, tvReservationDate, whoIsGoingIcon, whoIsGoingText, wishCount, wishIcon, wishText);
    }
    // getResourceName gives the full name in package:type/entry form, which makes the message
    // readable; an ID unknown to these resources would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
