/*
 * Binds the city-input layout: a root ConstraintLayout and eleven required children, including two
 * nested containers, a Material divider, an image, a button and six text views. The inflate
 * overloads inflate the layout and hand the root to bind. bind looks up the children in a fixed
 * order, and it creates the binding only after all of them are present. A caller receives either a
 * fully populated binding or a NullPointerException naming the first child that could not be
 * found.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ua.eldeno.client.R;

public final class FragmentCityInputBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot. It is filled by casting the view given to
   * bind, so the layout must have a ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final AppCompatButton btnTurnOnGeo;

  @NonNull
  public final ConstraintLayout cityContainer;

  /**
   * Typed as the Material library's divider, so the layout must declare that widget for the
   * unchecked assignment in bind to hold.
   */
  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppCompatImageView ivPin;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AppCompatTextView tvInputAddress;

  @NonNull
  public final AppCompatTextView tvOr;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvYourCity;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever left null.
   */
  private FragmentCityInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressContainer, @NonNull AppCompatButton btnTurnOnGeo,
      @NonNull ConstraintLayout cityContainer, @NonNull MaterialDivider divider,
      @NonNull AppCompatImageView ivPin, @NonNull AppCompatTextView tvBody,
      @NonNull AppCompatTextView tvCity, @NonNull AppCompatTextView tvInputAddress,
      @NonNull AppCompatTextView tvOr, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvYourCity) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.btnTurnOnGeo = btnTurnOnGeo;
    this.cityContainer = cityContainer;
    this.divider = divider;
    this.ivPin = ivPin;
    this.tvBody = tvBody;
    this.tvCity = tvCity;
    this.tvInputAddress = tvInputAddress;
    this.tvOr = tvOr;
    this.tvTitle = tvTitle;
    this.tvYourCity = tvYourCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attaching, so the returned root has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; passing parent only lets the root's layout params be
    // built for that container. When attachToParent is true the root is added explicitly, and a
    // null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_city_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityInputBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup so that the value left in id after a break identifies
      // the missing view.
      id = R.id.address_container;
      ConstraintLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names. When several views are missing, only
      // the earliest one in this sequence is reported.
      id = R.id.btn_turn_on_geo;
      AppCompatButton btnTurnOnGeo = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnGeo == null) {
        break missingId;
      }

      id = R.id.city_container;
      ConstraintLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      AppCompatImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.tv_body;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_input_address;
      AppCompatTextView tvInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAddress == null) {
        break missingId;
      }

      id = R.id.tv_or;
      AppCompatTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_your_city;
      AppCompatTextView tvYourCity = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCity == null) {
        break missingId;
      }

      // Reached only if all eleven lookups found their views.
      return new FragmentCityInputBinding((ConstraintLayout) rootView, addressContainer,
          btnTurnOnGeo, cityContainer, divider, ivPin, tvBody, tvCity, tvInputAddress, tvOr, tvTitle,
          tvYourCity);
    }
    // Example: with tv_or missing, the eight views looked up before it are found and then
    // discarded. The block breaks with id set to R.id.tv_or, and the thrown message carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
