/*
 * Payload holding only a user id and password, with no other fields.
 */
package ua.eldeno.client.data.requests.user

data class UserReferralRequest(val id: Int, val password: String)
