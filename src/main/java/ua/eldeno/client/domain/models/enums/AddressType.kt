/*
 * Maps a server address type id to STREET or OBJECT.
 */
package ua.eldeno.client.domain.models.enums

/**
 * Kind of a found address; value is the server's type id.
 */
enum class AddressType(val value: Int) {
    STREET(0),
    OBJECT(1);

    companion object {
        /**
         * Any id other than 0 or 1 yields null rather than a default.
         */
        fun getTypeById(id: Int): AddressType? = values().firstOrNull { it.value == id }
    }
}
