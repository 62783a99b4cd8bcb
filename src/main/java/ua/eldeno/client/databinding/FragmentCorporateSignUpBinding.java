/*
 * Binds the corporate sign-up layout: a root ConstraintLayout and six required children, a
 * LinearLayoutCompat container, two image views, a button and two text views. Both inflate
 * overloads inflate the layout and pass it to bind. bind is the sole caller of the private
 * constructor. It resolves the children in a fixed order and either returns a fully populated
 * binding or throws a NullPointerException naming the first child it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentCorporateSignUpBinding implements ViewBinding {
  /**
   * Private and returned through getRoot. It is filled by casting the view passed to bind, which
   * therefore must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayoutCompat container, so the layout must declare exactly that type for the
   * assignment in bind to hold.
   */
  @NonNull
  public final LinearLayoutCompat advantagesContainer;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnCreateAccount;

  @NonNull
  public final AppCompatImageView ivDog;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind, after all six lookups returned views, so no field ends up null.
   */
  private FragmentCorporateSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat advantagesContainer, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatButton btnCreateAccount, @NonNull AppCompatImageView ivDog,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.advantagesContainer = advantagesContainer;
    this.btnClose = btnClose;
    this.btnCreateAccount = btnCreateAccount;
    this.ivDog = ivDog;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorporateSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorporateSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes the root's layout params.
    // Attachment is done by addView afterwards, and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_corporate_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorporateSignUpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id is written before its lookup so that, on a break, id still names the failing view.
      id = R.id.advantages_container;
      LinearLayoutCompat advantagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (advantagesContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_create_account;
      AppCompatButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      // Lookups run in alphabetical id order, so when more than one view is missing, only the
      // earliest in this sequence is reported.
      id = R.id.iv_dog;
      AppCompatImageView ivDog = ViewBindings.findChildViewById(rootView, id);
      if (ivDog == null) {
        break missingId;
      }

      id = R.id.tv_body;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentCorporateSignUpBinding((ConstraintLayout) rootView, advantagesContainer,
          btnClose, btnCreateAccount, ivDog, tvBody, tvTitle);
    }
    // Example: if iv_dog is missing, advantages_container, btn_close and btn_create_account are
    // found and then discarded. id is R.id.iv_dog, and its full resource name completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
