/*
 * Carries a user id and password, the same fields as DeleteUserRequest.
 */
package ua.eldeno.client.data.requests.user

data class GetUserPointsRequest (
    val id: Int,
    val password: String
)
