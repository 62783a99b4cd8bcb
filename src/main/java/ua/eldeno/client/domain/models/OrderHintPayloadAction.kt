/*
 * Turns action codes into enum entries by exact string match.
 */
package ua.eldeno.client.domain.models

enum class OrderHintPayloadAction constructor(val stringValue: String) {
    HIDE("hide"), ADD_COST("addcost");

    companion object {
        /**
         * Unmatched input, such as "ADDCOST", falls back to HIDE.
         */
        fun getByValue(value: String) = values().firstOrNull { it.stringValue == value } ?: HIDE
    }
}
