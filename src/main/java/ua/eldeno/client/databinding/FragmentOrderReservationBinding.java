/*
 * Binds the fragment_order_reservation layout to a holder with typed references to ten of its
 * views. Both inflate overloads create the layout's view tree and pass its root to bind. bind
 * looks up each view by id in a fixed order. It either builds the holder from all of them or
 * throws, naming the first id it could not find. The private constructor is reached only through
 * bind, and every field is final, so a holder always carries a full set of views that never
 * change.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentOrderReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btn1Hour;

  @NonNull
  public final AppCompatTextView btn30Min;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView btnCustom;

  @NonNull
  public final AppCompatTextView btnNow;

  @NonNull
  public final LinearLayout orderReservationTypeContainer;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null.
   */
  private FragmentOrderReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btn1Hour, @NonNull AppCompatTextView btn30Min,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatTextView btnCustom, @NonNull AppCompatTextView btnNow,
      @NonNull LinearLayout orderReservationTypeContainer, @NonNull RecyclerView rvDays,
      @NonNull TimePicker timePicker, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btn1Hour = btn1Hour;
    this.btn30Min = btn30Min;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnCustom = btnCustom;
    this.btnNow = btnNow;
    this.orderReservationTypeContainer = orderReservationTypeContainer;
    this.rvDays = rvDays;
    this.timePicker = timePicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as the ConstraintLayout it was cast to
    // there.
    return rootView;
  }

  @NonNull
  public static FragmentOrderReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build fitting layout params for the root.
    // attachToRoot is false so the call returns the layout's own root, not the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_order_reservation, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // bind gets the same root whether or not it was attached, so both paths yield an identical
    // holder.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReservationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was seeking.
    // Only a run in which every lookup succeeds reaches the return and skips the throw below.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both btn_30_min and
      // tv_title were absent, only btn_30_min would be reported.
      id = R.id.btn_1_hour;
      AppCompatTextView btn1Hour = ViewBindings.findChildViewById(rootView, id);
      if (btn1Hour == null) {
        break missingId;
      }

      id = R.id.btn_30_min;
      AppCompatTextView btn30Min = ViewBindings.findChildViewById(rootView, id);
      if (btn30Min == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      AppCompatTextView btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_now;
      AppCompatTextView btnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNow == null) {
        break missingId;
      }

      id = R.id.order_reservation_type_container;
      LinearLayout orderReservationTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderReservationTypeContainer == null) {
        break missingId;
      }

      id = R.id.rv_days;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view exception.
      return new FragmentOrderReservationBinding((ConstraintLayout) rootView, btn1Hour, btn30Min,
          btnClose, btnConfirm, btnCustom, btnNow, orderReservationTypeContainer, rvDays,
          timePicker, tvTitle);
    }
    // The full resource name, such as "ua.eldeno.client:id/btn_now", makes the message name the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // If btn_confirm were absent, the first four lookups succeed, id is left at R.id.btn_confirm,
    // and the message ends with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
