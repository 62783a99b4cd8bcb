/*
 * Maps the app's four data-binding layouts to their generated binding classes. getLayoutId turns a
 * root tag such as "layout/view_order_route_0" into its layout id. getDataBinder then builds the
 * binding for that id over a single root view. convertBrIdToString names a binding variable id by
 * its position in BR_NAMES. Any tag or id outside the four layouts yields 0 or null rather than an
 * error.
 */
package ua.eldeno.client;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ua.eldeno.client.databinding.FragmentCarFoundBindingImpl;
import ua.eldeno.client.databinding.ViewDriverInfoBindingImpl;
import ua.eldeno.client.databinding.ViewOrderRouteBindingImpl;
import ua.eldeno.client.databinding.ViewPaymentInfoBindingImpl;

/**
 * Maps the app's data-binding layouts to their binding classes. A layout's root carries the tag
 * "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The array index is the variable id that convertBrIdToString reports, so id 2 names "driver"
   * and id 4 names "route"; inserting a name shifts every later one.
   */
  private static final String[] BR_NAMES = {"_all", "cost", "driver", "paymentInfo", "route"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_car_found) {
      return new FragmentCarFoundBindingImpl(component, view);
    }
    if (layoutId == R.layout.view_driver_info) {
      return new ViewDriverInfoBindingImpl(component, view);
    }
    if (layoutId == R.layout.view_order_route) {
      return new ViewOrderRouteBindingImpl(component, view);
    }
    if (layoutId == R.layout.view_payment_info) {
      return new ViewPaymentInfoBindingImpl(component, view);
    }
    // Any other layout id, including the 0 that getLayoutId returns for an unknown tag, produces
    // no binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/fragment_car_found_0":
        return R.layout.fragment_car_found;
      case "layout/view_driver_info_0":
        return R.layout.view_driver_info;
      case "layout/view_order_route_0":
        return R.layout.view_order_route;
      case "layout/view_payment_info_0":
        return R.layout.view_payment_info;
      default:
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 4 return null instead of throwing; for example, 5 and -1 both give null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
