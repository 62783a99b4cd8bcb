/*
 * Wraps the item_ride layout, exposing three image views, four text views and the row's container
 * as typed fields. inflate creates the layout and passes its root to bind. bind fetches each child
 * by id in a fixed order and either builds the holder or throws, naming the first id it did not
 * find. The root view is held twice, once as the private root returned by getRoot and once as the
 * public mainContainer, both as ConstraintLayout.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

/**
 * Once built, all fields are non-null and point into the single view tree under rootView.
 */
public final class ItemRideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFirstPin;

  @NonNull
  public final AppCompatImageView ivRideStatus;

  @NonNull
  public final AppCompatImageView ivSecondPin;

  /**
   * The same object as rootView, exposed as a public field so callers can use the container
   * without going through getRoot.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvEndAddress;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvStartAddress;

  /**
   * Private, so bind is the only way to obtain an instance, after every child has been found.
   */
  private ItemRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFirstPin, @NonNull AppCompatImageView ivRideStatus,
      @NonNull AppCompatImageView ivSecondPin, @NonNull ConstraintLayout mainContainer,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvEndAddress,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvStartAddress) {
    this.rootView = rootView;
    this.ivFirstPin = ivFirstPin;
    this.ivRideStatus = ivRideStatus;
    this.ivSecondPin = ivSecondPin;
    this.mainContainer = mainContainer;
    this.tvDate = tvDate;
    this.tvEndAddress = tvEndAddress;
    this.tvPrice = tvPrice;
    this.tvStartAddress = tvStartAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout attributes get no container to be applied
    // against at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; when attachment is
    // requested it is done by hand just below.
    View root = inflater.inflate(R.layout.item_ride, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The order of the lookups decides which id is reported: if both iv_ride_status and tv_price
    // are absent, the message names iv_ride_status, because the block exits at that check.
    missingId: {
      id = R.id.iv_first_pin;
      AppCompatImageView ivFirstPin = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstPin == null) {
        break missingId;
      }

      id = R.id.iv_ride_status;
      AppCompatImageView ivRideStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRideStatus == null) {
        break missingId;
      }

      id = R.id.iv_second_pin;
      AppCompatImageView ivSecondPin = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondPin == null) {
        break missingId;
      }

      // The container is not looked up because it is the root itself. findChildViewById searches
      // only below the root, so the root could never match its own id.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      AppCompatTextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      AppCompatTextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView slot; both the rootView and mainContainer
      // arguments refer to one view.
      return new ItemRideBinding((ConstraintLayout) rootView, ivFirstPin, ivRideStatus, ivSecondPin,
          mainContainer, tvDate, tvEndAddress, tvPrice, tvStartAddress);
    }
    // The id still holds the last one tried, which is the one that failed, so its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
