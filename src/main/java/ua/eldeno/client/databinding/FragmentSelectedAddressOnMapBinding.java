/*
 * Gives typed access to the four required child views of the fragment_selected_address_on_map
 * layout. Both inflate overloads end in bind, which looks each child up by ID and passes them to
 * the private constructor only when none is missing, so the fields are never null. getRoot returns
 * the ConstraintLayout root that the children were found under.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import ua.eldeno.client.R;

public final class FragmentSelectedAddressOnMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout addressShimmer;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView icPin;

  @NonNull
  public final AppCompatTextView tvAddress;

  /**
   * Private so that only bind can build an instance, after it has checked every view.
   */
  private FragmentSelectedAddressOnMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout addressShimmer, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatImageView icPin, @NonNull AppCompatTextView tvAddress) {
    this.rootView = rootView;
    this.addressShimmer = addressShimmer;
    this.btnConfirm = btnConfirm;
    this.icPin = icPin;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedAddressOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root have no LayoutParams to become, so the
    // caller must set params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedAddressOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate LayoutParams here; attaching is done separately so bind
    // runs on the standalone root.
    View root = inflater.inflate(R.layout.fragment_selected_address_on_map, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedAddressOnMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks to the code after this block with id still set to the missing view's
    // ID; otherwise the block returns.
    missingId: {
      id = R.id.address_shimmer;
      ShimmerFrameLayout addressShimmer = ViewBindings.findChildViewById(rootView, id);
      if (addressShimmer == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ic_pin;
      AppCompatImageView icPin = ViewBindings.findChildViewById(rootView, id);
      if (icPin == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException even when all four children exist.
      return new FragmentSelectedAddressOnMapBinding((ConstraintLayout) rootView, addressShimmer,
          btnConfirm, icPin, tvAddress);
    }
    // Turns the failing integer ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
