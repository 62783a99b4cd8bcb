/*
 * Binds the rides screen layout. The inflate overloads create the tree from
 * R.layout.fragment_rides and hand its root to bind, which callers may also use on a root that is
 * already inflated. bind fetches eleven required children by id into final fields: three radio
 * buttons, a horizontal scroll view, an image used as a notifications button, an empty-state group
 * with its image and text, a progress bar, the rides list and a nested header binding. Lookups run
 * in a fixed order, and the first one that fails throws a NullPointerException naming that id.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

/**
 * Every field is assigned once in the constructor and never changes, so the views stay tied to the
 * root they were found under.
 */
public final class FragmentRidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnAll;

  @NonNull
  public final AppCompatRadioButton btnCorporate;

  @NonNull
  public final AppCompatImageView btnOpenNotifications;

  @NonNull
  public final AppCompatRadioButton btnPersonal;

  @NonNull
  public final Group groupEmptyRides;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final HorizontalScrollView hsvFilter;

  @NonNull
  public final AppCompatImageView ivDog;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRides;

  @NonNull
  public final AppCompatTextView tvEmptyRides;

  /**
   * Private, so instances come only from bind after all eleven lookups have succeeded.
   */
  private FragmentRidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton btnAll, @NonNull AppCompatRadioButton btnCorporate,
      @NonNull AppCompatImageView btnOpenNotifications, @NonNull AppCompatRadioButton btnPersonal,
      @NonNull Group groupEmptyRides, @NonNull ViewHeaderBinding header,
      @NonNull HorizontalScrollView hsvFilter, @NonNull AppCompatImageView ivDog,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvRides,
      @NonNull AppCompatTextView tvEmptyRides) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCorporate = btnCorporate;
    this.btnOpenNotifications = btnOpenNotifications;
    this.btnPersonal = btnPersonal;
    this.groupEmptyRides = groupEmptyRides;
    this.header = header;
    this.hsvFilter = hsvFilter;
    this.ivDog = ivDog;
    this.progressBar = progressBar;
    this.rvRides = rvRides;
    this.tvEmptyRides = tvEmptyRides;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no parent once this returns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching is wanted, because with true, inflate would
    // return the parent and bind would then search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.fragment_rides, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, means the binding's root is always the inflated layout,
      // whichever flag is passed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRidesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so breaking out carries the failing id to the code after
    // the block. For example, if btn_all is found but btn_corporate is not, id holds
    // R.id.btn_corporate and the nine remaining lookups are skipped.
    missingId: {
      id = R.id.btn_all;
      AppCompatRadioButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_corporate;
      AppCompatRadioButton btnCorporate = ViewBindings.findChildViewById(rootView, id);
      if (btnCorporate == null) {
        break missingId;
      }

      id = R.id.btn_open_notifications;
      AppCompatImageView btnOpenNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotifications == null) {
        break missingId;
      }

      id = R.id.btn_personal;
      AppCompatRadioButton btnPersonal = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonal == null) {
        break missingId;
      }

      id = R.id.group_empty_rides;
      Group groupEmptyRides = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyRides == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view gets its own binding, stored in the header field. Its inner views are
      // resolved by that class, not here.
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.hsv_filter;
      HorizontalScrollView hsvFilter = ViewBindings.findChildViewById(rootView, id);
      if (hsvFilter == null) {
        break missingId;
      }

      id = R.id.iv_dog;
      AppCompatImageView ivDog = ViewBindings.findChildViewById(rootView, id);
      if (ivDog == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_rides;
      RecyclerView rvRides = ViewBindings.findChildViewById(rootView, id);
      if (rvRides == null) {
        break missingId;
      }

      id = R.id.tv_empty_rides;
      AppCompatTextView tvEmptyRides = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRides == null) {
        break missingId;
      }

      // This cast assumes fragment_rides has a ConstraintLayout root; a different root type would
      // throw ClassCastException rather than the missing-view exception.
      return new FragmentRidesBinding((ConstraintLayout) rootView, btnAll, btnCorporate,
          btnOpenNotifications, btnPersonal, groupEmptyRides, binding_header, hsvFilter, ivDog,
          progressBar, rvRides, tvEmptyRides);
    }
    // The resource name makes the message readable. If several views are absent, only the one
    // earliest in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
