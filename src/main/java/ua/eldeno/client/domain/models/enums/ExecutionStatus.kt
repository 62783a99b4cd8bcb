/*
 * Maps the server's execution status strings onto named order states.
 */
package ua.eldeno.client.domain.models.enums

/**
 * Order execution status as the server writes it (execution_status).
 */
enum class ExecutionStatus(val value: String) {
    NOT_STATUS(""),
    SEARCH_FOR_CAR("SearchesForCar"),
    WAITING_CAR_SEARCH("WaitingCarSearch"),
    CAR_FOUND("CarFound"),
    RUNNING("Running"),
    EXECUTED("Executed"),
    CANCELED("Canceled");

    companion object {
        /**
         * Matching is exact and case-sensitive; null or an unmatched string such as "running"
         * gives NOT_STATUS.
         */
        fun getInstance(value: String?): ExecutionStatus = values().firstOrNull { it.value == value } ?: NOT_STATUS
    }
}
