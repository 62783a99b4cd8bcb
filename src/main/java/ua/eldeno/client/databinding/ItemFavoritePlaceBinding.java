/*
 * Gives typed access to the image and two text views of the favorite place row layout. Both
 * inflate overloads end in bind, which looks up each child by id once and fails fast when one is
 * absent, so a binding always holds all three views. Callers keep the binding and read its public
 * fields instead of searching the view tree again, and getRoot hands back the row itself.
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
 * Binds R.layout.item_favorite_place: its views under a ConstraintLayout root.
 */
public final class ItemFavoritePlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSavedPlace;

  @NonNull
  public final AppCompatTextView tvPlaceAddress;

  @NonNull
  public final AppCompatTextView tvPlaceName;

  private ItemFavoritePlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSavedPlace,
      @NonNull AppCompatTextView tvPlaceAddress,
      @NonNull AppCompatTextView tvPlaceName) {
    this.rootView = rootView;
    this.ivSavedPlace = ivSavedPlace;
    this.tvPlaceAddress = tvPlaceAddress;
    this.tvPlaceName = tvPlaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the row's own root while still
    // taking layout params from parent; attaching separately keeps that root for bind.
    View root = inflater.inflate(R.layout.item_favorite_place, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritePlaceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it holding the first missing
    // view's id for the error message.
    missingId: {
      id = R.id.iv_saved_place;
      AppCompatImageView ivSavedPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivSavedPlace == null) {
        break missingId;
      }

      id = R.id.tv_place_address;
      AppCompatTextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceAddress == null) {
        break missingId;
      }

      id = R.id.tv_place_name;
      AppCompatTextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      return new ItemFavoritePlaceBinding((ConstraintLayout) rootView, ivSavedPlace, tvPlaceAddress, tvPlaceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
