/*
 * Binds the fragment_notifications_archive layout to typed fields for an empty-state group, a
 * nested header binding, a progress bar, a RecyclerView and two more children. inflate inflates
 * the layout and passes the root to bind. bind resolves the six children by id in a fixed order
 * and returns an instance only if all of them exist. Otherwise it throws a NullPointerException
 * whose message holds the resource name of the first missing id, and nothing is constructed.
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

public final class FragmentNotificationsArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout.
   */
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

  private FragmentNotificationsArchiveBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentNotificationsArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The three-argument form needs that
    // pairing, since attachToParent true with a null parent would throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsArchiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      // Checked first, so a layout lacking both group_empty_notifications and header is reported
      // as missing group_empty_notifications.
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
      // Wraps the found header view in a ViewHeaderBinding before the remaining children are
      // checked.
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

      // Every argument is non-null here, since each lookup above either succeeded or broke out of
      // the block.
      return new FragmentNotificationsArchiveBinding((ConstraintLayout) rootView,
          groupEmptyNotifications, binding_header, ivDog, progressBar, rvNotifications,
          tvEmptyNotifications);
    }
    // getResourceName maps the int id back to a name like ua.eldeno.client:id/rv_notifications,
    // which makes the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
