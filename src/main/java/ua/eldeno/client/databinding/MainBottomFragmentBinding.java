/*
 * Wraps the main_bottom_fragment layout and exposes fifteen required children as typed fields: six
 * ConstraintLayouts, an edit text, a horizontal scroll view, two image views, two RecyclerViews
 * and three text views. inflate builds the layout and hands its root to bind. bind finds each
 * child in a fixed order and returns a holder only when all of them exist. Otherwise it throws
 * with the resource name of the first one missing. The root itself is a ConstraintLayout returned
 * by getRoot, separate from the six nested ones.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

/**
 * All fields are final and non-null after construction, so code using a holder can skip null
 * checks on any of the fifteen views.
 */
public final class MainBottomFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addHomeLayout;

  @NonNull
  public final ConstraintLayout addWorkLayout;

  @NonNull
  public final ConstraintLayout entranceLayout;

  @NonNull
  public final AppCompatEditText etEntrance;

  @NonNull
  public final ConstraintLayout fromLayout;

  /**
   * Located like any other child; only the scroll view is bound here, not any of its content.
   */
  @NonNull
  public final HorizontalScrollView inCityContainer;

  @NonNull
  public final ConstraintLayout inCityLayout;

  @NonNull
  public final AppCompatImageView ivAddHome;

  @NonNull
  public final AppCompatImageView ivAddWork;

  /**
   * bind only locates the two RecyclerViews; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final ConstraintLayout toLayout;

  @NonNull
  public final AppCompatTextView tvFromPoint;

  @NonNull
  public final AppCompatTextView tvInCity;

  @NonNull
  public final AppCompatTextView tvToPoint;

  /**
   * Private; it is reached only from bind, after all fifteen lookups have succeeded.
   */
  private MainBottomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addHomeLayout, @NonNull ConstraintLayout addWorkLayout,
      @NonNull ConstraintLayout entranceLayout, @NonNull AppCompatEditText etEntrance,
      @NonNull ConstraintLayout fromLayout, @NonNull HorizontalScrollView inCityContainer,
      @NonNull ConstraintLayout inCityLayout, @NonNull AppCompatImageView ivAddHome,
      @NonNull AppCompatImageView ivAddWork, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvMenu, @NonNull ConstraintLayout toLayout,
      @NonNull AppCompatTextView tvFromPoint, @NonNull AppCompatTextView tvInCity,
      @NonNull AppCompatTextView tvToPoint) {
    this.rootView = rootView;
    this.addHomeLayout = addHomeLayout;
    this.addWorkLayout = addWorkLayout;
    this.entranceLayout = entranceLayout;
    this.etEntrance = etEntrance;
    this.fromLayout = fromLayout;
    this.inCityContainer = inCityContainer;
    this.inCityLayout = inCityLayout;
    this.ivAddHome = ivAddHome;
    this.ivAddWork = ivAddWork;
    this.rvHistory = rvHistory;
    this.rvMenu = rvMenu;
    this.toLayout = toLayout;
    this.tvFromPoint = tvFromPoint;
    this.tvInCity = tvInCity;
    this.tvToPoint = tvToPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from XML are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root rather than the parent,
    // keeping bind's cast valid; attaching is done separately.
    View root = inflater.inflate(R.layout.main_bottom_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Fifteen lookups run in order and the block exits at the first null, so if etEntrance and
    // rvMenu are both absent only etEntrance is reported.
    missingId: {
      id = R.id.addHomeLayout;
      ConstraintLayout addHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addHomeLayout == null) {
        break missingId;
      }

      id = R.id.addWorkLayout;
      ConstraintLayout addWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (addWorkLayout == null) {
        break missingId;
      }

      id = R.id.entranceLayout;
      ConstraintLayout entranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (entranceLayout == null) {
        break missingId;
      }

      id = R.id.etEntrance;
      AppCompatEditText etEntrance = ViewBindings.findChildViewById(rootView, id);
      if (etEntrance == null) {
        break missingId;
      }

      id = R.id.fromLayout;
      ConstraintLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      // The scroll view is searched for below the root like the ConstraintLayouts; the search
      // reaches into nested children, so its depth in the layout does not matter.
      id = R.id.inCityContainer;
      HorizontalScrollView inCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (inCityContainer == null) {
        break missingId;
      }

      id = R.id.inCityLayout;
      ConstraintLayout inCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (inCityLayout == null) {
        break missingId;
      }

      id = R.id.ivAddHome;
      AppCompatImageView ivAddHome = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHome == null) {
        break missingId;
      }

      id = R.id.ivAddWork;
      AppCompatImageView ivAddWork = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWork == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.toLayout;
      ConstraintLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      id = R.id.tvFromPoint;
      AppCompatTextView tvFromPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvFromPoint == null) {
        break missingId;
      }

      id = R.id.tvInCity;
      AppCompatTextView tvInCity = ViewBindings.findChildViewById(rootView, id);
      if (tvInCity == null) {
        break missingId;
      }

      id = R.id.tvToPoint;
      AppCompatTextView tvToPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvToPoint == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout;
      // every other argument is already known to be non-null here.
      return new MainBottomFragmentBinding((ConstraintLayout) rootView, addHomeLayout, addWorkLayout,
          entranceLayout, etEntrance, fromLayout, inCityContainer, inCityLayout, ivAddHome, ivAddWork,
          rvHistory, rvMenu, toLayout, tvFromPoint, tvInCity, tvToPoint);
    }
    // id still holds the failed lookup, and its full resource name is appended to the message
    // before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
