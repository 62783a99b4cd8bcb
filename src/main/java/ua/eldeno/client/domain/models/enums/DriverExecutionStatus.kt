/*
 * Maps the server's driver execution status codes 0 to 10 onto named states.
 */
package ua.eldeno.client.domain.models.enums

/**
 * Driver status inside a running order (driver_execution_status).
 */
enum class DriverExecutionStatus(val value: Int) {
    DEFAULT(0),
    LATE(1),
    WITHDRAW_FROM_ORDER(2),
    NOT_FIND_PASSENGER(3),
    WILL_BE_ON_PREORDER(4),
    BY_ADDRESS(5),
    TAKE_PASSENGER(6),
    IDLE(7),
    WITH_PASSENGER(8),
    EXTENSION_ROTE(9),
    IDLE_FINISHED(10);

    companion object {
        /**
         * An unknown code returns null, unlike ExecutionStatus, which falls back to a default.
         */
        fun getInstance(value: Int): DriverExecutionStatus? = values().firstOrNull { it.value == value }
    }
}
