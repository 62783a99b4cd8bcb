/*
 * Binds the fragment_payment layout to a holder of its views. One of them, the header, is wrapped
 * in its own ViewHeaderBinding instead of being kept as a raw view. The inflate overloads create
 * the view tree and delegate to bind. bind looks up eight ids in a fixed order and builds the
 * nested header binding as soon as the header view is found. It then either returns the holder or
 * throws with the resource name of the first id that was missing.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat bonusesContainer;

  @NonNull
  public final LinearLayoutCompat btnAddCard;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final AppCompatTextView tvBonusValue;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvEdit;

  /**
   * Takes the header already wrapped, so the public header field gives typed access to the views
   * inside the included layout.
   */
  private FragmentPaymentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bonusesContainer, @NonNull LinearLayoutCompat btnAddCard,
      @NonNull ViewHeaderBinding header, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPaymentMethods, @NonNull AppCompatTextView tvBonusValue,
      @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatTextView tvEdit) {
    this.rootView = rootView;
    this.bonusesContainer = bonusesContainer;
    this.btnAddCard = btnAddCard;
    this.header = header;
    this.progressBar = progressBar;
    this.rvPaymentMethods = rvPaymentMethods;
    this.tvBonusValue = tvBonusValue;
    this.tvCurrency = tvCurrency;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the view passed to bind, typed as the LinearLayoutCompat it was cast to there.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back, and bind receives that root
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup jumps past the return to the throw, with id still naming the view that was
    // missing.
    missingId: {
      id = R.id.bonuses_container;
      LinearLayoutCompat bonusesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusesContainer == null) {
        break missingId;
      }

      id = R.id.btn_add_card;
      LinearLayoutCompat btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is looked up as a plain View because only its root is needed here; its inner
      // views are resolved by its own binding.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built as soon as the header is found, so it is created before the
      // progress bar and the later views are checked.
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_payment_methods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.tv_bonus_value;
      AppCompatTextView tvBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusValue == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new FragmentPaymentBinding((LinearLayoutCompat) rootView, bonusesContainer, btnAddCard,
          binding_header, progressBar, rvPaymentMethods, tvBonusValue, tvCurrency, tvEdit);
    }
    // The message carries a name such as "ua.eldeno.client:id/tv_edit" rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_currency alone were absent, the six earlier lookups pass, the header binding is
    // already built, and the message names tv_currency.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
