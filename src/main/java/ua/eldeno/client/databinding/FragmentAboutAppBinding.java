/*
 * Ties the fragment_about_app layout to typed code: three layouts stored as buttons, a version
 * text view and an included header that gets its own nested binding. Both inflate overloads end in
 * bind, which finds each child by ID in sequence, hands the header view to ViewHeaderBinding.bind,
 * and builds the holder only when every lookup succeeds. A missing view makes bind throw a
 * NullPointerException naming that view's resource, and the root must be a LinearLayoutCompat.
 */
package ua.eldeno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.eldeno.client.R;

public final class FragmentAboutAppBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat btnPrivacyPolicy;

    @NonNull
    public final LinearLayoutCompat btnRateApp;

    @NonNull
    public final LinearLayoutCompat btnRules;

    /**
     * A nested binding rather than a view; its root is the view found under R.id.header, and its
     * own children are reached through that object.
     */
    @NonNull
    public final ViewHeaderBinding header;

    @NonNull
    public final AppCompatTextView tvAppVersion;

    private FragmentAboutAppBinding(@NonNull final LinearLayoutCompat rootView,
            @NonNull final LinearLayoutCompat btnPrivacyPolicy,
            @NonNull final LinearLayoutCompat btnRateApp,
            @NonNull final LinearLayoutCompat btnRules, @NonNull final ViewHeaderBinding header,
            @NonNull final AppCompatTextView tvAppVersion) {
        this.rootView = rootView;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnRateApp = btnRateApp;
        this.btnRules = btnRules;
        this.header = header;
        this.tvAppVersion = tvAppVersion;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutAppBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutAppBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater does not attach; parent only supplies layout parameters, and attachToParent
        // set to true with a null parent fails at the addView below.
        final View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutAppBinding bind(@NonNull final View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id first, so a break leaves id naming the first missing
        // view, which the code after the block reports.
        missingId: {
            id = R.id.btn_privacy_policy;
            final LinearLayoutCompat btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.btn_rate_app;
            final LinearLayoutCompat btnRateApp = ViewBindings.findChildViewById(rootView, id);
            if (btnRateApp == null) {
                break missingId;
            }

            id = R.id.btn_rules;
            final LinearLayoutCompat btnRules = ViewBindings.findChildViewById(rootView, id);
            if (btnRules == null) {
                break missingId;
            }

            id = R.id.header;
            // Looked up as a plain View because only its presence is checked here; its typed
            // children come from ViewHeaderBinding.
            final View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Runs before tv_app_version is checked, and any exception from ViewHeaderBinding.bind
            // leaves this method directly, not through the missing-ID message below.
            final ViewHeaderBinding binding_header = ViewHeaderBinding.bind(header);

            id = R.id.tv_app_version;
            final AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
            return new FragmentAboutAppBinding((LinearLayoutCompat) rootView, btnPrivacyPolicy,
                    btnRateApp, btnRules, binding_header, tvAppVersion);
        }
        // For example, if btn_rate_app is missing, btn_rules, header and tv_app_version are never
        // looked up, and the message ends with id/btn_rate_app.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
