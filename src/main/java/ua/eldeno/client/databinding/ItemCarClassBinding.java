/*
 * Binds the item_car_class card layout, which holds a Lottie animation view, an icon and four text
 * views named for car type, "from", old price and price. The inflate overloads lead to bind. bind
 * checks the six children one by one, in field order, and reports the first absent id in a
 * NullPointerException. Unlike the ConstraintLayout-based items in this package, the root here
 * must be a CardView, and getRoot returns it with that type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ua.eldeno.client.R;

public final class ItemCarClassBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView carClassLottie;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCarType;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvOldPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Private, so bind is the only way to get an instance, and each field is non-null once it is
   * built.
   */
  private ItemCarClassBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView carClassLottie, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvCarType, @NonNull AppCompatTextView tvFrom,
      @NonNull AppCompatTextView tvOldPrice, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.carClassLottie = carClassLottie;
    this.ivIcon = ivIcon;
    this.tvCarType = tvCarType;
    this.tvFrom = tvFrom;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. If the inflater were asked to attach,
    // it would return the parent rather than this card. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_car_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarClassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.car_class_lottie;
      // findChildViewById searches the root's children, so an id placed on the root CardView
      // itself would not be matched here.
      LottieAnimationView carClassLottie = ViewBindings.findChildViewById(rootView, id);
      if (carClassLottie == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      AppCompatTextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_from;
      AppCompatTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      AppCompatTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The CardView cast comes after all six lookups. A root of another type fails with
      // ClassCastException at this point.
      return new ItemCarClassBinding((CardView) rootView, carClassLottie, ivIcon, tvCarType, tvFrom,
          tvOldPrice, tvPrice);
    }
    // Converts the failing numeric id into its resource name, so the message shows for example
    // tv_old_price instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
