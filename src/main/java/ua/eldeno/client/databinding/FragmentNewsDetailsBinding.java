/*
 * Binds the fragment_news_details layout: a ConstraintLayout root, a nested ViewHeaderBinding and
 * four typed children. inflate creates the tree and calls bind, which must find every child by id
 * before it returns an instance. The first absent id is reported through a NullPointerException.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; the header view it wraps is the first child bind
   * resolves.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  private FragmentNewsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderBinding header, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvNewsTitle) {
    this.rootView = rootView;
    this.header = header;
    this.ivImage = ivImage;
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root. With true, inflate would
    // return the parent instead, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.fragment_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built right after the header is found. If a later child is missing, this binding is
      // discarded when the method throws.
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_body;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown even though all the lookups succeeded.
      return new FragmentNewsDetailsBinding((ConstraintLayout) rootView, binding_header, ivImage,
          tvBody, tvDate, tvNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
