/*
 * Binds the dialog_fragment_change_order_cost layout, a ConstraintLayout root with a button, two
 * image views, a Material Slider and four text views, to typed fields. Both inflate overloads hand
 * the inflated root to bind, which resolves each id under it in order and throws for the first one
 * missing. The root is exposed twice, as getRoot and as changeOrderCostRoot, so callers may use
 * either name for the same view.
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

import com.google.android.material.slider.Slider;

import ua.eldeno.client.R;

public final class DialogFragmentChangeOrderCostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView btnMinus;

  @NonNull
  public final AppCompatImageView btnPlus;

  /**
   * Same object as rootView, since bind fills it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout changeOrderCostRoot;

  @NonNull
  public final Slider slider;

  @NonNull
  public final AppCompatTextView tvCost;

  @NonNull
  public final AppCompatTextView tvRound;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes rootView and changeOrderCostRoot as separate arguments, though bind passes the same view
   * for both.
   */
  private DialogFragmentChangeOrderCostBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView btnMinus,
      @NonNull AppCompatImageView btnPlus, @NonNull ConstraintLayout changeOrderCostRoot,
      @NonNull Slider slider, @NonNull AppCompatTextView tvCost, @NonNull AppCompatTextView tvRound,
      @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.changeOrderCostRoot = changeOrderCostRoot;
    this.slider = slider;
    this.tvCost = tvCost;
    this.tvRound = tvRound;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChangeOrderCostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from the root's XML layout attributes and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChangeOrderCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_change_order_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChangeOrderCostBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches only below the root, which is why the root's own alias is not
      // looked up this way.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      // btn_minus and btn_plus are image views, not buttons, so any view type other than
      // AppCompatImageView under these ids throws ClassCastException here.
      AppCompatImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      AppCompatImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      // The root is taken directly, without a lookup or an id update; a root that is not a
      // ConstraintLayout throws ClassCastException here, before slider and the text views are
      // checked.
      ConstraintLayout changeOrderCostRoot = (ConstraintLayout) rootView;

      id = R.id.slider;
      // The Slider comes from the Material library, so the layout must use that class under this
      // id for the assignment to succeed.
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      AppCompatTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_round;
      AppCompatTextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has passed here, so all ten constructor arguments are non-null.
      return new DialogFragmentChangeOrderCostBinding((ConstraintLayout) rootView, btnConfirm,
          btnMinus, btnPlus, changeOrderCostRoot, slider, tvCost, tvRound, tvText, tvTitle);
    }
    // The id still names the last lookup tried, which is the first one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
