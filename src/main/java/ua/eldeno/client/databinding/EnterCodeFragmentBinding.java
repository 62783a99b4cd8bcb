/*
 * Ties the enter_code_fragment layout to typed code through fifteen required child views: a resend
 * button, four layouts each paired by name with an edit text, a progress bar and five text views.
 * Both inflate overloads end in bind, which looks up every view in a fixed sequence and builds the
 * holder only when all are present. If any lookup fails, bind stops at once and throws with the
 * resource name of that one view, so later views are never checked. The holder's fields are final
 * and set only in the private constructor, so a binding always refers to the views of a single
 * inflated root.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class EnterCodeFragmentBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which narrows the return type to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnResend;

    /**
     * The four layouts and four edit texts are only stored here; nothing in this class links an
     * edit text to its layout or puts the digits in order.
     */
    @NonNull
    public final LinearLayout editCodeFourLayout;

    @NonNull
    public final LinearLayout editCodeOneLayout;

    @NonNull
    public final LinearLayout editCodeThreeLayout;

    @NonNull
    public final LinearLayout editCodeTwoLayout;

    @NonNull
    public final AppCompatEditText etCodeFour;

    @NonNull
    public final AppCompatEditText etCodeOne;

    @NonNull
    public final AppCompatEditText etCodeThree;

    @NonNull
    public final AppCompatEditText etCodeTwo;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvCodeSubtitle;

    @NonNull
    public final AppCompatTextView tvCodeTitle;

    @NonNull
    public final AppCompatTextView tvError;

    @NonNull
    public final AppCompatTextView tvResendCodeLabel;

    @NonNull
    public final AppCompatTextView tvTimerText;

    private EnterCodeFragmentBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatButton btnResend,
            @NonNull final LinearLayout editCodeFourLayout,
            @NonNull final LinearLayout editCodeOneLayout,
            @NonNull final LinearLayout editCodeThreeLayout,
            @NonNull final LinearLayout editCodeTwoLayout,
            @NonNull final AppCompatEditText etCodeFour, @NonNull final AppCompatEditText etCodeOne,
            @NonNull final AppCompatEditText etCodeThree,
            @NonNull final AppCompatEditText etCodeTwo, @NonNull final ProgressBar progressBar,
            @NonNull final AppCompatTextView tvCodeSubtitle,
            @NonNull final AppCompatTextView tvCodeTitle, @NonNull final AppCompatTextView tvError,
            @NonNull final AppCompatTextView tvResendCodeLabel,
            @NonNull final AppCompatTextView tvTimerText) {
        this.rootView = rootView;
        this.btnResend = btnResend;
        this.editCodeFourLayout = editCodeFourLayout;
        this.editCodeOneLayout = editCodeOneLayout;
        this.editCodeThreeLayout = editCodeThreeLayout;
        this.editCodeTwoLayout = editCodeTwoLayout;
        this.etCodeFour = etCodeFour;
        this.etCodeOne = etCodeOne;
        this.etCodeThree = etCodeThree;
        this.etCodeTwo = etCodeTwo;
        this.progressBar = progressBar;
        this.tvCodeSubtitle = tvCodeSubtitle;
        this.tvCodeTitle = tvCodeTitle;
        this.tvError = tvError;
        this.tvResendCodeLabel = tvResendCodeLabel;
        this.tvTimerText = tvTimerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnterCodeFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent, so the root's own layout_ attributes are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnterCodeFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The false here is fixed; attaching, when asked for, is done by the addView below, so the
        // inflater always returns the layout's own root rather than the parent.
        final View root = inflater.inflate(R.layout.enter_code_fragment, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnterCodeFragmentBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its ID in id before searching, so when a lookup returns null and breaks
        // out, id names exactly the first missing view for the code after the block.
        missingId: {
            // Lookups run in the order of the constructor's parameters. For example, if btnResend
            // and the four layouts are found but etCodeFour is missing, the break leaves id as
            // R.id.etCodeFour and the other nine lookups never run.
            id = R.id.btnResend;
            final AppCompatButton btnResend = ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.editCodeFourLayout;
            final LinearLayout editCodeFourLayout = ViewBindings.findChildViewById(rootView, id);
            if (editCodeFourLayout == null) {
                break missingId;
            }

            id = R.id.editCodeOneLayout;
            final LinearLayout editCodeOneLayout = ViewBindings.findChildViewById(rootView, id);
            if (editCodeOneLayout == null) {
                break missingId;
            }

            id = R.id.editCodeThreeLayout;
            final LinearLayout editCodeThreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (editCodeThreeLayout == null) {
                break missingId;
            }

            id = R.id.editCodeTwoLayout;
            final LinearLayout editCodeTwoLayout = ViewBindings.findChildViewById(rootView, id);
            if (editCodeTwoLayout == null) {
                break missingId;
            }

            id = R.id.etCodeFour;
            final AppCompatEditText etCodeFour = ViewBindings.findChildViewById(rootView, id);
            if (etCodeFour == null) {
                break missingId;
            }

            id = R.id.etCodeOne;
            final AppCompatEditText etCodeOne = ViewBindings.findChildViewById(rootView, id);
            if (etCodeOne == null) {
                break missingId;
            }

            id = R.id.etCodeThree;
            final AppCompatEditText etCodeThree = ViewBindings.findChildViewById(rootView, id);
            if (etCodeThree == null) {
                break missingId;
            }

            id = R.id.etCodeTwo;
            final AppCompatEditText etCodeTwo = ViewBindings.findChildViewById(rootView, id);
            if (etCodeTwo == null) {
                break missingId;
            }

            // The resource ID is progress_bar while the field is progressBar, so renaming the ID
            // in the layout means changing this line, not the field.
            id = R.id.progress_bar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvCodeSubtitle;
            final AppCompatTextView tvCodeSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeSubtitle == null) {
                break missingId;
            }

            id = R.id.tvCodeTitle;
            final AppCompatTextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeTitle == null) {
                break missingId;
            }

            id = R.id.tvError;
            final AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvResendCodeLabel;
            final AppCompatTextView tvResendCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvResendCodeLabel == null) {
                break missingId;
            }

            id = R.id.tvTimerText;
            final AppCompatTextView tvTimerText = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerText == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned a view; the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new EnterCodeFragmentBinding((ConstraintLayout) rootView, btnResend,
                    editCodeFourLayout, editCodeOneLayout, editCodeThreeLayout, editCodeTwoLayout,
                    etCodeFour, etCodeOne, etCodeThree, etCodeTwo, progressBar, tvCodeSubtitle,
                    tvCodeTitle, tvError, tvResendCodeLabel, tvTimerText);
        }
        // getResourceName gives the full package:type/entry name, so in the example above the
        // message ends with id/etCodeFour.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
