/*
 * Supplies a generic base for screens whose layout comes from a view binding and whose data comes
 * from a BaseViewModel. onCreateView stores the binding, runs the setupView hook and subscribes to
 * the view model's error stream. onViewCreated then runs the observeStates hook, so subclasses
 * override those two hooks rather than the lifecycle methods. Most helpers only forward to the
 * host activity cast as BaseActivity, and they quietly do nothing when the host is some other
 * activity. The soft-input pair and the share, mail and dial helpers act on the activity window or
 * start other apps directly.
 */
package ua.eldeno.client.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.json.JSONObject
import ua.eldeno.client.R
import ua.eldeno.client.domain.models.enums.AmplitudeEvent
import ua.eldeno.client.domain.models.enums.SupportMessenger
import java.util.Locale

abstract class BaseFragment<Binding : ViewBinding, ViewModel : BaseViewModel> : Fragment() {

    protected lateinit var binding: Binding
    abstract val viewBinding: Binding
    protected abstract val viewModel: ViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before setupView runs, because subclasses read the binding
        // there, and the returned root must be this same binding's view.
        binding = viewBinding
        setupView(savedInstanceState)
        observeViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStates()
    }

    private fun observeViewModel() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed even
        // if the fragment itself stays alive. A null content ends the callback without a toast.
        viewModel.errorResponse.observe(viewLifecycleOwner) { errorResponseEvent ->
            val errorResponse = errorResponseEvent.getContentIfNotHandled() ?: return@observe
            // The body is optional: it is resolved from its string resource only when the error
            // carries a resource id, and otherwise null is passed on.
            showErrorToast(
                title = errorResponse.errorTitle,
                body = errorResponse.errorBodyResId?.let { getString(it) }
            )
        }
    }

    protected open fun setupView(savedInstanceState: Bundle?) {
    }

    protected open fun observeStates() {
    }

    /**
     * This is true only while the fragment is attached and its view exists. Callers can check it
     * before touching the binding from delayed callbacks.
     */
    fun isViewLive(): Boolean {
        return isAdded && view != null
    }

    protected fun onBackClick() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun baseActivity(): BaseActivity<*, *>? {
        return activity as? BaseActivity<*, *>
    }

    protected fun getCurrentLocale(): String {
        // From API 24 the configuration holds a locale list and the first entry wins. For a
        // Ukrainian UI this returns the language code "uk", not a full tag like "uk-UA".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales.get(0).language
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale.language
        }
    }

    protected fun createCall(phone: String): Boolean {
        return try {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call. Any
            // exception while starting it, such as having no dialer, becomes false.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    }

    fun openUrlInBrowser(url: String) {
        baseActivity()?.openUrlInBrowser(url)
    }

    fun showErrorToast(title: String?, body: String? = null) {
        baseActivity()?.showErrorToast(title, body)
    }

    fun showInfoToast(title: String?, body: String? = null, iconResId: Int? = null) {
        baseActivity()?.showInfoToast(title, body, iconResId)
    }

    fun showSupportBottomSheet(phoneNumber: String? = null) {
        baseActivity()?.showSupportBottomSheet(phoneNumber)
    }

    fun openSupportChat(supportMessenger: SupportMessenger) {
        baseActivity()?.openSupportChat(supportMessenger)
    }

    fun changeAppLanguage(localeCode: String) {
        // The JVM default locale is changed before the host check, so it switches even when the
        // host is not a BaseActivity.
        val locale = Locale(localeCode)
        Locale.setDefault(locale)

        baseActivity()?.let {
            // The locale code is saved through the activity, and then the activity's current
            // resources configuration object is given the new locale.
            it.saveAppLocale(localeCode)
            val config = it.resources.configuration
            config.setLocale(locale)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                it.createConfigurationContext(config)
            else
                @Suppress("DEPRECATION")
                it.resources.updateConfiguration(config, it.resources.displayMetrics)
        }
    }

    fun copyToClipboard(text: String?, label: String?) {
        baseActivity()?.copyToClipboard(text, label)
    }

    fun shareMessageViaMessenger(message: String?, messenger: SupportMessenger?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }

        // With no messenger, the system chooser lists every app that accepts plain text. With a
        // messenger, the intent is restricted to that app's package.
        messenger?.let { messenger ->
            if (!isAppAvailable(messenger.packageId)) {
                showInfoToast(getString(R.string.Util_MessengerNotInstalled))
                // This returns from shareMessageViaMessenger itself, because let is inline, so
                // nothing is launched when the messenger is missing.
                return
            }
            intent.setPackage(messenger.packageId)
        }

        baseActivity()?.startActivity(Intent.createChooser(intent, null))
    }

    fun sendEmail(message: String) {
        // SENDTO with a bare mailto: URI limits the choice to mail apps, and no recipient is
        // filled in.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_TEXT, message)
        }

        try {
            // A null resolveActivity result means no mail app can take the intent, so the user
            // gets the same toast that the catch gives.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            } else {
                showInfoToast(getString(R.string.Util_UnableToOpenGmail))
            }
        } catch (_: ActivityNotFoundException) {
            showInfoToast(getString(R.string.Util_UnableToOpenGmail))
        }
    }

    private fun isAppAvailable(appName: String): Boolean {
        val pm: PackageManager = requireContext().packageManager
        // The package counts as available only when the lookup succeeds; NameNotFoundException
        // means false. API 33 and later need the flags object form of getPackageInfo.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                pm.getPackageInfo(appName, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
            else
                @Suppress("DEPRECATION") pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun setSoftInputMethod() {
        // This changes the soft input mode of the whole activity window, so it stays in effect for
        // later screens until returnSoftInputMethod restores resize with the keyboard hidden.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    fun returnSoftInputMethod() {
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
    }

    // Analytics
    fun logAmplitudeEvent(event: AmplitudeEvent, eventProperties: JSONObject? = null) {
        baseActivity()?.logAmplitudeEvent(event, eventProperties)
    }

    fun setUserIdForAmplitude(userId: Int) {
        baseActivity()?.setUserIdForAmplitude(userId)
    }

}
