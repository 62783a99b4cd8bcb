/*
 * String keys for the payment methods screen; two of them equal the argument names
 * PaymentMethodsFragmentArgs uses.
 */
package ua.eldeno.client.ui.menu.payment.payment_methods

const val SELECTED_PAY_TYPE_KEY = "selected_pay_type"
const val PAYMENT_METHOD_KEY = "payment_method"
const val IS_PAYMENT_METHOD_FOR_ORDER_KEY = "is_method_for_order"
const val IS_PAYMENT_METHOD_FOR_DRIVER_TIPS_KEY = "is_method_for_driver_tips"
