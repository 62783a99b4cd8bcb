/*
 * Gives typed access to the order_tracking_service_search_auto layout: a LinearLayout root, a
 * nested LinearLayout and four text views. Both inflate overloads end in bind; bind resolves the
 * children by id and builds the holder only if each is present, reporting the first missing id in
 * a NullPointerException. The root appears twice, as the private rootView behind getRoot and as
 * the public notificationRoot field.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

/**
 * A view binding class for the layout order_tracking_service_search_auto.xml.
 */
public final class OrderTrackingServiceSearchAutoBinding implements ViewBinding {
  /**
   * Same instance as notificationRoot; kept private for the ViewBinding getRoot contract.
   */
  private final LinearLayout rootView;

  public final LinearLayout carInfoContainer;

  /**
   * The root view of the layout.
   */
  public final LinearLayout notificationRoot;

  public final TextView tvBody;

  public final TextView tvCarNumber;

  public final TextView tvCarTextInfo;

  public final TextView tvTitle;

  private OrderTrackingServiceSearchAutoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carInfoContainer, @NonNull LinearLayout notificationRoot,
      @NonNull TextView tvBody, @NonNull TextView tvCarNumber, @NonNull TextView tvCarTextInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.carInfoContainer = carInfoContainer;
    this.notificationRoot = notificationRoot;
    this.tvBody = tvBody;
    this.tvCarNumber = tvCarNumber;
    this.tvCarTextInfo = tvCarTextInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingServiceSearchAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters; attaching happens through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static OrderTrackingServiceSearchAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_tracking_service_search_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingServiceSearchAutoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.car_info_container;
      LinearLayout carInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (carInfoContainer == null) {
        break missingId;
      }

      // Placed between lookups to follow field order; it cannot fail like a lookup, since the root
      // is cast rather than searched for, and findChildViewById would not match the root itself.
      LinearLayout notificationRoot = (LinearLayout) rootView;

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_car_text_info;
      TextView tvCarTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTextInfo == null) {
        break missingId;
      }

      // tv_title and tv_body are ids also used in opti_toast; each binding searches only its own
      // root's descendants, so the shared names do not clash.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OrderTrackingServiceSearchAutoBinding((LinearLayout) rootView, carInfoContainer,
          notificationRoot, tvBody, tvCarNumber, tvCarTextInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
