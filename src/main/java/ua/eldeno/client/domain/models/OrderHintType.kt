/*
 * Parses an order hint kind from its string form by exact, case-sensitive match; for example
 * "Action" yields INFORMATION.
 */
package ua.eldeno.client.domain.models

enum class OrderHintType constructor(val stringValue: String) {
    INFORMATION("information"), ACTION("action");

    companion object {
        /**
         * Unknown values fall back to INFORMATION.
         */
        fun getByValue(value: String) = values().firstOrNull { it.stringValue == value } ?: INFORMATION
    }
}
