/*
 * Binds the fragment_network_error layout, whose root is a LinearLayout, to eight typed child
 * fields. inflate creates the views and passes the root to bind. bind resolves each child id in
 * turn and constructs the instance only when all eight are present. A missing child aborts with a
 * NullPointerException carrying the resource name of the first id not found, and no partial
 * binding is returned.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCallPoland and btnCallUkraine are typed as LinearLayout, not buttons. The views with these
   * ids must be LinearLayouts for bind to succeed.
   */
  @NonNull
  public final LinearLayout btnCallPoland;

  @NonNull
  public final LinearLayout btnCallUkraine;

  @NonNull
  public final AppCompatButton btnCheckConnection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvPlNumber;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUaNumber;

  /**
   * Private, so every instance comes from bind, which only reaches this call once no field would
   * be null.
   */
  private FragmentNetworkErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCallPoland, @NonNull LinearLayout btnCallUkraine,
      @NonNull AppCompatButton btnCheckConnection, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvPlNumber, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUaNumber) {
    this.rootView = rootView;
    this.btnCallPoland = btnCallPoland;
    this.btnCallUkraine = btnCallUkraine;
    this.btnCheckConnection = btnCheckConnection;
    this.progressBar = progressBar;
    this.tvPlNumber = tvPlNumber;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvUaNumber = tvUaNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root even when a parent is
    // given. The parent then only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_network_error, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is appended as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.btn_call_poland;
      LinearLayout btnCallPoland = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPoland == null) {
        break missingId;
      }

      id = R.id.btn_call_ukraine;
      LinearLayout btnCallUkraine = ViewBindings.findChildViewById(rootView, id);
      if (btnCallUkraine == null) {
        break missingId;
      }

      // Lookups run in the order the fields are declared. When several ids are missing, only the
      // first in this order is reported, for example btn_check_connection before progress_bar.
      id = R.id.btn_check_connection;
      AppCompatButton btnCheckConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckConnection == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_pl_number;
      AppCompatTextView tvPlNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPlNumber == null) {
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

      id = R.id.tv_ua_number;
      AppCompatTextView tvUaNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUaNumber == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNetworkErrorBinding((LinearLayout) rootView, btnCallPoland, btnCallUkraine,
          btnCheckConnection, progressBar, tvPlNumber, tvText, tvTitle, tvUaNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
