/*
 * Wraps the fragment_car_class_info layout so callers reach its ten views through typed fields
 * instead of repeated lookups. Callers either inflate the layout through an inflate overload,
 * which always ends in bind, or pass an already inflated root straight to bind. bind resolves
 * every child by id and stops at the first one that is absent. Only after all lookups succeed does
 * it build the instance, whose final fields then hold the found views for its lifetime.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.divider.MaterialDivider;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ua.eldeno.client.R;

// CODE_ANALYZER_IGNORE_START
public final class FragmentCarClassInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns this same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Not looked up as a child: bind passes the root view itself here, so this field and getRoot
   * refer to the same object.
   */
  @NonNull
  public final ConstraintLayout carClassInfoBottomSheet;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final LinearLayout seatsContainer;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSeats;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private FragmentCarClassInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout carClassInfoBottomSheet, @NonNull MaterialDivider divider,
      @NonNull DotsIndicator dotsIndicator, @NonNull LinearLayout priceContainer,
      @NonNull LinearLayout seatsContainer, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvSeats, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.carClassInfoBottomSheet = carClassInfoBottomSheet;
    this.divider = divider;
    this.dotsIndicator = dotsIndicator;
    this.priceContainer = priceContainer;
    this.seatsContainer = seatsContainer;
    this.tvPrice = tvPrice;
    this.tvSeats = tvSeats;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarClassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarClassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent, and bind searches the right tree; a non-null parent still lets it build matching
    // layout params.
    View root = inflater.inflate(R.layout.fragment_car_class_info, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarClassInfoBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block; leaving the block this way is the only
    // path to the exception below.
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

      // The root is cast only after the two button lookups, so a missing button is reported before
      // a root that is not a ConstraintLayout raises a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.seats_container;
      LinearLayout seatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatsContainer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_seats;
      AppCompatTextView tvSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvSeats == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is passed twice, as rootView and as
      // carClassInfoBottomSheet.
      return new FragmentCarClassInfoBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          root, divider, dotsIndicator, priceContainer, seatsContainer, tvPrice, tvSeats,
          viewPager);
    }
    // getResourceName turns the numeric id into its resource name, so a missing tv_price is
    // reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CODE_ANALYZER_IGNORE_END
