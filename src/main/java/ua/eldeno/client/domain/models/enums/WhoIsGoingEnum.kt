/*
 * Tells whether the rider is the user or someone else.
 */
package ua.eldeno.client.domain.models.enums

enum class WhoIsGoingEnum {
    IM,
    NOT_ME
}
