/*
 * Wraps the car-search screen layout so callers reach its buttons, dividers, progress indicator,
 * driver details and two included sections through typed fields. inflate inflates
 * fragment_search_car detached and passes its root to bind, and bind can also be called on a tree
 * that already exists. bind looks up sixteen required views in a fixed order, wraps the route and
 * payment includes in their own binding classes, and builds the object only when every view is
 * found. The first missing id ends the search with a NullPointerException that names it.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ua.eldeno.client.R;

// viewbinding fragment_search_car
public final class FragmentSearchCarBinding implements ViewBinding {

    public final AppCompatButton btnCancelOrder;
    public final AppCompatButton btnChangePrice;
    /**
     * A ConstraintLayout Group is not a container and holds no children; it applies properties
     * such as visibility to the views it references.
     */
    public final Group driverContainer;
    public final MaterialDivider firstDivider;
    public final MaterialDivider fourthDivider;
    /**
     * Typed as plain View, so the lookup accepts any view class under grey_rectangle.
     */
    public final View greyRectangle;
    public final AppCompatImageView ivDriverAvatar;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialDivider secondDivider;
    public final MaterialDivider thirdDivider;
    public final AppCompatTextView tvBody;
    public final AppCompatTextView tvMetersToYou;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvWaitingForAnswer;
    /**
     * viewOrderRoute and viewPayment are nested bindings for included layouts, not Views; each one
     * gives access to its included layout's own views.
     */
    public final ViewOrderRouteBinding viewOrderRoute;
    public final ViewPaymentInfoBinding viewPayment;

    /**
     * Reached only through getRoot; bind fills it by casting the tree's root view to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come from bind, which supplies every argument after its null check, in
     * this parameter order.
     */
    private FragmentSearchCarBinding(
            final ConstraintLayout rootView,
            final AppCompatButton btnCancelOrder,
            final AppCompatButton btnChangePrice,
            final Group driverContainer,
            final MaterialDivider firstDivider,
            final MaterialDivider fourthDivider,
            final View greyRectangle,
            final AppCompatImageView ivDriverAvatar,
            final CircularProgressIndicator progressIndicator,
            final MaterialDivider secondDivider,
            final MaterialDivider thirdDivider,
            final AppCompatTextView tvBody,
            final AppCompatTextView tvMetersToYou,
            final AppCompatTextView tvTitle,
            final AppCompatTextView tvWaitingForAnswer,
            final ViewOrderRouteBinding viewOrderRoute,
            final ViewPaymentInfoBinding viewPayment
    ) {
        this.rootView = rootView;
        this.btnCancelOrder = btnCancelOrder;
        this.btnChangePrice = btnChangePrice;
        this.driverContainer = driverContainer;
        this.firstDivider = firstDivider;
        this.fourthDivider = fourthDivider;
        this.greyRectangle = greyRectangle;
        this.ivDriverAvatar = ivDriverAvatar;
        this.progressIndicator = progressIndicator;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.tvBody = tvBody;
        this.tvMetersToYou = tvMetersToYou;
        this.tvTitle = tvTitle;
        this.tvWaitingForAnswer = tvWaitingForAnswer;
        this.viewOrderRoute = viewOrderRoute;
        this.viewPayment = viewPayment;
    }

    /**
     * Returns the concrete ConstraintLayout type so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchCarBinding inflate(final LayoutInflater inflater) {
        // Passes no parent, so the root's layout params are not resolved against any parent and
        // the new tree stays detached.
        return inflate(inflater, null, false);
    }

    public static FragmentSearchCarBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The inflater always gets false so that it returns the layout's own root; a non-null
        // parent still supplies layout params for that root.
        final View root = inflater.inflate(R.layout.fragment_search_car, parent, false);
        // parent must be non-null whenever attachToParent is true, or this call throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentSearchCarBinding bind(final View rootView) {
        // id is reassigned after every lookup and before that lookup's null check, so on failure
        // it holds the id of the missing view.
        int id;
        // findChildViewById returns null when no view under rootView has the id; the generic
        // result is cast to the local's type on assignment, so a view of another class fails with
        // ClassCastException instead.
        final AppCompatButton btnCancelOrder = ViewBindings.findChildViewById(rootView, R.id.btn_cancel_order);
        id = R.id.btn_cancel_order;
        // Each nested if guards one lookup; only the innermost branch builds the binding, and the
        // first null skips every later lookup and goes to the throw.
        if (btnCancelOrder != null) {
            final AppCompatButton btnChangePrice = ViewBindings.findChildViewById(rootView, R.id.btn_change_price);
            id = R.id.btn_change_price;
            if (btnChangePrice != null) {
                final Group driverContainer = ViewBindings.findChildViewById(rootView, R.id.driver_container);
                id = R.id.driver_container;
                if (driverContainer != null) {
                    final MaterialDivider firstDivider = ViewBindings.findChildViewById(rootView, R.id.first_divider);
                    id = R.id.first_divider;
                    if (firstDivider != null) {
                        final MaterialDivider fourthDivider = ViewBindings.findChildViewById(rootView, R.id.fourth_divider);
                        id = R.id.fourth_divider;
                        if (fourthDivider != null) {
                            final View greyRectangle = ViewBindings.findChildViewById(rootView, R.id.grey_rectangle);
                            id = R.id.grey_rectangle;
                            if (greyRectangle != null) {
                                final AppCompatImageView ivDriverAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_driver_avatar);
                                id = R.id.iv_driver_avatar;
                                if (ivDriverAvatar != null) {
                                    final CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progress_indicator);
                                    id = R.id.progress_indicator;
                                    if (progressIndicator != null) {
                                        final MaterialDivider secondDivider = ViewBindings.findChildViewById(rootView, R.id.second_divider);
                                        id = R.id.second_divider;
                                        if (secondDivider != null) {
                                            final MaterialDivider thirdDivider = ViewBindings.findChildViewById(rootView, R.id.third_divider);
                                            id = R.id.third_divider;
                                            if (thirdDivider != null) {
                                                final AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, R.id.tv_body);
                                                id = R.id.tv_body;
                                                if (tvBody != null) {
                                                    final AppCompatTextView tvMetersToYou = ViewBindings.findChildViewById(rootView, R.id.tv_meters_to_you);
                                                    id = R.id.tv_meters_to_you;
                                                    if (tvMetersToYou != null) {
                                                        final AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                        id = R.id.tv_title;
                                                        if (tvTitle != null) {
                                                            final AppCompatTextView tvWaitingForAnswer = ViewBindings.findChildViewById(rootView, R.id.tv_waiting_for_answer);
                                                            id = R.id.tv_waiting_for_answer;
                                                            if (tvWaitingForAnswer != null) {
                                                                // Included layouts are first found as plain Views by
                                                                // the include's id and then wrapped.
                                                                final View viewOrderRoute = ViewBindings.findChildViewById(rootView, R.id.view_order_route);
                                                                id = R.id.view_order_route;
                                                                if (viewOrderRoute != null) {
                                                                    // The route binding is built as soon as its view is
                                                                    // found, before view_payment is looked up, so if
                                                                    // view_payment is absent this binding is dropped
                                                                    // with the rest.
                                                                    final ViewOrderRouteBinding binding = ViewOrderRouteBinding.bind(viewOrderRoute);
                                                                    final View viewPayment = ViewBindings.findChildViewById(rootView, R.id.view_payment);
                                                                    id = R.id.view_payment;
                                                                    // For example, with every view present except
                                                                    // view_payment, all earlier checks pass, id ends as
                                                                    // R.id.view_payment, and the throw below reports
                                                                    // that name.
                                                                    if (viewPayment != null) {
                                                                        // The payment binding is built inline as the last
                                                                        // constructor argument, only after its view has
                                                                        // passed the null check; the root is cast to
                                                                        // ConstraintLayout without a check, so any other
                                                                        // root type raises ClassCastException.
                                                                        return new FragmentSearchCarBinding(
                                                                                (ConstraintLayout) rootView,
                                                                                btnCancelOrder,
                                                                                btnChangePrice,
                                                                                driverContainer,
                                                                                firstDivider,
                                                                                fourthDivider,
                                                                                greyRectangle,
                                                                                ivDriverAvatar,
                                                                                progressIndicator,
                                                                                secondDivider,
                                                                                thirdDivider,
                                                                                tvBody,
                                                                                tvMetersToYou,
                                                                                tvTitle,
                                                                                tvWaitingForAnswer,
                                                                                binding,
                                                                                ViewPaymentInfoBinding.bind(viewPayment)
                                                                        );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName maps the numeric id back to a package:id/entry string, so the message
        // names the missing view in readable form.
        final String resourceName = rootView.getResources().getResourceName(id);
        // Any missing required view ends bind here, so a partly filled binding is never returned.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
