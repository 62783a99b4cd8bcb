/*
 * Pairs a menu item's display name with an Int icon value.
 */
package ua.eldeno.client.domain.models

data class MenuItem(val name: String, val icon: Int)
