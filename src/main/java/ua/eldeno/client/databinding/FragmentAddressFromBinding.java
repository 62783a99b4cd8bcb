/*
 * Holds references to the views of the address-from layout: an address input with a clear button,
 * an included header, two lists and a select-on-map container. inflate inflates
 * R.layout.fragment_address_from and passes the root to bind, which looks up each view by id,
 * wraps the header in its own binding, and throws naming the first missing view. The private
 * constructor is called only from bind after every lookup succeeds, so each view it receives was
 * found.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentAddressFromBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final AppCompatImageView btnClear;

  /**
   * Typed as a plain EditText, so any EditText subclass with this id satisfies the lookup.
   */
  @NonNull
  public final EditText etAddress;

  /**
   * Nested binding for the included header; its own child views are reached through it, not as
   * fields of this class.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final ConstraintLayout selectOnMapContainer;

  private FragmentAddressFromBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressContainer, @NonNull AppCompatImageView btnClear,
      @NonNull EditText etAddress, @NonNull ViewHeaderBinding header,
      @NonNull RecyclerView rvAddresses, @NonNull RecyclerView rvFavorites,
      @NonNull ConstraintLayout selectOnMapContainer) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.btnClear = btnClear;
    this.etAddress = etAddress;
    this.header = header;
    this.rvAddresses = rvAddresses;
    this.rvFavorites = rvFavorites;
    this.selectOnMapContainer = selectOnMapContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressFromBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root that bind needs; attaching
    // to parent is left to the next step.
    View root = inflater.inflate(R.layout.fragment_address_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressFromBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.address_container;
      ConstraintLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View and bound only after the null check, so a missing header is
      // reported by its own id before ViewHeaderBinding.bind runs.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.rv_favorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.select_on_map_container;
      ConstraintLayout selectOnMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectOnMapContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentAddressFromBinding((ConstraintLayout) rootView, addressContainer,
          btnClear, etAddress, binding_header, rvAddresses, rvFavorites, selectOnMapContainer);
    }
    // id still holds the value set before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
