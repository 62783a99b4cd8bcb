/*
 * Gives typed access to the children of the view tree built from R.layout.fragment_archive_ride.
 * inflate builds that tree and hands its root to bind. bind resolves every required child by
 * resource ID and passes them all to the private constructor. Four children are included layouts,
 * and they are exposed as their own binding objects rather than as bare views. Every field is
 * final and set once, so a returned binding never has a null field; if any lookup fails, no
 * instance is created and the exception names the missing ID.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ua.eldeno.client.R;

/**
 * Implements ViewBinding so callers can reach the tree generically through getRoot; the
 * constructor is private, so instances come only from bind, either directly or through inflate.
 */
public final class FragmentArchiveRideBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the view it receives to ConstraintLayout only
   * after all lookups succeed, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnAddToBlacklist;

  @NonNull
  public final AppCompatToggleButton btnBad;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final LinearLayoutCompat btnDriverTips;

  @NonNull
  public final AppCompatToggleButton btnGood;

  @NonNull
  public final LinearLayoutCompat btnLostThings;

  @NonNull
  public final AppCompatButton btnRepeatRide;

  @NonNull
  public final LinearLayoutCompat btnReturnRide;

  @NonNull
  public final LinearLayoutCompat btnRideProblems;

  /**
   * Holds the binding of an included layout, built by ViewDriverInfoBinding.bind from the child
   * with ID driver_info, rather than a view; header, paymentInfo and rideRoute follow the same
   * pattern.
   */
  @NonNull
  public final ViewDriverInfoBinding driverInfo;

  @NonNull
  public final MaterialDivider fifthDivider;

  @NonNull
  public final MaterialDivider firstDivider;

  @NonNull
  public final MaterialDivider fourthDivider;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final ViewPaymentInfoBinding paymentInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewOrderRouteBinding rideRoute;

  @NonNull
  public final MaterialDivider secondDivider;

  @NonNull
  public final MaterialDivider thirdDivider;

  @NonNull
  public final AppCompatTextView tvBlacklist;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvHowRideWasTitle;

  /**
   * Only stores references; every check happens in bind, which is the sole caller.
   */
  private FragmentArchiveRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnAddToBlacklist, @NonNull AppCompatToggleButton btnBad,
      @NonNull AppCompatImageView btnDelete, @NonNull LinearLayoutCompat btnDriverTips,
      @NonNull AppCompatToggleButton btnGood, @NonNull LinearLayoutCompat btnLostThings,
      @NonNull AppCompatButton btnRepeatRide, @NonNull LinearLayoutCompat btnReturnRide,
      @NonNull LinearLayoutCompat btnRideProblems, @NonNull ViewDriverInfoBinding driverInfo,
      @NonNull MaterialDivider fifthDivider, @NonNull MaterialDivider firstDivider,
      @NonNull MaterialDivider fourthDivider, @NonNull ViewHeaderBinding header,
      @NonNull ViewPaymentInfoBinding paymentInfo, @NonNull ProgressBar progressBar,
      @NonNull ViewOrderRouteBinding rideRoute, @NonNull MaterialDivider secondDivider,
      @NonNull MaterialDivider thirdDivider, @NonNull AppCompatTextView tvBlacklist,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvHowRideWasTitle) {
    this.rootView = rootView;
    this.btnAddToBlacklist = btnAddToBlacklist;
    this.btnBad = btnBad;
    this.btnDelete = btnDelete;
    this.btnDriverTips = btnDriverTips;
    this.btnGood = btnGood;
    this.btnLostThings = btnLostThings;
    this.btnRepeatRide = btnRepeatRide;
    this.btnReturnRide = btnReturnRide;
    this.btnRideProblems = btnRideProblems;
    this.driverInfo = driverInfo;
    this.fifthDivider = fifthDivider;
    this.firstDivider = firstDivider;
    this.fourthDivider = fourthDivider;
    this.header = header;
    this.paymentInfo = paymentInfo;
    this.progressBar = progressBar;
    this.rideRoute = rideRoute;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.tvBlacklist = tvBlacklist;
    this.tvDate = tvDate;
    this.tvHowRideWasTitle = tvHowRideWasTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes are not resolved against any
    // container, so the caller must attach the root with its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent instead of the inflated root. The parent is still passed so that layout params for
    // the root are generated from it, and attachment is then done by hand.
    View root = inflater.inflate(R.layout.fragment_archive_ride, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so when a required child is missing the root has already been
    // added to parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveRideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the last ID attempted, so after a break it is the missing one.
    missingId: {
      // The lookup order fixes which ID gets reported: if both btn_bad and tv_date are absent,
      // btn_bad is checked first and is the one named in the exception.
      id = R.id.btn_add_to_blacklist;
      // findChildViewById searches beneath rootView, and the assignment casts its result to the
      // declared type, so a view with this ID but another class throws ClassCastException instead
      // of yielding null.
      LinearLayoutCompat btnAddToBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToBlacklist == null) {
        break missingId;
      }

      id = R.id.btn_bad;
      AppCompatToggleButton btnBad = ViewBindings.findChildViewById(rootView, id);
      if (btnBad == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_driver_tips;
      LinearLayoutCompat btnDriverTips = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverTips == null) {
        break missingId;
      }

      id = R.id.btn_good;
      AppCompatToggleButton btnGood = ViewBindings.findChildViewById(rootView, id);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.btn_lost_things;
      LinearLayoutCompat btnLostThings = ViewBindings.findChildViewById(rootView, id);
      if (btnLostThings == null) {
        break missingId;
      }

      id = R.id.btn_repeat_ride;
      AppCompatButton btnRepeatRide = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatRide == null) {
        break missingId;
      }

      id = R.id.btn_return_ride;
      LinearLayoutCompat btnReturnRide = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnRide == null) {
        break missingId;
      }

      id = R.id.btn_ride_problems;
      LinearLayoutCompat btnRideProblems = ViewBindings.findChildViewById(rootView, id);
      if (btnRideProblems == null) {
        break missingId;
      }

      id = R.id.driver_info;
      // Fetched as a plain View because only the included layout's root is needed here; its own
      // children are resolved by the nested binding.
      View driverInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverInfo == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before later IDs such as
      // fifth_divider are checked.
      ViewDriverInfoBinding binding_driverInfo = ViewDriverInfoBinding.bind(driverInfo);

      id = R.id.fifth_divider;
      MaterialDivider fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      id = R.id.first_divider;
      MaterialDivider firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.fourth_divider;
      MaterialDivider fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

      id = R.id.payment_info;
      View paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }
      ViewPaymentInfoBinding binding_paymentInfo = ViewPaymentInfoBinding.bind(paymentInfo);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ride_route;
      View rideRoute = ViewBindings.findChildViewById(rootView, id);
      if (rideRoute == null) {
        break missingId;
      }
      ViewOrderRouteBinding binding_rideRoute = ViewOrderRouteBinding.bind(rideRoute);

      id = R.id.second_divider;
      MaterialDivider secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.third_divider;
      MaterialDivider thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.tv_blacklist;
      AppCompatTextView tvBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklist == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_how_ride_was_title;
      AppCompatTextView tvHowRideWasTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHowRideWasTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, which is the single place a binding is
      // constructed.
      return new FragmentArchiveRideBinding((ConstraintLayout) rootView, btnAddToBlacklist, btnBad,
          btnDelete, btnDriverTips, btnGood, btnLostThings, btnRepeatRide, btnReturnRide,
          btnRideProblems, binding_driverInfo, fifthDivider, firstDivider, fourthDivider,
          binding_header, binding_paymentInfo, progressBar, binding_rideRoute, secondDivider,
          thirdDivider, tvBlacklist, tvDate, tvHowRideWasTitle);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package-qualified type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so by exception type alone it cannot be told apart from
    // other null failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
