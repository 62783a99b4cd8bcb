/*
 * Holds direct references to the views of the add-favorite-address layout so callers read them as
 * fields instead of looking each one up. A caller either calls inflate, which inflates
 * R.layout.fragment_add_favorite_address and hands the result to bind, or calls bind on a view
 * tree it already has. bind finds every required child by id and builds the instance, or throws
 * naming the first one not found. All fields are final and set once, so an instance stays tied to
 * the single tree it was bound to.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;
import ua.eldeno.client.ui.custom.OptiInputTextView;

public final class FragmentAddFavoriteAddressBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; callers reach it only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once;
   * addressNotSelectedGroup works the same way.
   */
  @NonNull
  public final Group additionalInfoGroup;

  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final Group addressNotSelectedGroup;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final OptiInputTextView etHowToFind;

  @NonNull
  public final OptiInputTextView etPlaceName;

  /**
   * Binding for the included header layout rather than a raw view; the header's own children are
   * reached through this nested object.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final ConstraintLayout selectOnMapContainer;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private FragmentAddFavoriteAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group additionalInfoGroup, @NonNull ConstraintLayout addressContainer,
      @NonNull Group addressNotSelectedGroup, @NonNull AppCompatButton btnContinue,
      @NonNull AppCompatImageView btnDelete, @NonNull AppCompatEditText etAddress,
      @NonNull OptiInputTextView etHowToFind, @NonNull OptiInputTextView etPlaceName,
      @NonNull ViewHeaderBinding header, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAddresses, @NonNull ConstraintLayout selectOnMapContainer) {
    this.rootView = rootView;
    this.additionalInfoGroup = additionalInfoGroup;
    this.addressContainer = addressContainer;
    this.addressNotSelectedGroup = addressNotSelectedGroup;
    this.btnContinue = btnContinue;
    this.btnDelete = btnDelete;
    this.etAddress = etAddress;
    this.etHowToFind = etHowToFind;
    this.etPlaceName = etPlaceName;
    this.header = header;
    this.progressBar = progressBar;
    this.rvAddresses = rvAddresses;
    this.selectOnMapContainer = selectOnMapContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while LayoutInflater
    // still returns the inflated root itself; with attach true it would return the parent, which
    // bind could not use.
    View root = inflater.inflate(R.layout.fragment_add_favorite_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFavoriteAddressBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result breaks out with id naming that view;
      // because checks run in this order, the first missing view in the sequence is the one
      // reported.
      id = R.id.additional_info_group;
      Group additionalInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoGroup == null) {
        break missingId;
      }

      id = R.id.address_container;
      ConstraintLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.address_not_selected_group;
      Group addressNotSelectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (addressNotSelectedGroup == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_address;
      AppCompatEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_how_to_find;
      OptiInputTextView etHowToFind = ViewBindings.findChildViewById(rootView, id);
      if (etHowToFind == null) {
        break missingId;
      }

      id = R.id.et_place_name;
      OptiInputTextView etPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaceName == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because it is the root of an included layout; the next line wraps
      // it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Bound only after the null check, so a missing header is reported by its own id before the
      // nested bind runs.
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.select_on_map_container;
      ConstraintLayout selectOnMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectOnMapContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type fails here with
      // a ClassCastException.
      return new FragmentAddFavoriteAddressBinding((ConstraintLayout) rootView, additionalInfoGroup,
          addressContainer, addressNotSelectedGroup, btnContinue, btnDelete, etAddress,
          etHowToFind, etPlaceName, binding_header, progressBar, rvAddresses,
          selectOnMapContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
