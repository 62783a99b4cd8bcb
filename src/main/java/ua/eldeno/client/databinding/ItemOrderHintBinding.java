/*
 * Gives typed access to the two buttons, icon, title and body of an order hint card. bind checks
 * the five children in a fixed order, btn_action first and tv_hint_title last, and builds the
 * binding only when every one resolves; otherwise it throws naming the first absent id. Both
 * inflate overloads funnel into bind, and getRoot returns the card's ConstraintLayout root.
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

import ua.eldeno.client.R;

/**
 * Binds R.layout.item_order_hint: its views under a ConstraintLayout root.
 */
public final class ItemOrderHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnText;

  @NonNull
  public final AppCompatImageView ivHintIcon;

  @NonNull
  public final AppCompatTextView tvHintBody;

  @NonNull
  public final AppCompatTextView tvHintTitle;

  private ItemOrderHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAction,
      @NonNull AppCompatButton btnText,
      @NonNull AppCompatImageView ivHintIcon,
      @NonNull AppCompatTextView tvHintBody,
      @NonNull AppCompatTextView tvHintTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnText = btnText;
    this.ivHintIcon = ivHintIcon;
    this.tvHintBody = tvHintBody;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the card and makes it return the card root
    // itself; parent is used here only for layout params.
    View root = inflater.inflate(R.layout.item_order_hint, parent, false);
    // Attaching is done by hand afterwards and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHintBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this block reports the right view:
    // with btn_text missing, for example, id holds R.id.btn_text and the three later views are
    // never searched.
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_text;
      AppCompatButton btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.iv_hint_icon;
      AppCompatImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint_body;
      AppCompatTextView tvHintBody = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBody == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      AppCompatTextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new ItemOrderHintBinding((ConstraintLayout) rootView, btnAction, btnText, ivHintIcon, tvHintBody, tvHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
