/*
 * Says which address slot a map selection fills: start, end or an extra stop.
 */
package ua.eldeno.client.data

enum class SelectableAddressOnMapType {
    START, END, ADDITIONAL_ADDRESS
}
