/*
 * Gives typed access to the children of the tree built from R.layout.fragment_bonuses, whose root
 * is a LinearLayoutCompat. inflate builds the tree and passes its root to bind. bind resolves
 * seven views and one included layout by ID, then calls the private constructor. A missing child
 * stops bind with an exception naming its ID, so a returned binding never holds null.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

/**
 * Unlike bindings with a ConstraintLayout root, getRoot here returns LinearLayoutCompat, matching
 * the cast in bind.
 */
public final class FragmentBonusesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnEnterPromocode;

  @NonNull
  public final LinearLayoutCompat btnInviteFriend;

  @NonNull
  public final AppCompatButton btnTopUpBalance;

  @NonNull
  public final LinearLayoutCompat btnWhatIsBonuses;

  /**
   * Holds the binding of the included header layout rather than a view, created by
   * ViewHeaderBinding.bind during this class's bind.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvBonusValue;

  @NonNull
  public final AppCompatTextView tvCurrency;

  private FragmentBonusesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnEnterPromocode, @NonNull LinearLayoutCompat btnInviteFriend,
      @NonNull AppCompatButton btnTopUpBalance, @NonNull LinearLayoutCompat btnWhatIsBonuses,
      @NonNull ViewHeaderBinding header, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvBonusValue, @NonNull AppCompatTextView tvCurrency) {
    this.rootView = rootView;
    this.btnEnterPromocode = btnEnterPromocode;
    this.btnInviteFriend = btnInviteFriend;
    this.btnTopUpBalance = btnTopUpBalance;
    this.btnWhatIsBonuses = btnWhatIsBonuses;
    this.header = header;
    this.progressBar = progressBar;
    this.tvBonusValue = tvBonusValue;
    this.tvCurrency = tvCurrency;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, because it would then return parent and bind
    // would search the wrong tree; parent is passed only for layout params.
    View root = inflater.inflate(R.layout.fragment_bonuses, parent, false);
    // Needs a non-null parent when true; attachment happens before bind, so a failing bind leaves
    // the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing ID; falling off
    // the end is impossible, because the block ends in a return.
    missingId: {
      id = R.id.btn_enter_promocode;
      AppCompatButton btnEnterPromocode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPromocode == null) {
        break missingId;
      }

      id = R.id.btn_invite_friend;
      LinearLayoutCompat btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.btn_top_up_balance;
      AppCompatButton btnTopUpBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUpBalance == null) {
        break missingId;
      }

      id = R.id.btn_what_is_bonuses;
      LinearLayoutCompat btnWhatIsBonuses = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatIsBonuses == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View and then wrapped, so any exception from ViewHeaderBinding.bind
      // propagates before progress_bar and the later IDs are checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The cast requires the layout root to be a LinearLayoutCompat; it runs only after all eight
      // lookups succeed.
      return new FragmentBonusesBinding((LinearLayoutCompat) rootView, btnEnterPromocode,
          btnInviteFriend, btnTopUpBalance, btnWhatIsBonuses, binding_header, progressBar,
          tvBonusValue, tvCurrency);
    }
    // getResourceName gives the package-qualified name of the first missing ID in lookup order;
    // for example, if btn_invite_friend and tv_currency are both absent, btn_invite_friend is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
