package ua.eldeno.client.data

/**
 * Common parent of the addresses that can be put into an order.
 */
open class ActualAddressForOrder
