/*
 * Gives typed access to the root and four required child views of the
 * item_ad_notification_archive_notification layout. The root is a CardView rather than a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds the arrow image and three text views by ID in a fixed order. It builds the instance only
 * when all of them exist, and otherwise throws, naming the first absent ID.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class ItemAdNotificationArchiveNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * tvBody, tvTime and tvTitle share a type, so the argument order in bind is all that keeps each
   * field tied to its own ID.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemAdNotificationArchiveNotificationBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatTextView tvBody,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvBody = tvBody;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the object bind received, typed as CardView.
    return rootView;
  }

  @NonNull
  public static ItemAdNotificationArchiveNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdNotificationArchiveNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so parent only supplies layout parameters for the
    // root; the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.item_ad_notification_archive_notification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdNotificationArchiveNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so the break leaves it on the ID that failed. For example, a
      // layout without tv_time ends with id equal to R.id.tv_time.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_body;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemAdNotificationArchiveNotificationBinding((CardView) rootView, ivArrow, tvBody,
          tvTime, tvTitle);
    }
    // Reached only through a break; getResourceName converts the failing ID to its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
