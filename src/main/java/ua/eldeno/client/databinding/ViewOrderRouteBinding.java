/*
 * Declares the binding for the order route card: seven view fields and a bindable list of
 * FoundAddress points. setRoute is abstract and implemented by the concrete binding, while
 * getRoute returns whatever was last stored in mRoute. The static inflate and bind overloads
 * resolve R.layout.view_order_route through ViewDataBinding and return the concrete binding cast
 * to this type. The forms without a component argument pass DataBindingUtil's default component.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import ua.eldeno.client.R;
import ua.eldeno.client.domain.models.FoundAddress;

public abstract class ViewOrderRouteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPinBlue;

  @NonNull
  public final AppCompatImageView ivPinGreen;

  @NonNull
  public final AppCompatImageView ivPinTurquoise;

  @NonNull
  public final AppCompatTextView tvAdditionAddress;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvRouteTitle;

  @NonNull
  public final AppCompatTextView tvTo;

  /**
   * Holds the list given to setRoute; null is allowed and is read by the concrete binding when it
   * rebinds.
   */
  @Bindable
  protected List<FoundAddress> mRoute;

  /**
   * The subclass passes the views already cast from its bindings array, in the same order as the
   * parameters here.
   */
  protected ViewOrderRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPinBlue, AppCompatImageView ivPinGreen,
      AppCompatImageView ivPinTurquoise, AppCompatTextView tvAdditionAddress,
      AppCompatTextView tvFrom, AppCompatTextView tvRouteTitle, AppCompatTextView tvTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPinBlue = ivPinBlue;
    this.ivPinGreen = ivPinGreen;
    this.ivPinTurquoise = ivPinTurquoise;
    this.tvAdditionAddress = tvAdditionAddress;
    this.tvFrom = tvFrom;
    this.tvRouteTitle = tvRouteTitle;
    this.tvTo = tvTo;
  }

  /**
   * Implementations store the list, mark the binding dirty and schedule a rebind.
   */
  public abstract void setRoute(@Nullable List<FoundAddress> route);

  @Nullable
  public List<FoundAddress> getRoute() {
    return mRoute;
  }

  @NonNull
  public static ViewOrderRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the route layout into root when attachToRoot is true and returns
    // the binding attached to the inflated view.
    return ViewDataBinding.<ViewOrderRouteBinding>inflateInternal(inflater, R.layout.view_order_route, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOrderRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, producing a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false give a detached view without parent layout params.
    return ViewDataBinding.<ViewOrderRouteBinding>inflateInternal(inflater, R.layout.view_order_route, null, false, component);
  }

  @NonNull
  public static ViewOrderRouteBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view inflated from the route layout, cast to this type.
    return (ViewOrderRouteBinding)bind(component, view, R.layout.view_order_route);
  }
}
