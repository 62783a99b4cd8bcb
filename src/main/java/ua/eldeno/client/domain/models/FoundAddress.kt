/*
 * Holds a serializable search-result address. toSearchAddress turns its null fields into defaults,
 * and the other methods build display names from name, comment and entrance.
 */
package ua.eldeno.client.domain.models

import java.io.Serializable
import ua.eldeno.client.domain.models.enums.AddressType

data class FoundAddress(
    var name: String,
    val address: String? = null,
    val lat: Double,
    val lng: Double,
    val addressType: AddressType? = null,
    var houseEntranceNumber: String? = null,
    val streetId: String? = null,
    val comment: String? = null
) : Serializable {
    fun toSearchAddress(): SearchAddress {
        return SearchAddress(
            name,
            this.address ?: "",
            lat,
            lng,
            addressType?.value ?: 0,
            streetId ?: ""
        )
    }

    /**
     * This changes name itself, so each call appends the comment again: "Main 5" with comment
     * "gate" becomes "Main 5, gate".
     */
    fun addNoteToAddressName() {
        if (comment?.isNotEmpty() == true) {
            name = "$name, ${comment}"
        }
    }

    fun getFullAddressName() =
        "$name${if (houseEntranceNumber.isNullOrEmpty().not()) ", $houseEntranceNumber" else ""}"
}
