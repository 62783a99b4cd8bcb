/*
 * Cancel reason from the reasons call: an id plus a nullable name.
 */
package ua.eldeno.client.data.responses.orders

data class OrderCancelReasonsResponse(
    val id: Int,
    val name: String?
)
