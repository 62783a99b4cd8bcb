/*
 * Kinds of favorite address, each with the drawable shown as its icon.
 */
package ua.eldeno.client.domain.models.enums

import ua.eldeno.client.R

enum class FavoriteAddressType(val iconResId: Int) {
    HOME_ADDRESS(R.drawable.ic_home_address),
    WORK_ADDRESS(R.drawable.ic_work_address),
    BASE_ADDRESS(R.drawable.ic_saved_addresses)
}
