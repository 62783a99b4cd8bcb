/*
 * Renders a route list as a From line, a To line and an optional middle row with a pin. setRoute
 * or invalidateAll set dirty bits under the lock and request a rebind; executeBindings copies and
 * clears them, derives the texts and styles from the route size, and writes all views together.
 * The size picks one of three layouts. Exactly three points show the middle address; more than
 * three show a summary count. Fewer than three hide the middle row. A size of one or less shows a
 * fixed in-city label instead of a destination.
 */
package ua.eldeno.client.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import ua.eldeno.client.R;
import ua.eldeno.client.domain.models.FoundAddress;
import ua.eldeno.client.utils.DataBindingAdaptersKt;

public class ViewOrderRouteBindingImpl extends ViewOrderRouteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 5 to 7 hold views without binding expressions, passed to the superclass as the route
    // title and two pins.
    sViewsWithIds.put(R.id.tv_route_title, 5);
    sViewsWithIds.put(R.id.iv_pin_blue, 6);
    sViewsWithIds.put(R.id.iv_pin_green, 7);
  }

  /**
   * Bit 0x1 marks a new route and 0x2 a full rebind; -1 sets every bit so a rebind is pending
   * until the first pass.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewOrderRouteBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the slot count, from the root at index 0 up to the green pin at index 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewOrderRouteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[4]
        );
    this.ivPinTurquoise.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAdditionAddress.setTag(null);
    this.tvFrom.setTag(null);
    this.tvTo.setTag(null);
    setRootTag(root);
    // Forces a first full pass so the views show the empty-route state before any route is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the id of the "route" variable
    if (4 == variableId) {
      setRoute((List<FoundAddress>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRoute(@Nullable List<FoundAddress> Route) {
    this.mRoute = Route;
    synchronized(this) {
      // Changed under the same lock executeBindings reads and clears with, so a change during a
      // pass is kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets a route set during this pass trigger a fresh one.
      mDirtyFlags = 0;
    }
    List<FoundAddress> route = mRoute;
    long routeDirty = dirtyFlags & 0x3L;
    // Stays 0 for a null route, so null behaves like an empty list.
    int routeSize = 0;
    String fromAddressName;
    boolean routeHasThreePoints;
    boolean routeHasSeveralPoints;
    int additionTextAppearance;
    int additionVisibility;
    int additionDrawableStart;
    int pinImage;
    int additionTextColor;

    if (routeDirty != 0) {
      FoundAddress firstAddress;
      if (route != null) {
        // getFromList returns null for an index outside the list, so an empty route yields a null
        // From text rather than an exception.
        firstAddress = getFromList(route, 0);
        routeSize = route.size();
      } else {
        firstAddress = null;
      }
      fromAddressName = firstAddress != null ? firstAddress.getFullAddressName() : null;
      routeHasThreePoints = routeSize == 3;
      routeHasSeveralPoints = routeSize > 1;
      boolean routeHasIntermediatePoints = routeSize >= 3;
      if (routeDirty != 0) {
        if (routeHasThreePoints) {
          // In this group, 0x2000 enables the second-address lookup below, while the other
          // branch's 0x1000 enables the summary text.
          dirtyFlags |= 0x8L | 0x20L | 0x800L | 0x2000L | 0x8000L;
        } else {
          dirtyFlags |= 0x4L | 0x10L | 0x400L | 0x1000L | 0x4000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (routeHasSeveralPoints) {
          // 0x200 enables the last-address lookup, so it runs only with two or more points.
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= routeHasIntermediatePoints ? 0x80L : 0x40L;
      }
      // Exactly three points give Body2 style, no start drawable, the turquoise pin and the 800
      // color; any other size gives Caption style, the small down arrow, the green dot and the 500
      // color.
      additionTextAppearance = routeHasThreePoints ? R.style.Typography_Body2 : R.style.Typography_Caption;
      additionDrawableStart = routeHasThreePoints ? 0 : R.drawable.ic_arrow_down_small;
      pinImage = routeHasThreePoints ? R.drawable.ic_pin_small_turquoise : R.drawable.ic_dot_green;
      additionTextColor = routeHasThreePoints ? R.color.grey_selector_800_0 : R.color.grey_selector_500_0;
      // Sizes of three and more show the middle row and pin; smaller routes hide both.
      additionVisibility = routeHasIntermediatePoints ? View.VISIBLE : View.GONE;
    } else {
      fromAddressName = null;
      additionVisibility = 0;
      routeHasThreePoints = false;
      additionTextAppearance = 0;
      routeHasSeveralPoints = false;
      additionDrawableStart = 0;
      pinImage = 0;
      additionTextColor = 0;
    }

    // with more than three points the intermediate ones are collapsed into "show all" text
    String additionText;
    if ((dirtyFlags & 0x1000L) != 0) {
      Resources resources = tvAdditionAddress.getResources();
      // The argument counts the points between first and last; for example, five points give 3.
      additionText = resources.getString(R.string.Ride_CarSearch_Text_ShowAllAddresses, routeSize - 2);
    } else {
      additionText = null;
    }

    String secondAddressName;
    if ((dirtyFlags & 0x2000L) != 0) {
      FoundAddress secondAddress;
      if (route != null) {
        secondAddress = getFromList(route, 1);
      } else {
        secondAddress = null;
      }
      if (secondAddress != null) {
        secondAddressName = secondAddress.getFullAddressName();
      } else {
        secondAddressName = null;
      }
    } else {
      secondAddressName = null;
    }

    String lastAddressName;
    if ((dirtyFlags & 0x200L) != 0) {
      // Reached only when the size is at least 2, so lastIndex is at least 1 and points to the
      // final address.
      int lastIndex = (route != null ? route.size() : 0) - 1;
      FoundAddress lastAddress;
      if (route != null) {
        lastAddress = getFromList(route, lastIndex);
      } else {
        lastAddress = null;
      }
      if (lastAddress != null) {
        lastAddressName = lastAddress.getFullAddressName();
      } else {
        lastAddressName = null;
      }
    } else {
      lastAddressName = null;
    }

    long bindDirty = dirtyFlags & 0x3L;
    String toAddressName;
    if (bindDirty != 0) {
      // Sizes 0 and 1 show the in-city label; for example, a two-point route shows the second
      // address here.
      toAddressName = !routeHasSeveralPoints ? tvTo.getResources().getString(R.string.InTheCity_Button) : lastAddressName;
      if (routeHasThreePoints) {
        // With exactly three points the middle address replaces the summary text; other sizes keep
        // the summary computed above.
        additionText = secondAddressName;
      }
    } else {
      toAddressName = null;
      additionText = null;
    }

    if (bindDirty != 0) {
      DataBindingAdaptersKt.bindImageRes(this.ivPinTurquoise, pinImage);
      // The pin and the middle text share one visibility value, so they appear and hide together.
      this.ivPinTurquoise.setVisibility(additionVisibility);
      TextViewBindingAdapter.setText(this.tvAdditionAddress, additionText);
      DataBindingAdaptersKt.bindTextAppearance(this.tvAdditionAddress, additionTextAppearance);
      DataBindingAdaptersKt.bindTextColor(this.tvAdditionAddress, additionTextColor);
      this.tvAdditionAddress.setVisibility(additionVisibility);
      DataBindingAdaptersKt.bindDrawableStart(this.tvAdditionAddress, additionDrawableStart);
      // The start drawable is tinted with the same color resource as the middle text.
      DataBindingAdaptersKt.bindDrawableTint(this.tvAdditionAddress, additionTextColor);
      TextViewBindingAdapter.setText(this.tvFrom, fromAddressName);
      TextViewBindingAdapter.setText(this.tvTo, toAddressName);
    }
  }
}
