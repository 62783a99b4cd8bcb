/*
 * Binds the fragment_payment_method layout to a holder of its five views. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves the ids in a fixed order and
 * either returns a holder with every view set or throws, naming the first id it could not find.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnAddCard;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private FragmentPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnAddCard, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatButton btnDone, @NonNull RecyclerView rvPaymentMethods,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.rvPaymentMethods = rvPaymentMethods;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects, and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
    if (attachToParent) {
      // This branch assumes a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from any check leaves id at the view that was not found and falls through to the
    // throw.
    missingId: {
      // The order is fixed and checking stops at the first miss. If btn_add_card and tv_title were
      // both absent, only btn_add_card is reported.
      id = R.id.btn_add_card;
      LinearLayoutCompat btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.rv_payment_methods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // instead.
      return new FragmentPaymentMethodBinding((ConstraintLayout) rootView, btnAddCard, btnClose,
          btnDone, rvPaymentMethods, tvTitle);
    }
    // The exception names the view, for example "ua.eldeno.client:id/btn_done".
    String missingId = rootView.getResources().getResourceName(id);
    // When the layout has no view with the id, the lookup returns null, and the exception carries
    // the resource name rather than the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
