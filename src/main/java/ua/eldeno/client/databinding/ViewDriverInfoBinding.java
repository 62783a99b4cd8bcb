/*
 * Declares the data-binding class for the driver info card: six typed child views plus a bindable
 * driver variable. A subclass constructor hands in the views. inflate and bind both go through
 * ViewDataBinding with the default binding component, so the library does the layout creation and
 * binding setup. setDriver is abstract, which leaves to the concrete subclass how a new driver
 * reaches the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.eldeno.client.R;
import ua.eldeno.client.domain.models.DriverInformation;

/**
 * Data-binding base for view_driver_info with one variable, driver.
 */
public abstract class ViewDriverInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final CardView ratingCard;

  @NonNull
  public final AppCompatTextView tvCarInfo;

  @NonNull
  public final AppCompatTextView tvCarNumber;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvRideCount;

  @Bindable
  protected DriverInformation mDriver;

  protected ViewDriverInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAvatar, CardView ratingCard, AppCompatTextView tvCarInfo,
      AppCompatTextView tvCarNumber, AppCompatTextView tvRating, AppCompatTextView tvRideCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ratingCard = ratingCard;
    this.tvCarInfo = tvCarInfo;
    this.tvCarNumber = tvCarNumber;
    this.tvRating = tvRating;
    this.tvRideCount = tvRideCount;
  }

  public abstract void setDriver(@Nullable DriverInformation driver);

  @Nullable
  public DriverInformation getDriver() {
    return mDriver;
  }

  @NonNull
  public static ViewDriverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates view_driver_info and creates the binding in one step; attachToRoot
    // is passed through to the inflater.
    return ViewDataBinding.<ViewDriverInfoBinding>inflateInternal(inflater, R.layout.view_driver_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewDriverInfoBinding>inflateInternal(inflater, R.layout.view_driver_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDriverInfoBinding bind(@NonNull View view) {
    // The cast assumes view is the root of a view_driver_info layout.
    return (ViewDriverInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_driver_info);
  }
}
