/*
 * Carries just a user id and password, with keys matching the property names.
 */
package ua.eldeno.client.data.requests.user

data class DeleteUserRequest (
    val id: Int,
    val password: String
)
