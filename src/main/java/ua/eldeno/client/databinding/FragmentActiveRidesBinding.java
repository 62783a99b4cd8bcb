/*
 * Ties the fragment_active_rides layout to typed code: three radio buttons inside a horizontal
 * scroll view, a create button, a list, a progress bar, an empty-state group with its image and
 * text, and an included header with its own nested binding. Both inflate overloads load the layout
 * and pass its root to bind, which looks up the eleven children in a fixed sequence and builds the
 * holder only when all are found. The first missing view stops the lookup and is reported by
 * resource name in a NullPointerException. The holder's fields are final, so a binding always
 * points at the views of one inflated root.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentActiveRidesBinding implements ViewBinding {

    /**
     * Private and reached through getRoot, which returns it as ConstraintLayout so callers need no
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatRadioButton btnAll;

    @NonNull
    public final AppCompatRadioButton btnCorporate;

    @NonNull
    public final AppCompatButton btnCreateRide;

    @NonNull
    public final AppCompatRadioButton btnPersonal;

    /**
     * A ConstraintLayout Group, a helper that sets visibility for the views it references rather
     * than holding them as children; which views it references is set in the layout, not here.
     */
    @NonNull
    public final Group groupEmptyRides;

    /**
     * A nested binding rather than a view, built in bind from the view found under R.id.header.
     */
    @NonNull
    public final ViewHeaderBinding header;

    /**
     * Stored separately from the three radio buttons; nothing here ties the buttons to this scroll
     * view or to one another.
     */
    @NonNull
    public final HorizontalScrollView hsvFilter;

    @NonNull
    public final AppCompatImageView ivDog;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvRides;

    @NonNull
    public final AppCompatTextView tvEmptyRides;

    private FragmentActiveRidesBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatRadioButton btnAll,
            @NonNull final AppCompatRadioButton btnCorporate,
            @NonNull final AppCompatButton btnCreateRide,
            @NonNull final AppCompatRadioButton btnPersonal, @NonNull final Group groupEmptyRides,
            @NonNull final ViewHeaderBinding header,
            @NonNull final HorizontalScrollView hsvFilter, @NonNull final AppCompatImageView ivDog,
            @NonNull final ProgressBar progressBar, @NonNull final RecyclerView rvRides,
            @NonNull final AppCompatTextView tvEmptyRides) {
        this.rootView = rootView;
        this.btnAll = btnAll;
        this.btnCorporate = btnCorporate;
        this.btnCreateRide = btnCreateRide;
        this.btnPersonal = btnPersonal;
        this.groupEmptyRides = groupEmptyRides;
        this.header = header;
        this.hsvFilter = hsvFilter;
        this.ivDog = ivDog;
        this.progressBar = progressBar;
        this.rvRides = rvRides;
        this.tvEmptyRides = tvEmptyRides;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActiveRidesBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActiveRidesBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout parameters, and attaching
        // happens at the addView below, which fails if attachToParent is true while parent is
        // null.
        final View root = inflater.inflate(R.layout.fragment_active_rides, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActiveRidesBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes its ID to id before searching, so a break leaves id naming exactly the
        // view that was not found.
        missingId: {
            // Lookups run in the order of the constructor's parameters, and only the first gap is
            // reported.
            id = R.id.btn_all;
            final AppCompatRadioButton btnAll = ViewBindings.findChildViewById(rootView, id);
            if (btnAll == null) {
                break missingId;
            }

            id = R.id.btn_corporate;
            final AppCompatRadioButton btnCorporate = ViewBindings.findChildViewById(rootView, id);
            if (btnCorporate == null) {
                break missingId;
            }

            id = R.id.btn_create_ride;
            final AppCompatButton btnCreateRide = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateRide == null) {
                break missingId;
            }

            id = R.id.btn_personal;
            final AppCompatRadioButton btnPersonal = ViewBindings.findChildViewById(rootView, id);
            if (btnPersonal == null) {
                break missingId;
            }

            id = R.id.group_empty_rides;
            final Group groupEmptyRides = ViewBindings.findChildViewById(rootView, id);
            if (groupEmptyRides == null) {
                break missingId;
            }

            id = R.id.header;
            // Fetched as a plain View because only its presence is checked here; typed access to
            // its children comes from ViewHeaderBinding.
            final View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Any exception thrown by ViewHeaderBinding.bind passes straight out of this method,
            // and the lookups after it, from hsv_filter on, do not run.
            final ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

            id = R.id.hsv_filter;
            final HorizontalScrollView hsvFilter = ViewBindings.findChildViewById(rootView, id);
            if (hsvFilter == null) {
                break missingId;
            }

            id = R.id.iv_dog;
            final AppCompatImageView ivDog = ViewBindings.findChildViewById(rootView, id);
            if (ivDog == null) {
                break missingId;
            }

            // The resource ID progress_bar differs in form from the field progressBar, so renaming
            // the ID in the layout means changing this line only.
            id = R.id.progress_bar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_rides;
            final RecyclerView rvRides = ViewBindings.findChildViewById(rootView, id);
            if (rvRides == null) {
                break missingId;
            }

            id = R.id.tv_empty_rides;
            final AppCompatTextView tvEmptyRides = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyRides == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view; the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentActiveRidesBinding((ConstraintLayout) rootView, btnAll, btnCorporate,
                    btnCreateRide, btnPersonal, groupEmptyRides, binding_header, hsvFilter, ivDog,
                    progressBar, rvRides, tvEmptyRides);
        }
        // For example, if rv_rides is missing, the ten earlier lookups have succeeded,
        // tv_empty_rides is never looked up, and the message ends with id/rv_rides.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
