/*
 * Carries the two boolean navigation arguments of the payment methods screen and converts them to
 * and from a Bundle or a SavedStateHandle. Writing always stores both keys. Reading requires
 * is_method_for_order and throws IllegalArgumentException if it is absent, while
 * is_method_for_driver_tips falls back to false. The key strings are written inline here and must
 * stay equal to the constants in PaymentMethodsFragment.kt.
 */
package ua.eldeno.client.ui.menu.payment.payment_methods

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * isMethodForDriverTips defaults to false, the same value both factory methods use when its key is
 * absent.
 */
data class PaymentMethodsFragmentArgs(
    val isMethodForOrder: Boolean,
    val isMethodForDriverTips: Boolean = false,
) : NavArgs {

    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_method_for_order", this.isMethodForOrder)
        result.putBoolean("is_method_for_driver_tips", this.isMethodForDriverTips)
        return result
    }

    @Suppress("CanBeVal")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("is_method_for_order", this.isMethodForOrder)
        result.set("is_method_for_driver_tips", this.isMethodForDriverTips)
        return result
    }

    @Suppress("Unused")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentMethodsFragmentArgs {
            bundle.classLoader = PaymentMethodsFragmentArgs::class.java.classLoader
            // containsKey is checked first because getBoolean returns false for a missing key,
            // which would hide an absent required argument.
            val isMethodForOrder: Boolean = if (bundle.containsKey("is_method_for_order")) {
                bundle.getBoolean("is_method_for_order")
            } else {
                throw IllegalArgumentException("Required argument \"is_method_for_order\" is missing and does not have an android:defaultValue")
            }
            val isMethodForDriverTips: Boolean = if (bundle.containsKey("is_method_for_driver_tips")) {
                bundle.getBoolean("is_method_for_driver_tips")
            } else {
                false
            }
            return PaymentMethodsFragmentArgs(isMethodForOrder, isMethodForDriverTips)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentMethodsFragmentArgs {
            // A SavedStateHandle can hold an explicit null under a present key, so presence and
            // null are checked separately; a handle with is_method_for_order set to null throws
            // the null-values message, not the missing-argument one.
            val isMethodForOrder: Boolean?
            if (savedStateHandle.contains("is_method_for_order")) {
                isMethodForOrder = savedStateHandle["is_method_for_order"]
                if (isMethodForOrder == null) {
                    throw IllegalArgumentException("Argument \"is_method_for_order\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"is_method_for_order\" is missing and does not have an android:defaultValue")
            }
            val isMethodForDriverTips: Boolean?
            if (savedStateHandle.contains("is_method_for_driver_tips")) {
                isMethodForDriverTips = savedStateHandle["is_method_for_driver_tips"]
                if (isMethodForDriverTips == null) {
                    throw IllegalArgumentException("Argument \"is_method_for_driver_tips\" of type boolean does not support null values")
                }
            } else {
                isMethodForDriverTips = false
            }
            return PaymentMethodsFragmentArgs(isMethodForOrder, isMethodForDriverTips)
        }
    }
}
