/*
 * Gson payload of an id and password, with no other fields.
 */
package ua.eldeno.client.data.requests.archive

data class GetArchiveRequest(
    val id: Int,
    val password: String
)
