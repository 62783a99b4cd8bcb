/*
 * Parses an order hint payload kind from its string form; the match is exact and case-sensitive,
 * so "Text" gives BUTTON.
 */
package ua.eldeno.client.domain.models

enum class OrderHintPayloadType constructor(val stringValue: String) {
    TEXT("text"), BUTTON("button");

    companion object {
        /**
         * Unknown values fall back to BUTTON.
         */
        fun getByValue(value: String) = values().firstOrNull { it.stringValue == value } ?: BUTTON
    }
}
