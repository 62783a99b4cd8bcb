/*
 * Pairs a cancel-reason id and name with a mutable isCurrent flag.
 */
package ua.eldeno.client.domain.models

data class OrderCancelReason(
    val id: Int,
    val name: String?,
    var isCurrent: Boolean = false
)
