/*
 * Binds the fragment_planned_order layout to a holder of its views. Two included sections are
 * wrapped in their own bindings, ViewOrderRouteBinding and ViewPaymentInfoBinding. The inflate
 * overloads create the view tree and hand it to bind. bind looks up nine ids in a fixed order and
 * builds each nested binding right after its root view is found. It returns the holder only if
 * every lookup succeeds, and otherwise throws naming the first missing id.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ua.eldeno.client.R;

public final class FragmentPlannedOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelOrder;

  @NonNull
  public final MaterialDivider firstDivider;

  @NonNull
  public final MaterialDivider fourthDivider;

  /**
   * Held as a plain View, so a caller gets no subtype-specific methods for it.
   */
  @NonNull
  public final View greyRectangle;

  @NonNull
  public final MaterialDivider secondDivider;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * These two fields expose the included layouts through their own bindings, so their inner views
   * are reached as viewOrderRoute.<field> rather than by a further lookup.
   */
  @NonNull
  public final ViewOrderRouteBinding viewOrderRoute;

  @NonNull
  public final ViewPaymentInfoBinding viewPayment;

  /**
   * Reached only from bind, with the nested bindings already built from views that were found.
   */
  private FragmentPlannedOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancelOrder, @NonNull MaterialDivider firstDivider,
      @NonNull MaterialDivider fourthDivider, @NonNull View greyRectangle,
      @NonNull MaterialDivider secondDivider, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewOrderRouteBinding viewOrderRoute,
      @NonNull ViewPaymentInfoBinding viewPayment) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.firstDivider = firstDivider;
    this.fourthDivider = fourthDivider;
    this.greyRectangle = greyRectangle;
    this.secondDivider = secondDivider;
    this.tvDateTime = tvDateTime;
    this.tvTitle = tvTitle;
    this.viewOrderRoute = viewOrderRoute;
    this.viewPayment = viewPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlannedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater produce fitting layout params. attachToRoot false keeps
    // the return value as the layout's root for bind.
    View root = inflater.inflate(R.layout.fragment_planned_order, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannedOrderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null result breaks here with id left at the view being sought. The throw below is
    // reached only in that case.
    missingId: {
      id = R.id.btn_cancel_order;
      AppCompatButton btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.first_divider;
      MaterialDivider firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.fourth_divider;
      MaterialDivider fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.grey_rectangle;
      View greyRectangle = ViewBindings.findChildViewById(rootView, id);
      if (greyRectangle == null) {
        break missingId;
      }

      id = R.id.second_divider;
      MaterialDivider secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_order_route;
      // Found as a plain View; the typed access comes from the binding built from it on the next
      // step.
      View viewOrderRoute = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderRoute == null) {
        break missingId;
      }
      // Built before view_payment is looked up. If view_payment were missing, this route binding
      // would already exist but be discarded when the exception is thrown.
      ViewOrderRouteBinding binding_viewOrderRoute = ViewOrderRouteBinding.bind(viewOrderRoute);

      id = R.id.view_payment;
      View viewPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewPayment == null) {
        break missingId;
      }
      // Wraps the payment section in its own binding, which becomes the public viewPayment field.
      ViewPaymentInfoBinding binding_viewPayment = ViewPaymentInfoBinding.bind(viewPayment);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPlannedOrderBinding((ConstraintLayout) rootView, btnCancelOrder,
          firstDivider, fourthDivider, greyRectangle, secondDivider, tvDateTime, tvTitle,
          binding_viewOrderRoute, binding_viewPayment);
    }
    // The message names the view, for example "ua.eldeno.client:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout lacking tv_date_time, the first five lookups pass, id stays at
    // R.id.tv_date_time, and the message gives that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
