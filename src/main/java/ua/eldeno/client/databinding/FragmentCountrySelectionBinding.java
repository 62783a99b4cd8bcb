/*
 * Inflates or wraps the country-selection layout and resolves its four required child views by id
 * into public final fields, so callers reach them without repeating lookups. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. bind checks each
 * view in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * getRoot hands back the root view that bind received, typed as ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ua.eldeno.client.R;

public final class FragmentCountrySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final ShimmerFrameLayout shimmerCountries;

  @NonNull
  public final AppCompatTextView tvSelectCountry;

  /**
   * Private, so every instance comes from bind, which has already rejected any null lookup before
   * calling it.
   */
  private FragmentCountrySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvCountries,
      @NonNull ShimmerFrameLayout shimmerCountries, @NonNull AppCompatTextView tvSelectCountry) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvCountries = rvCountries;
    this.shimmerCountries = shimmerCountries;
    this.tvSelectCountry = tvSelectCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
    // layout params while attaching stays under attachToParent's control. Passing attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_country_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountrySelectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_countries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      id = R.id.shimmer_countries;
      ShimmerFrameLayout shimmerCountries = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCountries == null) {
        break missingId;
      }

      id = R.id.tv_select_country;
      AppCompatTextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountry == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a ConstraintLayout,
      // even if all four children were found.
      return new FragmentCountrySelectionBinding((ConstraintLayout) rootView, ivClose, rvCountries,
          shimmerCountries, tvSelectCountry);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName
    // returns the package:type/entry form, so a missing iv_close is reported as the package name
    // followed by :id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
