/*
 * Trip address slots, each mapped one-to-one onto the map selection type of the same name.
 */
package ua.eldeno.client.data

enum class SelectableAddressForTripType {
    START, END, ADDITIONAL_ADDRESS;

    fun getSelectableAddressOnMapType(): SelectableAddressOnMapType {
        // An exhaustive when, so adding a constant breaks compilation until it is mapped here.
        return when (this) {
            START -> SelectableAddressOnMapType.START
            END -> SelectableAddressOnMapType.END
            ADDITIONAL_ADDRESS -> SelectableAddressOnMapType.ADDITIONAL_ADDRESS
        }
    }
}
