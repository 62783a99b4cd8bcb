/*
 * Notification data with a numeric type, a title, a text and an integer dt.
 */
package ua.eldeno.client.data.responses

data class AdNotificationResponse(val type: Int, val title: String, val text: String, val dt: Int)
