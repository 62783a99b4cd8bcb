/*
 * Concrete binding for fragment_car_found. It maps the inflated view tree into an index array,
 * hands those views to the abstract base, and keeps the three included-layout bindings in step
 * with it. A long bit mask records what needs rebinding: a change reported by an include sets that
 * child's bit, invalidateAll sets another bit, and executeBindings clears the mask and runs the
 * children's pending bindings. The mask is read and written under a lock on this instance.
 * Lifecycle, invalidation and pending checks are forwarded to all three children.
 */
package ua.eldeno.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ua.eldeno.client.R;

// CODE_ANALYZER_IGNORE_START
public class FragmentCarFoundBindingImpl extends FragmentCarFoundBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 23 slots: index 0 is the root, 1 to 3 are the included layouts and 4 to 22 are the views
    // listed below, matching the size passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // The includes sit under the root at index 0; the three arrays pair each include's name with
    // its slot and layout resource, for example view_order_route goes to slot 2.
    sIncludes.setIncludes(0, 
            new String[] {"view_driver_info", "view_order_route", "view_payment_info"},
            new int[] {1, 2, 3},
            new int[] {ua.eldeno.client.R.layout.view_driver_info,
                ua.eldeno.client.R.layout.view_order_route,
                ua.eldeno.client.R.layout.view_payment_info});
    // Maps each view id to its slot in the bindings array; the constructor reads the slots back by
    // these same indices, so both sides must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.grey_rectangle, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.waiting_group, 6);
    sViewsWithIds.put(R.id.tv_waiting_label, 7);
    sViewsWithIds.put(R.id.tv_waiting_time, 8);
    sViewsWithIds.put(R.id.btn_share_geo, 9);
    sViewsWithIds.put(R.id.btn_geo_info, 10);
    sViewsWithIds.put(R.id.geo_sharing_progress_bar, 11);
    sViewsWithIds.put(R.id.share_geo_group, 12);
    sViewsWithIds.put(R.id.guideline, 13);
    sViewsWithIds.put(R.id.first_divider, 14);
    sViewsWithIds.put(R.id.call_driver, 15);
    sViewsWithIds.put(R.id.second_divider, 16);
    sViewsWithIds.put(R.id.safety_container, 17);
    sViewsWithIds.put(R.id.third_divider, 18);
    sViewsWithIds.put(R.id.fourth_divider, 19);
    sViewsWithIds.put(R.id.fifth_divider, 20);
    sViewsWithIds.put(R.id.btn_cancel_order, 21);
    sViewsWithIds.put(R.id.btn_support, 22);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentCarFoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree from root and fills a 23-element array using the two tables
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentCarFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the local field count, matching the three includes watched as fields 0 to 2 in
    // onFieldChange. Each argument is a slot cast by index; for example, bindings[21] becomes
    // btnCancelOrder because btn_cancel_order was mapped to 21.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatButton) bindings[21]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatButton) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (com.google.android.material.divider.MaterialDivider) bindings[20]
        , (com.google.android.material.divider.MaterialDivider) bindings[14]
        , (com.google.android.material.divider.MaterialDivider) bindings[19]
        , (android.widget.ProgressBar) bindings[11]
        , (android.view.View) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (android.widget.LinearLayout) bindings[17]
        , (com.google.android.material.divider.MaterialDivider) bindings[16]
        , (androidx.constraintlayout.widget.Group) bindings[12]
        , (com.google.android.material.divider.MaterialDivider) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (ua.eldeno.client.databinding.ViewDriverInfoBinding) bindings[1]
        , (ua.eldeno.client.databinding.ViewOrderRouteBinding) bindings[2]
        , (ua.eldeno.client.databinding.ViewPaymentInfoBinding) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers each included binding as a child of this one, so rebinding here can reach it.
    setContainedBinding(this.viewDriverInfo);
    setContainedBinding(this.viewOrderRoute);
    setContainedBinding(this.viewPayment);
    setRootTag(root);
    // Runs last because it calls into the children set above; it also replaces the all-ones start
    // value of mDirtyFlags, since field initializers run before this constructor body.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is bit 4, outside the three child bits, so the mask is non-zero and
        // hasPendingBindings reports true even when no child changed.
        mDirtyFlags = 0x10L;
    }
    viewDriverInfo.invalidateAll();
    viewOrderRoute.invalidateAll();
    viewPayment.invalidateAll();
    // Asks the runtime to schedule executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks its own mask first, then each child, so a pending change in any include counts as
        // pending here.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (viewDriverInfo.hasPendingBindings()) {
        return true;
    }
    if (viewOrderRoute.hasPendingBindings()) {
        return true;
    }
    if (viewPayment.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 2 is taken, as the driver; any other id changes nothing and returns false
    // to show it was not applied.
    boolean variableSet = true;
    if (2 == variableId) {
      setDriver((ua.eldeno.client.domain.models.DriverInformation) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setDriver(@Nullable ua.eldeno.client.domain.models.DriverInformation Driver) {
    // Stores the driver only: no dirty bit is set and executeBindings reads nothing from mDriver,
    // so this call schedules no rebind.
    this.mDriver = Driver;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included bindings use the same lifecycle owner as this one.
    viewDriverInfo.setLifecycleOwner(lifecycleOwner);
    viewOrderRoute.setLifecycleOwner(lifecycleOwner);
    viewPayment.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0, 1 and 2 are the driver info, order route and payment includes; any other id reports
    // no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewDriverInfo((ua.eldeno.client.databinding.ViewDriverInfoBinding) object, fieldId);
      case 1 :
        return onChangeViewOrderRoute((ua.eldeno.client.databinding.ViewOrderRouteBinding) object, fieldId);
      case 2 :
        return onChangeViewPayment((ua.eldeno.client.databinding.ViewPaymentInfoBinding) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for "all fields changed"
  private boolean onChangeViewDriverInfo(ua.eldeno.client.databinding.ViewDriverInfoBinding ViewDriverInfo, int fieldId) {
    // Only a whole-binding change marks this child; any other field id returns false and leaves
    // the mask alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewOrderRoute(ua.eldeno.client.databinding.ViewOrderRouteBinding ViewOrderRoute, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewPayment(ua.eldeno.client.databinding.ViewPaymentInfoBinding ViewPayment, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared before the children run, so a change reported while they execute sets a fresh bit
      // and is not lost.
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings in turn: driver info, order route, then payment.
    executeBindingsOn(viewDriverInfo);
    executeBindingsOn(viewOrderRoute);
    executeBindingsOn(viewPayment);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewDriverInfo
      flag 1 (0x2L): viewOrderRoute
      flag 2 (0x4L): viewPayment
    flag mapping end*/
}
// CODE_ANALYZER_IGNORE_END
