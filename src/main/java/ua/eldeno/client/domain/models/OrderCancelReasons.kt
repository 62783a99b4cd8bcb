/*
 * Holds one cancel reason: an id, a nullable name and a mutable isCurrent flag that starts false.
 */
package ua.eldeno.client.domain.models

/**
 * Equality and hashCode cover isCurrent too, so toggling it changes both.
 */
data class OrderCancelReasons(
    val id: Int,
    val name: String?,
    var isCurrent: Boolean = false
)
