/*
 * Enumerates the stages of a trip and derives one from an order's close-reason code, its execution
 * status and an optional driver status. getTripStage reads only its arguments, so it returns the
 * same result whichever constant it is called on.
 */
package ua.eldeno.client.domain.models.enums

enum class TripStages {
    NULL_STAGE, SEARCH_CAR, CAR_NOT_FOUND,
    CAR_RUNINIG_TO_CLIENT, CAR_WAITING, CAR_RUNNING_WITH_CLIENT,
    RATE_TRIP, CANCEL_TRIP;

    // Maps the order's close reason and execution statuses to the current trip stage.
    fun getTripStage(
        closeReason: Int,
        executionStatus: ExecutionStatus,
        driverExecutionStatus: DriverExecutionStatus?
    ): TripStages
    {
        // Branches are tried top to bottom and the first match wins, so their order decides
        // overlapping cases.
        val stage = when {
            closeReason == -1 && (executionStatus == ExecutionStatus.SEARCH_FOR_CAR ||
                    executionStatus == ExecutionStatus.WAITING_CAR_SEARCH) -> SEARCH_CAR

            // Checked before the general CANCELED branch: code 4 with CANCELED yields
            // CAR_NOT_FOUND, while any other code with CANCELED, such as 2, falls through to
            // CANCEL_TRIP.
            closeReason == 4 && executionStatus == ExecutionStatus.CANCELED -> CAR_NOT_FOUND

            (closeReason == 0 || closeReason == 8) && executionStatus == ExecutionStatus.EXECUTED -> RATE_TRIP

            executionStatus == ExecutionStatus.CANCELED -> CANCEL_TRIP

            ((driverExecutionStatus != null && closeReason == -1 && executionStatus == ExecutionStatus.CAR_FOUND) ||
                    (executionStatus == ExecutionStatus.RUNNING)) -> {
                // Reached for CAR_FOUND with code -1 and a non-null driver status, or for RUNNING
                // with any code; RUNNING with a null driver status lands in else and gives
                // NULL_STAGE.
                when(driverExecutionStatus) {
                    DriverExecutionStatus.DEFAULT,
                    DriverExecutionStatus.LATE,
                    DriverExecutionStatus.WITHDRAW_FROM_ORDER,
                    DriverExecutionStatus.NOT_FIND_PASSENGER,
                    DriverExecutionStatus.WILL_BE_ON_PREORDER -> CAR_RUNINIG_TO_CLIENT

                    DriverExecutionStatus.BY_ADDRESS,
                    DriverExecutionStatus.TAKE_PASSENGER,
                    DriverExecutionStatus.IDLE -> CAR_WAITING

                    DriverExecutionStatus.WITH_PASSENGER,
                    DriverExecutionStatus.EXTENSION_ROTE -> CAR_RUNNING_WITH_CLIENT
                    else ->  NULL_STAGE
                }
            }
            else                                                                            -> NULL_STAGE
        }
        return stage
    }
}
