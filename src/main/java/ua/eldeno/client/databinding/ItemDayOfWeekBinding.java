/*
 * Binds the two text views, day and day_of_week, of the item_day_of_week layout. Both inflate
 * overloads lead to bind. bind looks up the two children in that order and throws a
 * NullPointerException naming the first absent id. The root must be a ConstraintLayout for the
 * final cast.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class ItemDayOfWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final AppCompatTextView dayOfWeek;

  private ItemDayOfWeekBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView day,
      @NonNull AppCompatTextView dayOfWeek) {
    this.rootView = rootView;
    this.day = day;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, so the method returns the item root and not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayOfWeekBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // day is checked first, so a layout missing both views reports day, not day_of_week.
      id = R.id.day;
      AppCompatTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_of_week;
      AppCompatTextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // The root is cast here, after both children are found. A non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemDayOfWeekBinding((ConstraintLayout) rootView, day, dayOfWeek);
    }
    // Turns the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
