/*
 * Gives Kotlin screens plain platform versions of their shared actions: browser and dialer
 * intents, toasts, a launcher for a messenger app, the clipboard, and log-only analytics.
 */
package ua.eldeno.client.ui.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.json.JSONObject
import ua.eldeno.client.domain.models.enums.AmplitudeEvent
import ua.eldeno.client.domain.models.enums.SupportMessenger

/**
 * Host of the Kotlin screens: the helpers BaseFragment hands on to its activity.
 */
abstract class BaseActivity<Binding : ViewBinding, ViewModel : BaseViewModel> : AppCompatActivity() {

    fun openUrlInBrowser(url: String) {
        // Throws ActivityNotFoundException when no installed app handles the URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun showErrorToast(title: String?, body: String?) {
        // Joins the non-null parts with a line break. Title "Error" with a null body shows just
        // "Error", and both null show an empty toast.
        Toast.makeText(this, listOfNotNull(title, body).joinToString("\n"), Toast.LENGTH_LONG).show()
    }

    fun showInfoToast(title: String?, body: String?, iconResId: Int?) {
        showErrorToast(title, body)
    }

    fun showSupportBottomSheet(phoneNumber: String?) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    fun openSupportChat(supportMessenger: SupportMessenger) {
        // getLaunchIntentForPackage returns null when the package is not installed, and then
        // nothing happens.
        packageManager.getLaunchIntentForPackage(supportMessenger.packageId)?.let { startActivity(it) }
    }

    /**
     * Nothing reads a saved locale; the configuration BaseFragment sets is what changes the language.
     */
    fun saveAppLocale(localeCode: String) {
    }

    fun copyToClipboard(text: String?, label: String?) {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /**
     * No analytics service is linked, so events go to the log and the user id is not kept.
     */
    fun logAmplitudeEvent(event: AmplitudeEvent, eventProperties: JSONObject?) {
        // eventProperties prints as its JSON text, or as nothing when null.
        Log.d("BaseActivity", "event ${event.name} ${eventProperties ?: ""}")
    }

    fun setUserIdForAmplitude(userId: Int) {
    }
}
