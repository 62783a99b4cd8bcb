/*
 * Gives typed access to the main_bottom_sheet layout: its root ConstraintLayout and the single
 * FragmentContainerView inside it. The inflate methods create the view tree and hand it to bind,
 * which fails with a NullPointerException naming fcv_bottom_sheet if that child is absent and
 * otherwise returns the binding.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

/**
 * A view binding class for the layout main_bottom_sheet.xml.
 */
public final class MainBottomSheetBinding implements ViewBinding {
  /**
   * Holds the same instance as mainBottomSheet; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final FragmentContainerView fcvBottomSheet;

  /**
   * The root view of the layout.
   */
  public final ConstraintLayout mainBottomSheet;

  private MainBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvBottomSheet,
      @NonNull ConstraintLayout mainBottomSheet) {
    this.rootView = rootView;
    this.fcvBottomSheet = fcvBottomSheet;
    this.mainBottomSheet = mainBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so attaching happens only through addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static MainBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.fcv_bottom_sheet;
      FragmentContainerView fcvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (fcvBottomSheet == null) {
        break missingId;
      }

      // Cast instead of a lookup, since findChildViewById does not match the root itself; a root
      // of another type throws ClassCastException here.
      ConstraintLayout mainBottomSheet = (ConstraintLayout) rootView;

      return new MainBottomSheetBinding((ConstraintLayout) rootView, fcvBottomSheet,
          mainBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
