/*
 * Declares the binding for the payment info row: an icon, a container, three text views and two
 * bindable values, a PayType and a cost string. Both setters are abstract for the concrete binding
 * to implement, and the getters return the stored fields. The static inflate and bind overloads
 * resolve R.layout.view_payment_info through ViewDataBinding and cast the result to this type. The
 * forms without a component argument pass DataBindingUtil's default component.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.eldeno.client.R;
import ua.eldeno.client.domain.models.enums.PayType;

public abstract class ViewPaymentInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPaymentIcon;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final AppCompatTextView tvPaymentTitle;

  @NonNull
  public final AppCompatTextView tvPaymentType;

  @NonNull
  public final AppCompatTextView tvPaymentValue;

  /**
   * The payment type last passed to setPaymentInfo; null is allowed.
   */
  @Bindable
  protected PayType mPaymentInfo;

  /**
   * The cost is held as a preformatted string rather than a number; null is allowed.
   */
  @Bindable
  protected String mCost;

  /**
   * Subclasses pass the views already cast from their bindings array, in the same order as these
   * parameters.
   */
  protected ViewPaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPaymentIcon, LinearLayout paymentContainer,
      AppCompatTextView tvPaymentTitle, AppCompatTextView tvPaymentType,
      AppCompatTextView tvPaymentValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaymentIcon = ivPaymentIcon;
    this.paymentContainer = paymentContainer;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvPaymentType = tvPaymentType;
    this.tvPaymentValue = tvPaymentValue;
  }

  /**
   * Implementations store the value and schedule a rebind of the row.
   */
  public abstract void setPaymentInfo(@Nullable PayType paymentInfo);

  @Nullable
  public PayType getPaymentInfo() {
    return mPaymentInfo;
  }

  /**
   * Implementations store the cost text and schedule a rebind.
   */
  public abstract void setCost(@Nullable String cost);

  @Nullable
  public String getCost() {
    return mCost;
  }

  @NonNull
  public static ViewPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the payment layout into root when attachToRoot is true and returns
    // the binding attached to the new view.
    return ViewDataBinding.<ViewPaymentInfoBinding>inflateInternal(inflater, R.layout.view_payment_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false give a detached view without parent layout params.
    return ViewDataBinding.<ViewPaymentInfoBinding>inflateInternal(inflater, R.layout.view_payment_info, null, false, component);
  }

  @NonNull
  public static ViewPaymentInfoBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPaymentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view inflated from the payment layout, cast to this
    // type.
    return (ViewPaymentInfoBinding)bind(component, view, R.layout.view_payment_info);
  }
}
