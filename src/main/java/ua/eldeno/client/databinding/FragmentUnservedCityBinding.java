/*
 * Connects the unserved-city layout, with its button, image and two text views, to typed fields.
 * `inflate` builds the view tree from the layout resource and hands it to `bind`. `bind` finds
 * each child by ID before calling the private constructor, so all four fields refer to real views.
 * If one is absent, `bind` throws an exception naming it.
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

/**
 * Has no nested bindings; every field is a direct child lookup under the `ConstraintLayout` root.
 */
public final class FragmentUnservedCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatImageView ivDinosaur;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentUnservedCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatImageView ivDinosaur,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.ivDinosaur = ivDinosaur;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnservedCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnservedCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; `false` defers attaching to the
    // explicit `addView` below, which runs only when `attachToParent` is true and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_unserved_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks `btn_accept`, `iv_dinosaur`, `tv_body` and `tv_title` in that order and stops at the
   * first miss. If both text views were absent, `id` would hold `R.id.tv_body` and only that name
   * would be reported.
   */
  @NonNull
  public static FragmentUnservedCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_accept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.iv_dinosaur;
      AppCompatImageView ivDinosaur = ViewBindings.findChildViewById(rootView, id);
      if (ivDinosaur == null) {
        break missingId;
      }

      id = R.id.tv_body;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all four views were found; the cast requires the root passed to `bind`
      // to be a `ConstraintLayout`.
      return new FragmentUnservedCityBinding((ConstraintLayout) rootView, btnAccept, ivDinosaur,
          tvBody, tvTitle);
    }
    // Looks up the resource name of the failing ID, in `package:type/entry` form, so the exception
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
