/*
 * Gives typed access to the root and three required child views of the fragment_what_is_bonuses
 * layout. Both inflate overloads end in bind, and a view that is already inflated can be passed to
 * bind directly. bind looks up each child by ID in a fixed order and builds an instance only when
 * every child is found. Otherwise it throws, naming the first ID it could not find.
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

import ua.eldeno.client.R;

public final class FragmentWhatIsBonusesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnOfCourse;

  @NonNull
  public final AppCompatTextView tvWhatIsBonusesFirst;

  private FragmentWhatIsBonusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnOfCourse,
      @NonNull AppCompatTextView tvWhatIsBonusesFirst) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOfCourse = btnOfCourse;
    this.tvWhatIsBonusesFirst = tvWhatIsBonusesFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentWhatIsBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatIsBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only to build layout parameters.
    // Attaching is left to the explicit addView below, and bind then runs on the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_what_is_bonuses, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent; with a null
      // parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatIsBonusesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that it still holds the failing ID after a break.
      // For example, if btn_close is found but btn_of_course is not, id ends as
      // R.id.btn_of_course.
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_of_course;
      AppCompatButton btnOfCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnOfCourse == null) {
        break missingId;
      }

      id = R.id.tv_what_is_bonuses_first;
      AppCompatTextView tvWhatIsBonusesFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatIsBonusesFirst == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWhatIsBonusesBinding((ConstraintLayout) rootView, btnClose, btnOfCourse,
          tvWhatIsBonusesFirst);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
