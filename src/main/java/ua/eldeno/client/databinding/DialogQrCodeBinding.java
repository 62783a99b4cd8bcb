/*
 * Ties the dialog_qr_code layout to typed code. Both inflate overloads funnel into bind, which
 * looks up the one required image view and wraps it, together with the root, in a holder whose
 * fields are final. A layout without qr_code fails the same way whichever route is used, and the
 * root must be a FrameLayout because bind casts it without checking.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class DialogQrCodeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView qrCode;

    private DialogQrCodeBinding(@NonNull final FrameLayout rootView,
            @NonNull final AppCompatImageView qrCode) {
        this.rootView = rootView;
        this.qrCode = qrCode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQrCodeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQrCodeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is not passed to the inflater; parent only supplies layout parameters for
        // the root, and attaching happens just below, so a true flag with a null parent fails at
        // parent.addView.
        final View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQrCodeBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.qr_code;
            final AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                // id still holds R.id.qr_code at this point, which the code after the block turns
                // into a resource name for the error message.
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new DialogQrCodeBinding((FrameLayout) rootView, qrCode);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
