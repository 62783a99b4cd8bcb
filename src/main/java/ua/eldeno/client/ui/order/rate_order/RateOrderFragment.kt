/*
 * Holds a private log tag and the public "order_info" argument key.
 */
package ua.eldeno.client.ui.order.rate_order

private const val TAG = "RateOrderFragment"
const val KEY_ORDER_INFO = "order_info"
