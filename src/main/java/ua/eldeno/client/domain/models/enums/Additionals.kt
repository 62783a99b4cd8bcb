/*
 * Lists order additionals with fixed ids 1 to 6; the enum offers no lookup by id.
 */
package ua.eldeno.client.domain.models.enums

/**
 * Server ids of the order additionals that map onto request flags.
 */
enum class Additionals(val id: Int) {
    BAGGAGE(1),
    ANIMAL(2),
    CONDITIONER(3),
    CHILD_SEAT(4),
    NO_SMOKE(5),
    VOICE_OFF(6)
}
