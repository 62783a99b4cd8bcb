/*
 * Connects the share-promo layout to typed view references. The `inflate` methods build the view
 * tree from the layout resource and pass it to `bind`. `bind` looks up each required child by ID,
 * wraps the header view in its own nested binding, and hands everything to the private
 * constructor. Because the constructor is called only from `bind`, every public field refers to a
 * view that was actually found in the tree, and `getRoot` returns the same root that `bind`
 * received. If any child is missing, binding stops with an exception naming that ID, so a layout
 * that drops or renames one of these views fails on the first bind instead of later when the field
 * is used.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

/**
 * All fields are final, so one binding stays tied to the tree it was built from; a new tree needs
 * a new `inflate` or `bind` call.
 */
public final class FragmentSharePromoBinding implements ViewBinding {
  /**
   * Private and typed as the layout's root class; it is reachable only through `getRoot`.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat btnCopyPromo;

  @NonNull
  public final AppCompatImageView btnDefaultShare;

  @NonNull
  public final AppCompatImageView btnFacebookShare;

  @NonNull
  public final AppCompatImageView btnQrCodeShare;

  @NonNull
  public final AppCompatImageView btnSmsShare;

  @NonNull
  public final AppCompatImageView btnTelegramShare;

  @NonNull
  public final AppCompatImageView btnViberShare;

  @NonNull
  public final AppCompatImageView dog;

  /**
   * A nested binding rather than a raw view, so the header's own children are reached as fields of
   * this object.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final AppCompatTextView tvHowItWorks;

  @NonNull
  public final AppCompatTextView tvHowItWorksFirst;

  @NonNull
  public final AppCompatTextView tvHowItWorksSecond;

  @NonNull
  public final AppCompatTextView tvOne;

  @NonNull
  public final AppCompatTextView tvTwo;

  @NonNull
  public final AppCompatTextView tvUserPromo;

  /**
   * Private, so `bind` is the only way in; `bind` has already checked every argument, and the
   * constructor does no checking of its own.
   */
  private FragmentSharePromoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat btnCopyPromo, @NonNull AppCompatImageView btnDefaultShare,
      @NonNull AppCompatImageView btnFacebookShare, @NonNull AppCompatImageView btnQrCodeShare,
      @NonNull AppCompatImageView btnSmsShare, @NonNull AppCompatImageView btnTelegramShare,
      @NonNull AppCompatImageView btnViberShare, @NonNull AppCompatImageView dog,
      @NonNull ViewHeaderBinding header, @NonNull AppCompatTextView tvHowItWorks,
      @NonNull AppCompatTextView tvHowItWorksFirst, @NonNull AppCompatTextView tvHowItWorksSecond,
      @NonNull AppCompatTextView tvOne, @NonNull AppCompatTextView tvTwo,
      @NonNull AppCompatTextView tvUserPromo) {
    this.rootView = rootView;
    this.btnCopyPromo = btnCopyPromo;
    this.btnDefaultShare = btnDefaultShare;
    this.btnFacebookShare = btnFacebookShare;
    this.btnQrCodeShare = btnQrCodeShare;
    this.btnSmsShare = btnSmsShare;
    this.btnTelegramShare = btnTelegramShare;
    this.btnViberShare = btnViberShare;
    this.dog = dog;
    this.header = header;
    this.tvHowItWorks = tvHowItWorks;
    this.tvHowItWorksFirst = tvHowItWorksFirst;
    this.tvHowItWorksSecond = tvHowItWorksSecond;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvUserPromo = tvUserPromo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's `layout_` attributes produce no layout params; use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static FragmentSharePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while `false` keeps
    // the root detached. Attaching happens on the next lines only when asked, so `attachToParent`
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both `inflate` paths end here, so an inflated layout that lacks a required view throws from
    // `bind`.
    return bind(root);
  }

  /**
   * Each lookup sets `id` before searching, so when a `break` leaves the block, `id` still holds
   * the ID that was not found. Lookups run in the order below and stop at the first miss. For
   * example, if `btn_sms_share` is absent, the four views before it are found, `id` equals
   * `R.id.btn_sms_share`, and the views after it are never searched.
   */
  @NonNull
  public static FragmentSharePromoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_copy_promo;
      LinearLayoutCompat btnCopyPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPromo == null) {
        break missingId;
      }

      id = R.id.btn_default_share;
      AppCompatImageView btnDefaultShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultShare == null) {
        break missingId;
      }

      id = R.id.btn_facebook_share;
      AppCompatImageView btnFacebookShare = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookShare == null) {
        break missingId;
      }

      id = R.id.btn_qr_code_share;
      AppCompatImageView btnQrCodeShare = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeShare == null) {
        break missingId;
      }

      id = R.id.btn_sms_share;
      AppCompatImageView btnSmsShare = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsShare == null) {
        break missingId;
      }

      id = R.id.btn_telegram_share;
      AppCompatImageView btnTelegramShare = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegramShare == null) {
        break missingId;
      }

      id = R.id.btn_viber_share;
      AppCompatImageView btnViberShare = ViewBindings.findChildViewById(rootView, id);
      if (btnViberShare == null) {
        break missingId;
      }

      id = R.id.dog;
      AppCompatImageView dog = ViewBindings.findChildViewById(rootView, id);
      if (dog == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a plain `View` because its only use is to build the nested header binding on the
      // next line.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.tv_how_it_works;
      AppCompatTextView tvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works_first;
      AppCompatTextView tvHowItWorksFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorksFirst == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works_second;
      AppCompatTextView tvHowItWorksSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorksSecond == null) {
        break missingId;
      }

      id = R.id.tv_one;
      AppCompatTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_two;
      AppCompatTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_user_promo;
      AppCompatTextView tvUserPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPromo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root passed to `bind` to
      // be a `LinearLayoutCompat` itself, and throws `ClassCastException` otherwise.
      return new FragmentSharePromoBinding((LinearLayoutCompat) rootView, btnCopyPromo,
          btnDefaultShare, btnFacebookShare, btnQrCodeShare, btnSmsShare, btnTelegramShare,
          btnViberShare, dog, binding_header, tvHowItWorks, tvHowItWorksFirst, tvHowItWorksSecond,
          tvOne, tvTwo, tvUserPromo);
    }
    // Turns the numeric ID into its `package:type/entry` resource name, so the message names the
    // missing view; for example, it ends in `id/dog` when the dog image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of `bind` and `inflate` get either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
