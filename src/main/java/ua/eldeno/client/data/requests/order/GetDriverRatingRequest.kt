/*
 * Groups an id, password and phone as one immutable value.
 */
package ua.eldeno.client.data.requests.order

data class GetDriverRatingRequest(
val id: Int,
val password: String,
val phone: String,
) {
}
