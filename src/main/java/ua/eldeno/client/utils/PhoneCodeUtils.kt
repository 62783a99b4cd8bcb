/*
 * Converts the login screen's countries into PhoneCode items and picks the default one.
 */
package ua.eldeno.client.utils

import android.content.Context
import android.telephony.TelephonyManager
import ua.eldeno.client.domain.models.countryphonecode.PhoneCode
import java.util.Locale

/**
 * The picker's countries (those of the login screen), named in the app's language and sorted by name.
 */
fun getAllCountries(context: Context): List<PhoneCode> =
    Utils.getAllCountries(context).map { PhoneCode(it.name, it.iso.uppercase(), it.phoneCode) }

/**
 * The SIM's country when the picker has it, else the locale's country, else Ukraine.
 */
fun getDefaultPhoneCode(context: Context): PhoneCode {
    val countries = getAllCountries(context)
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // Each candidate is compared ignoring case, so a SIM code "de" picks Germany. A locale country
    // outside the table, such as "FR", falls through to "UA", which the table holds.
    val candidates = listOfNotNull(telephony?.simCountryIso, Locale.getDefault().country, "UA")
    return candidates.firstNotNullOfOrNull { iso -> countries.firstOrNull { it.isoCode.equals(iso, true) } }
        ?: countries.first()
}
