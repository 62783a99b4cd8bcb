/*
 * Sources for quickly filling an address: home, work or the last one used.
 */
package ua.eldeno.client.domain.models.enums

enum class QuickFillAddressType {
    HOME,
    WORK,
    LAST_ADDRESS
}
