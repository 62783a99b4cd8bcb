package androidx.databinding;

/**
 * The app's binding component. Every binding adapter of the app is static
 * (ua.eldeno.client.utils.DataBindingAdaptersKt), so it offers no adapter instances.
 */
public interface DataBindingComponent {
}
