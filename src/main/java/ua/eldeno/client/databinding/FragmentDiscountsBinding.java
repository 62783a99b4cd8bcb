/*
 * Binds the discounts layout: inflate creates the view tree, and bind resolves ten required
 * children by id, one of which is an included header that is wrapped in its own ViewHeaderBinding.
 * All lookups run in the order written in bind and stop at the first null, which raises a
 * NullPointerException naming that id. The resulting object exposes each child as a public final
 * field and the root as a ConstraintLayout through getRoot.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ua.eldeno.client.R;

public final class FragmentDiscountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both btn_ fields are LinearLayoutCompat containers, not Button subclasses.
   */
  @NonNull
  public final LinearLayoutCompat btnEnterPromocode;

  @NonNull
  public final LinearLayoutCompat btnGetDiscount;

  @NonNull
  public final MaterialDivider divider;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references, so those
   * views can be shown or hidden with one call.
   */
  @NonNull
  public final Group emptyDiscountsGroup;

  /**
   * Holds a binding rather than a View, so the header's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivDog;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDiscounts;

  @NonNull
  public final AppCompatTextView tvDiscounts;

  @NonNull
  public final AppCompatTextView tvEmptyDiscounts;

  /**
   * Private. bind is the only caller and has already checked every argument for null.
   */
  private FragmentDiscountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnEnterPromocode, @NonNull LinearLayoutCompat btnGetDiscount,
      @NonNull MaterialDivider divider, @NonNull Group emptyDiscountsGroup,
      @NonNull ViewHeaderBinding header, @NonNull AppCompatImageView ivDog,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDiscounts,
      @NonNull AppCompatTextView tvDiscounts, @NonNull AppCompatTextView tvEmptyDiscounts) {
    this.rootView = rootView;
    this.btnEnterPromocode = btnEnterPromocode;
    this.btnGetDiscount = btnGetDiscount;
    this.divider = divider;
    this.emptyDiscountsGroup = emptyDiscountsGroup;
    this.header = header;
    this.ivDog = ivDog;
    this.progressBar = progressBar;
    this.rvDiscounts = rvDiscounts;
    this.tvDiscounts = tvDiscounts;
    this.tvEmptyDiscounts = tvEmptyDiscounts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only contributes layout params and attaching
    // is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_discounts, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_enter_promocode;
      LinearLayoutCompat btnEnterPromocode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPromocode == null) {
        break missingId;
      }

      id = R.id.btn_get_discount;
      LinearLayoutCompat btnGetDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDiscount == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_discounts_group;
      Group emptyDiscountsGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyDiscountsGroup == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because only its id is checked here. The null check must come
      // first so ViewHeaderBinding.bind is never handed null.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any exception thrown from inside ViewHeaderBinding.bind propagates out of this method
      // directly and bypasses the missingId message below.
      ViewHeaderBinding headerBinding = ViewHeaderBinding.bind(header);

      id = R.id.iv_dog;
      AppCompatImageView ivDog = ViewBindings.findChildViewById(rootView, id);
      if (ivDog == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_discounts;
      RecyclerView rvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscounts == null) {
        break missingId;
      }

      id = R.id.tv_discounts;
      AppCompatTextView tvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscounts == null) {
        break missingId;
      }

      id = R.id.tv_empty_discounts;
      AppCompatTextView tvEmptyDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDiscounts == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentDiscountsBinding((ConstraintLayout) rootView, btnEnterPromocode,
          btnGetDiscount, divider, emptyDiscountsGroup, headerBinding, ivDog, progressBar,
          rvDiscounts, tvDiscounts, tvEmptyDiscounts);
    }
    // id holds the first failed lookup. For example, a missing rv_discounts reports the package
    // name followed by :id/rv_discounts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
