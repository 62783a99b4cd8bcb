package ua.eldeno.client.utils

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import ua.eldeno.client.domain.models.countryphonecode.PhoneCode
import java.util.Locale

/** ISO country code to international dialling code of the countries the picker offers. */
private val DIAL_CODES = linkedMapOf(
    "UA" to "+380",
    "PL" to "+48",
    "LT" to "+370",
    "LV" to "+371",
    "EE" to "+372",
    "MD" to "+373",
    "SK" to "+421",
    "CZ" to "+420",
    "DE" to "+49",
    "GB" to "+44",
    "US" to "+1"
)

/**
 * The picker's countries, named in the app's language and sorted by name.
 */
fun getAllCountries(context: Context): List<PhoneCode> {
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
    return DIAL_CODES.map { (iso, code) -> PhoneCode(Locale("", iso).getDisplayCountry(locale), iso, code) }
        .sortedBy { it.displayName }
}

/**
 * The SIM's country when the picker has it, else the locale's country, else Ukraine.
 */
fun getDefaultPhoneCode(context: Context): PhoneCode {
    val countries = getAllCountries(context)
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val candidates = listOfNotNull(telephony?.simCountryIso, Locale.getDefault().country, "UA")
    return candidates.firstNotNullOfOrNull { iso -> countries.firstOrNull { it.isoCode.equals(iso, true) } }
        ?: countries.first()
}
