/*
 * Inflates or wraps the edit-route layout and resolves nine required children by id: an address
 * container, a close image, a confirm button, a progress bar, an address list and four text views.
 * Both inflate overloads funnel into bind, which checks each lookup in the written order and
 * throws a NullPointerException naming the first id that is missing. The resulting object is
 * immutable, and getRoot returns the ConstraintLayout root.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentEditRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain android.widget.LinearLayout rather than the compat variant used by some other layouts,
   * so the layout must declare this exact class or a subclass.
   */
  @NonNull
  public final LinearLayout addAddressContainer;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceHint;

  @NonNull
  public final AppCompatTextView tvPriceText;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances exist only after bind has confirmed every view is present.
   */
  private FragmentEditRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addAddressContainer, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatButton btnConfirm, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAddresses, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceHint, @NonNull AppCompatTextView tvPriceText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.addAddressContainer = addAddressContainer;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.progressBar = progressBar;
    this.rvAddresses = rvAddresses;
    this.tvPrice = tvPrice;
    this.tvPriceHint = tvPriceHint;
    this.tvPriceText = tvPriceText;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers can use its methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so attaching happens only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_edit_route, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditRouteBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_address_container;
      // Each lookup overwrites id before searching, so when a null triggers the break, id names
      // exactly the view that failed.
      LinearLayout addAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addAddressContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Declared as android.widget.ProgressBar, so the view under progress_bar must be that class
      // or a subclass, or the assignment throws ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_hint;
      AppCompatTextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_price_text;
      AppCompatTextView tvPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all nine views were found. A root that is not a ConstraintLayout still
      // throws ClassCastException here.
      return new FragmentEditRouteBinding((ConstraintLayout) rootView, addAddressContainer, btnClose,
          btnConfirm, progressBar, rvAddresses, tvPrice, tvPriceHint, tvPriceText, tvTitle);
    }
    // A layout missing tv_price_hint, for example, produces a message ending in the package name
    // followed by :id/tv_price_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
