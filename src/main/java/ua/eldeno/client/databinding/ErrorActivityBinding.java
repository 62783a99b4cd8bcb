/*
 * Ties the error_activity layout to typed code, holding a fragment container and a toolbar under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up fcv_main first and
 * then toolbar and builds the holder only when both exist. A missing view produces a
 * NullPointerException naming that view's resource.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class ErrorActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fcvMain;

    @NonNull
    public final Toolbar toolbar;

    private ErrorActivityBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final FragmentContainerView fcvMain, @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.fcvMain = fcvMain;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorActivityBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Only parent's layout parameters are used here; attaching is left to the addView below,
        // which needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.error_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorActivityBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it names the missing view; if fcv_main is
        // absent, toolbar is never looked up and the message names fcv_main.
        missingId: {
            id = R.id.fcv_main;
            final FragmentContainerView fcvMain = ViewBindings.findChildViewById(rootView, id);
            if (fcvMain == null) {
                break missingId;
            }

            id = R.id.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ErrorActivityBinding((ConstraintLayout) rootView, fcvMain, toolbar);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
