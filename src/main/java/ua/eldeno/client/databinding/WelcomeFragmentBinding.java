/*
 * Gives typed access to the views of the welcome_fragment layout: three messenger buttons, an SMS
 * button, three shimmer containers and four text labels. The inflate overloads build the view
 * hierarchy and pass its root to bind. bind looks up each required child by id in a fixed order
 * and hands them all to the private constructor. If a lookup finds nothing, bind stops at that
 * view and throws an exception naming its id. getRoot returns the root that bind cast to
 * ConstraintLayout.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ua.eldeno.client.R;

/**
 * Instances come only from bind, so every public field holds a view that was found under the root.
 */
public final class WelcomeFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnFacebook;

    @NonNull
    public final Button btnSms;

    @NonNull
    public final Button btnTelegram;

    @NonNull
    public final Button btnViber;

    @NonNull
    public final ShimmerFrameLayout shimmerFacebook;

    @NonNull
    public final ShimmerFrameLayout shimmerTelegram;

    @NonNull
    public final ShimmerFrameLayout shimmerViber;

    @NonNull
    public final TextView tvOr;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvWelcomeLabel;

    @NonNull
    public final TextView tvWelcomeSubLabel;

    /**
     * Private so that a binding can exist only after bind has found every view.
     */
    private WelcomeFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnFacebook, @NonNull Button btnSms,
            @NonNull Button btnTelegram, @NonNull Button btnViber,
            @NonNull ShimmerFrameLayout shimmerFacebook,
            @NonNull ShimmerFrameLayout shimmerTelegram,
            @NonNull ShimmerFrameLayout shimmerViber, @NonNull TextView tvOr,
            @NonNull TextView tvPolicy, @NonNull TextView tvWelcomeLabel,
            @NonNull TextView tvWelcomeSubLabel) {
        this.rootView = rootView;
        this.btnFacebook = btnFacebook;
        this.btnSms = btnSms;
        this.btnTelegram = btnTelegram;
        this.btnViber = btnViber;
        this.shimmerFacebook = shimmerFacebook;
        this.shimmerTelegram = shimmerTelegram;
        this.shimmerViber = shimmerViber;
        this.tvOr = tvOr;
        this.tvPolicy = tvPolicy;
        this.tvWelcomeLabel = tvWelcomeLabel;
        this.tvWelcomeSubLabel = tvWelcomeSubLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with no attaching, so the inflated root stays detached and the caller
     * adds it to a hierarchy later.
     */
    @NonNull
    public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and then adds the view itself. This way the
        // value passed to bind is the layout's own root, not the parent that LayoutInflater
        // returns when it attaches. When attachToParent is true, parent must be non-null, or
        // addView fails with a NullPointerException.
        View root = inflater.inflate(R.layout.welcome_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // Every failed lookup breaks out of this labelled block and skips the return, so control
        // reaches the error path with id still set to the missing view. For example, if
        // btnFacebook and btn_sms are found but btnTelegram is not, the loop breaks there and the
        // exception names the btnTelegram id. Views later in the order are never looked up.
        missingId: {
            id = R.id.btnFacebook;
            AppCompatButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
            if (btnFacebook == null) {
                break missingId;
            }

            id = R.id.btn_sms;
            Button btnSms = ViewBindings.findChildViewById(rootView, id);
            if (btnSms == null) {
                break missingId;
            }

            id = R.id.btnTelegram;
            Button btnTelegram = ViewBindings.findChildViewById(rootView, id);
            if (btnTelegram == null) {
                break missingId;
            }

            id = R.id.btnViber;
            Button btnViber = ViewBindings.findChildViewById(rootView, id);
            if (btnViber == null) {
                break missingId;
            }

            id = R.id.shimmer_facebook;
            ShimmerFrameLayout shimmerFacebook = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFacebook == null) {
                break missingId;
            }

            id = R.id.shimmer_telegram;
            ShimmerFrameLayout shimmerTelegram = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTelegram == null) {
                break missingId;
            }

            id = R.id.shimmer_viber;
            ShimmerFrameLayout shimmerViber = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViber == null) {
                break missingId;
            }

            id = R.id.tvOr;
            TextView tvOr = ViewBindings.findChildViewById(rootView, id);
            if (tvOr == null) {
                break missingId;
            }

            id = R.id.tvPolicy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tvWelcomeLabel;
            TextView tvWelcomeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcomeLabel == null) {
                break missingId;
            }

            id = R.id.tvWelcomeSubLabel;
            TextView tvWelcomeSubLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcomeSubLabel == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type would throw ClassCastException here.
            return new WelcomeFragmentBinding((ConstraintLayout) rootView, btnFacebook, btnSms,
                    btnTelegram, btnViber, shimmerFacebook, shimmerTelegram, shimmerViber, tvOr,
                    tvPolicy, tvWelcomeLabel, tvWelcomeSubLabel);
        }
        // Turns the numeric id into its resource name, in the package:type/entry form, so the
        // message shows a readable view id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
