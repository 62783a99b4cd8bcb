/*
 * Pushes a pay type and a cost string into the payment info views through data binding's
 * dirty-flag cycle. Each setter stores its value, sets its bit in mDirtyFlags under the object's
 * lock and requests a rebind. executeBindings later takes and clears the bits and updates only the
 * views whose inputs changed. The constructor maps five views and marks everything dirty, so the
 * first pass fills every view.
 */
package ua.eldeno.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ua.eldeno.client.BR;
import ua.eldeno.client.R;
import ua.eldeno.client.domain.models.enums.PayType;

/**
 * Binds a pay type (icon and name) and the cost text to view_payment_info. Slot 0 is the root
 * container, 1 to 3 the bound views, 4 the title.
 */
public class ViewPaymentInfoBindingImpl extends ViewPaymentInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_payment_title, 4);
  }

  // 0x1 paymentInfo, 0x2 cost, 0x4 rebind everything
  private long mDirtyFlags = -1L;

  public ViewPaymentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects five views from root into an array indexed by slot, with sViewsWithIds
    // placing the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewPaymentInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes zero local observable fields, so onFieldChange has nothing to react to.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (LinearLayout) bindings[0]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
    );
    this.ivPaymentIcon.setTag(null);
    this.paymentContainer.setTag(null);
    this.tvPaymentType.setTag(null);
    this.tvPaymentValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs the all bit; 0x4 alone matches both masks in executeBindings, so
      // both branches run.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Unknown variable ids return false, so the caller knows this layout does not declare them.
    if (BR.paymentInfo == variableId) {
      setPaymentInfo((PayType) variable);
    } else if (BR.cost == variableId) {
      setCost((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setPaymentInfo(@Nullable PayType paymentInfo) {
    this.mPaymentInfo = paymentInfo;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.paymentInfo);
    super.requestRebind();
  }

  @Override
  public void setCost(@Nullable String cost) {
    this.mCost = cost;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.cost);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are read and zeroed together under the lock, so a setter racing this pass marks a
      // fresh bit for the next rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PayType paymentInfo = mPaymentInfo;
    String cost = mCost;
    // Mask 0x5 means paymentInfo or all: after setCost alone the flags are 0x2, 0x2 & 0x5 is 0,
    // and the icon and name are left as they were.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null pay type clears the icon and the name.
      if (paymentInfo != null) {
        this.ivPaymentIcon.setImageResource(paymentInfo.getIconResId());
        this.tvPaymentType.setText(paymentInfo.getTitleResId());
      } else {
        this.ivPaymentIcon.setImageDrawable(null);
        TextViewBindingAdapter.setText(this.tvPaymentType, null);
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.tvPaymentValue, cost);
    }
  }
}
