package ua.eldeno.client.ui.base

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.json.JSONObject
import ua.eldeno.client.R
import ua.eldeno.client.domain.models.enums.AmplitudeEvent
import ua.eldeno.client.domain.models.enums.SupportMessenger

/**
 * Host of the Kotlin screens: toasts, browser, dialer, support chats, clipboard, locale and
 * analytics helpers that fragments reach through BaseFragment.
 */
abstract class BaseActivity<Binding : ViewBinding, ViewModel : BaseViewModel> : AppCompatActivity() {

    private var amplitudeUserId: Int? = null

    fun openUrlInBrowser(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: ActivityNotFoundException) {
            showErrorToast(
                getString(R.string.ServiceInfo_Error_Title_CannotOpenBrowser),
                getString(R.string.ServiceInfo_Error_Body_CannotOpenBrowser)
            )
        }
    }

    fun showErrorToast(title: String?, body: String?) {
        showToast(title, body)
    }

    fun showInfoToast(title: String?, body: String?, iconResId: Int?) {
        showToast(title, body)
    }

    private fun showToast(title: String?, body: String?) {
        val text = listOfNotNull(title, body).filter { it.isNotEmpty() }.joinToString("\n")
        if (text.isNotEmpty()) Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    /**
     * Opens the dialer with the support number; without a number nothing happens.
     */
    fun showSupportBottomSheet(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty()) return
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } catch (_: ActivityNotFoundException) {
            showErrorToast(getString(R.string.Util_TryLater), null)
        }
    }

    fun openSupportChat(supportMessenger: SupportMessenger) {
        val intent = packageManager.getLaunchIntentForPackage(supportMessenger.packageId)
        if (intent == null) {
            showInfoToast(getString(R.string.Util_MessengerNotInstalled), null, null)
        } else {
            startActivity(intent)
        }
    }

    fun saveAppLocale(localeCode: String) {
        getSharedPreferences(LOCALE_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(LOCALE_KEY, localeCode).apply()
    }

    fun copyToClipboard(text: String?, label: String?) {
        if (text == null) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        showInfoToast(getString(R.string.Util_CopiedToClipboard), null, null)
    }

    /**
     * No analytics service is linked; events are written to the log with the user id set below.
     */
    fun logAmplitudeEvent(event: AmplitudeEvent, eventProperties: JSONObject?) {
        Log.d(TAG, "event ${event.name} user $amplitudeUserId ${eventProperties ?: ""}")
    }

    fun setUserIdForAmplitude(userId: Int) {
        amplitudeUserId = userId
    }

    companion object {
        private const val TAG = "BaseActivity"
        const val LOCALE_PREFERENCES = "LocaleSettings"
        const val LOCALE_KEY = "app_locale"
    }
}
