/*
 * Declares the typed view holder for the fragment_car_found layout on top of the data binding
 * runtime. It has one field per identified view, nested bindings for the three included layouts,
 * and a single bindable driver variable. The static inflate and bind overloads go through
 * ViewDataBinding, which creates the concrete subclass for the layout; that subclass supplies
 * setDriver and the rebinding logic. Fields are set once in the constructor, and mDriver is the
 * only mutable state declared here.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;

import ua.eldeno.client.R;
import ua.eldeno.client.domain.models.DriverInformation;

public abstract class FragmentCarFoundBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancelOrder;

  @NonNull
  public final AppCompatImageView btnGeoInfo;

  @NonNull
  public final AppCompatButton btnShareGeo;

  @NonNull
  public final AppCompatButton btnSupport;

  @NonNull
  public final AppCompatImageView callDriver;

  @NonNull
  public final MaterialDivider fifthDivider;

  @NonNull
  public final MaterialDivider firstDivider;

  @NonNull
  public final MaterialDivider fourthDivider;

  @NonNull
  public final ProgressBar geoSharingProgressBar;

  @NonNull
  public final View greyRectangle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout safetyContainer;

  @NonNull
  public final MaterialDivider secondDivider;

  @NonNull
  public final Group shareGeoGroup;

  @NonNull
  public final MaterialDivider thirdDivider;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWaitingLabel;

  @NonNull
  public final AppCompatTextView tvWaitingTime;

  /**
   * A binding for an included layout rather than a plain view; the views inside that include are
   * reached through its own fields.
   */
  @NonNull
  public final ViewDriverInfoBinding viewDriverInfo;

  @NonNull
  public final ViewOrderRouteBinding viewOrderRoute;

  @NonNull
  public final ViewPaymentInfoBinding viewPayment;

  @NonNull
  public final Group waitingGroup;

  /**
   * Backing value for the driver variable; this class only reads it in getDriver, and writing it
   * is left to the subclass's setDriver.
   */
  @Bindable
  protected DriverInformation mDriver;

  /**
   * Protected so only a subclass builds instances; the component, root and local field count go to
   * the runtime, and each view argument is stored in the field of the same name.
   */
  protected FragmentCarFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancelOrder, AppCompatImageView btnGeoInfo, AppCompatButton btnShareGeo,
      AppCompatButton btnSupport, AppCompatImageView callDriver, MaterialDivider fifthDivider,
      MaterialDivider firstDivider, MaterialDivider fourthDivider,
      ProgressBar geoSharingProgressBar, View greyRectangle, Guideline guideline,
      LinearLayout safetyContainer, MaterialDivider secondDivider, Group shareGeoGroup,
      MaterialDivider thirdDivider, AppCompatTextView tvTitle, AppCompatTextView tvWaitingLabel,
      AppCompatTextView tvWaitingTime, ViewDriverInfoBinding viewDriverInfo,
      ViewOrderRouteBinding viewOrderRoute, ViewPaymentInfoBinding viewPayment,
      Group waitingGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelOrder = btnCancelOrder;
    this.btnGeoInfo = btnGeoInfo;
    this.btnShareGeo = btnShareGeo;
    this.btnSupport = btnSupport;
    this.callDriver = callDriver;
    this.fifthDivider = fifthDivider;
    this.firstDivider = firstDivider;
    this.fourthDivider = fourthDivider;
    this.geoSharingProgressBar = geoSharingProgressBar;
    this.greyRectangle = greyRectangle;
    this.guideline = guideline;
    this.safetyContainer = safetyContainer;
    this.secondDivider = secondDivider;
    this.shareGeoGroup = shareGeoGroup;
    this.thirdDivider = thirdDivider;
    this.tvTitle = tvTitle;
    this.tvWaitingLabel = tvWaitingLabel;
    this.tvWaitingTime = tvWaitingTime;
    this.viewDriverInfo = viewDriverInfo;
    this.viewOrderRoute = viewOrderRoute;
    this.viewPayment = viewPayment;
    this.waitingGroup = waitingGroup;
  }

  /**
   * Abstract so the concrete subclass decides what storing the driver involves.
   */
  public abstract void setDriver(@Nullable DriverInformation driver);

  @Nullable
  public DriverInformation getDriver() {
    return mDriver;
  }

  /**
   * Uses the default component from DataBindingUtil, so callers need not supply one.
   */
  @NonNull
  public static FragmentCarFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_car_found and returns the binding the runtime creates for
    // it, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCarFoundBinding>inflateInternal(inflater, R.layout.fragment_car_found, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentCarFoundBinding>inflateInternal(inflater, R.layout.fragment_car_found, null, false, component);
  }

  public static FragmentCarFoundBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCarFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the runtime creates the binding registered for fragment_car_found;
    // the cast narrows its general return type to this class.
    return (FragmentCarFoundBinding)bind(component, view, R.layout.fragment_car_found);
  }
}
