package ua.eldeno.client.domain.models.countryphonecode

/**
 * A country of the phone code picker; current marks the chosen one.
 */
data class PhoneCode(
    val displayName: String,
    val isoCode: String,
    val phoneCode: String,
    var current: Boolean = false
)
