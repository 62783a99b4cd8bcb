/*
 * Wraps the main_bottom_sheet_anchor layout's view tree in an object holding typed, final
 * references to its root ConstraintLayout and ten descendant views. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up every child by resource id in a fixed order and
 * builds the instance only when all of them are found; the first missing one aborts with a
 * NullPointerException naming that id. The root must be a ConstraintLayout, since it is cast to
 * that type for both rootView and anchorContainer.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ua.eldeno.client.R;

/**
 * A view binding class for the layout main_bottom_sheet_anchor.xml.
 */
public final class MainBottomSheetAnchorBinding implements ViewBinding {
  /**
   * Same object as anchorContainer; kept private and exposed through getRoot to satisfy the
   * ViewBinding contract.
   */
  private final ConstraintLayout rootView;

  /**
   * The root view of the layout.
   */
  public final ConstraintLayout anchorContainer;

  public final ConstraintLayout discountContainer;

  public final CardView geoContainer;

  public final AppCompatImageView ivArrow;

  public final AppCompatImageView ivNewsIcon;

  public final AppCompatImageView myLocation;

  public final CardView newsContainer;

  public final ViewPager2 orderHintPager;

  public final AppCompatTextView tvDiscount;

  public final AppCompatTextView tvNewsBody;

  public final AppCompatTextView tvNewsTitle;

  /**
   * Only reachable through bind, which guarantees every argument is a non-null view from the same
   * inflated tree.
   */
  private MainBottomSheetAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout anchorContainer, @NonNull ConstraintLayout discountContainer,
      @NonNull CardView geoContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivNewsIcon, @NonNull AppCompatImageView myLocation,
      @NonNull CardView newsContainer, @NonNull ViewPager2 orderHintPager,
      @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvNewsBody,
      @NonNull AppCompatTextView tvNewsTitle) {
    this.rootView = rootView;
    this.anchorContainer = anchorContainer;
    this.discountContainer = discountContainer;
    this.geoContainer = geoContainer;
    this.ivArrow = ivArrow;
    this.ivNewsIcon = ivNewsIcon;
    this.myLocation = myLocation;
    this.newsContainer = newsContainer;
    this.orderHintPager = orderHintPager;
    this.tvDiscount = tvDiscount;
    this.tvNewsBody = tvNewsBody;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomSheetAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false so the parent only supplies layout parameters,
   * then adds the root itself when asked; a true flag therefore needs a non-null parent.
   */
  @NonNull
  public static MainBottomSheetAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_bottom_sheet_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, so it can wrap a layout that was
   * inflated elsewhere.
   */
  @NonNull
  public static MainBottomSheetAnchorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labeled block acts as a single exit for failures: each null lookup breaks out with id
    // still holding the failed id, so with both iv_arrow and tv_discount missing the error names
    // iv_arrow, the one checked first.
    missingId: {
      id = R.id.discount_container;
      ConstraintLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.geo_container;
      CardView geoContainer = ViewBindings.findChildViewById(rootView, id);
      if (geoContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_news_icon;
      AppCompatImageView ivNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsIcon == null) {
        break missingId;
      }

      id = R.id.my_location;
      AppCompatImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.news_container;
      CardView newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      id = R.id.order_hint_pager;
      ViewPager2 orderHintPager = ViewBindings.findChildViewById(rootView, id);
      if (orderHintPager == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_news_body;
      AppCompatTextView tvNewsBody = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsBody == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because ViewBindings.findChildViewById
      // searches only the root's descendants and would not return the root itself.
      ConstraintLayout anchorContainer = (ConstraintLayout) rootView;

      return new MainBottomSheetAnchorBinding((ConstraintLayout) rootView, anchorContainer,
          discountContainer, geoContainer, ivArrow, ivNewsIcon, myLocation, newsContainer,
          orderHintPager, tvDiscount, tvNewsBody, tvNewsTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
