/*
 * Binds a DriverInformation object to a driver card layout, filling the car description, car
 * number, rating and ride count text views. setDriver and invalidateAll set dirty bits under the
 * object lock and request a rebind. executeBindings then copies and clears those bits in one
 * locked step, derives every display value from the current driver, and writes all views in a
 * single pass. The constructor maps the layout into a seven-slot array, hands the slots to the
 * superclass fields and ends with invalidateAll, so the first pass runs even before any driver is
 * set.
 */
package ua.eldeno.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ua.eldeno.client.R;
import ua.eldeno.client.domain.models.DriverInformation;

public class ViewDriverInfoBindingImpl extends ViewDriverInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array;
     * slots 5 and 6 become the avatar and rating card passed to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a new driver and 0x2 a full rebind; starting at -1 sets every bit, so
     * hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.rating_card, 6);
    }


    public ViewDriverInfoBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 7 is the number of slots, from the root layout at index 0 up to the rating card at index
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewDriverInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (CardView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the layout's binding markers from these views once mapBindings
        // has located them.
        this.mboundView0.setTag(null);
        this.tvCarInfo.setTag(null);
        this.tvCarNumber.setTag(null);
        this.tvRating.setTag(null);
        this.tvRideCount.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the views are filled on the first pass even if setDriver is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since 0x2 alone already makes executeBindings rewrite
            // every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the "driver" variable
        if (2 == variableId) {
            setDriver((DriverInformation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDriver(@Nullable DriverInformation Driver) {
        this.mDriver = Driver;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a change arriving during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // notifyPropertyChanged tells property listeners about the new driver; requestRebind then
        // schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing here means any setDriver that follows sets fresh bits and triggers another
            // pass rather than being lost.
            mDirtyFlags = 0;
        }
        DriverInformation driver = mDriver;
        // Either bit, new driver or full rebind, means every view below is rewritten.
        long driverDirty = dirtyFlags & 0x3L;
        boolean carInfoComplete = true;
        int driverCarInfoVisibility = 0;
        String rideCountText;
        boolean hasCarColor;
        int driverRideCountVisibility;
        String driverCarInfo;
        String driverCarModel;
        String driverRating;
        String driverCarNumber;

        if (driverDirty != 0) {
            Integer driverJobCount;
            String driverCarColor;
            if (driver != null) {
                driverJobCount = driver.getJobCount();
                driverCarModel = driver.getCarModel();
                driverCarNumber = driver.getCarNumber();
                driverCarColor = driver.getCarColor();
                driverRating = driver.getRating();
            } else {
                // A null driver leaves every field null, so the texts are cleared and both the car
                // info and ride count views end up GONE.
                driverRating = null;
                driverCarModel = null;
                driverCarColor = null;
                driverJobCount = null;
                driverCarNumber = null;
            }
            // The job count is passed as the format argument; the ride count view is shown only
            // when that count is non-null.
            rideCountText = tvRideCount.getResources().getString(R.string.Ride_CarFounded_RideCount, driverJobCount);
            boolean hasJobCount = driverJobCount != null;
            hasCarColor = driverCarColor != null;
            if (driverDirty != 0) {
                dirtyFlags |= hasJobCount ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasCarColor) {
                    // Bit 0x80 records that a car color is present; the completeness check below
                    // reads it.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // car info reads "<color> <model>"
            String carColorPrefix;
            // For example, color "Red" and model "Sedan" give "Red Sedan"; if either part is null,
            // the car info text is null.
            if (driverCarColor != null) {
                carColorPrefix = driverCarColor.concat(" ");
            } else {
                carColorPrefix = null;
            }
            driverRideCountVisibility = hasJobCount ? View.VISIBLE : View.GONE;
            if (carColorPrefix != null && driverCarModel != null) {
                driverCarInfo = carColorPrefix.concat(driverCarModel);
            } else {
                driverCarInfo = null;
            }
        } else {
            driverRideCountVisibility = 0;
            hasCarColor = false;
            driverCarNumber = null;
            rideCountText = null;
            driverCarInfo = null;
            driverRating = null;
            driverCarModel = null;
        }
        // carInfoComplete stays true only when the color bit 0x80 was set and the model is
        // non-null.
        if ((dirtyFlags & 0x80L) == 0 || driverCarModel == null) {
            carInfoComplete = false;
        }
        long carInfoDirty = dirtyFlags & 0x3L;
        if (carInfoDirty != 0) {
            if (!hasCarColor) {
                carInfoComplete = false;
            }
            if (carInfoDirty != 0) {
                dirtyFlags |= carInfoComplete ? 0x20L : 0x10L;
            }
            // car info is shown only when both color and model are known
            driverCarInfoVisibility = carInfoComplete ? View.VISIBLE : View.GONE;
        }
        // All five view updates happen together whenever either dirty bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCarInfo, driverCarInfo);
            this.tvCarInfo.setVisibility(driverCarInfoVisibility);
            TextViewBindingAdapter.setText(this.tvCarNumber, driverCarNumber);
            TextViewBindingAdapter.setText(this.tvRating, driverRating);
            TextViewBindingAdapter.setText(this.tvRideCount, rideCountText);
            this.tvRideCount.setVisibility(driverRideCountVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
