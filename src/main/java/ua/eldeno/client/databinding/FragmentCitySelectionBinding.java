/*
 * Binds the city-selection layout, exposing its root ConstraintLayout, a search field, a list, a
 * search container and an included header. The header is wrapped in its own ViewHeaderBinding
 * rather than exposed as a plain view. As in the other bindings, the inflate overloads feed bind,
 * which constructs the object only once every required child has been resolved. bind throws a
 * NullPointerException naming the first missing id otherwise.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentCitySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchCity;

  /**
   * Holds a nested binding built from the included header view, not the header view itself.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final ConstraintLayout searchContainer;

  private FragmentCitySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchCity, @NonNull ViewHeaderBinding header,
      @NonNull RecyclerView rvCities, @NonNull ConstraintLayout searchContainer) {
    this.rootView = rootView;
    this.etSearchCity = etSearchCity;
    this.header = header;
    this.rvCities = rvCities;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root to parent itself when asked. That path
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_city_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitySelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_search_city;
      EditText etSearchCity = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCity == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is fetched as a plain View because it is handed to ViewHeaderBinding.bind,
      // which builds the nested binding from it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built right after the header is found, before the remaining lookups.
      // Its result is kept only if those later lookups also succeed.
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.rv_cities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      return new FragmentCitySelectionBinding((ConstraintLayout) rootView, etSearchCity,
          binding_header, rvCities, searchContainer);
    }
    // Example: if rv_cities is missing, the search field and header have already been resolved,
    // and the header binding built, but all are discarded. id is R.id.rv_cities, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
