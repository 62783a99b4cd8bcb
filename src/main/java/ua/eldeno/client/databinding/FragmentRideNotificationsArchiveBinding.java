/*
 * Binds the ride notifications archive layout. Both inflate overloads build the tree from
 * R.layout.fragment_ride_notifications_archive and pass its root to bind, which can also be called
 * on a root that is already inflated. bind looks up each required child by id in a fixed order and
 * keeps them in final fields. The first absent view ends the process with a NullPointerException
 * naming its id, so a binding is only created with every field filled.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentRideNotificationsArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupEmptyNotifications;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivDog;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final AppCompatTextView tvEmptyNotifications;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private FragmentRideNotificationsArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmptyNotifications, @NonNull ViewHeaderBinding header,
      @NonNull AppCompatImageView ivDog, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvNotifications, @NonNull AppCompatTextView tvEmptyNotifications) {
    this.rootView = rootView;
    this.groupEmptyNotifications = groupEmptyNotifications;
    this.header = header;
    this.ivDog = ivDog;
    this.progressBar = progressBar;
    this.rvNotifications = rvNotifications;
    this.tvEmptyNotifications = tvEmptyNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideNotificationsArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the root detached and never attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideNotificationsArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, inflate would return the parent instead
    // of the layout's root, and bind would search the wrong view. Passing parent still lets the
    // root's layout params be resolved from it.
    View root = inflater.inflate(R.layout.fragment_ride_notifications_archive, parent, false);
    if (attachToParent) {
      // Adding the root by hand keeps the returned binding rooted at the inflated layout in both
      // cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideNotificationsArchiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so a break leaves the id of the missing view.
    // For example, if the header lookup fails, id is R.id.header and the four later lookups never
    // run.
    missingId: {
      id = R.id.group_empty_notifications;
      Group groupEmptyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyNotifications == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header child is wrapped in its own binding and exposed as the header field.
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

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

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_empty_notifications;
      AppCompatTextView tvEmptyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotifications == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRideNotificationsArchiveBinding((ConstraintLayout) rootView,
          groupEmptyNotifications, binding_header, ivDog, progressBar, rvNotifications,
          tvEmptyNotifications);
    }
    // Converts the numeric id to its resource name for the message; only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
