/*
 * Converts one required RateOrderModel argument to and from a Bundle or a SavedStateHandle under
 * the key "order_info". Writing checks the model class at runtime and stores it as Parcelable if
 * it can, otherwise as Serializable, and throws UnsupportedOperationException if it is neither.
 * Reading repeats that class check, rejects a missing key or a null value with
 * IllegalArgumentException, and returns the stored value as RateOrderModel. The key string is
 * repeated literally in every method, so the write and read sides must be changed together.
 */
package ua.eldeno.client.ui.order.rate_order

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ua.eldeno.client.domain.models.RateOrderModel

data class RateOrderFragmentArgs(
    val orderInfo: RateOrderModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the class, not the instance, so every call takes the same branch, and
        // Parcelable wins when the model implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(RateOrderModel::class.java)) {
            result.putParcelable("order_info", this.orderInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RateOrderModel::class.java)) {
            result.putSerializable("order_info", this.orderInfo as Serializable)
        } else {
            throw UnsupportedOperationException(RateOrderModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RateOrderModel::class.java)) {
            result.set("order_info", this.orderInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RateOrderModel::class.java)) {
            result.set("order_info", this.orderInfo as Serializable)
        } else {
            throw UnsupportedOperationException(RateOrderModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RateOrderFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel RateOrderModel
            // using the app's classes.
            bundle.classLoader = RateOrderFragmentArgs::class.java.classLoader
            // The key is checked before the type, so a missing argument is reported even when the
            // model class is also unsupported.
            if (!bundle.containsKey("order_info")) {
                throw IllegalArgumentException(
                    "Required argument \"order_info\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(RateOrderModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(RateOrderModel::class.java)) {
                throw UnsupportedOperationException(RateOrderModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            @Suppress("UNCHECKED_CAST")
            val orderInfo = bundle.get("order_info")  as RateOrderModel? ?: throw
                    IllegalArgumentException("Argument \"order_info\" is marked as non-null but was passed a null value.")
            return RateOrderFragmentArgs(orderInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RateOrderFragmentArgs {
            // Unlike fromBundle, no class loader is set, because a SavedStateHandle holds objects
            // rather than parceled data.
            if (!savedStateHandle.contains("order_info")) {
                throw IllegalArgumentException(
                    "Required argument \"order_info\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(RateOrderModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(RateOrderModel::class.java)) {
                throw UnsupportedOperationException(RateOrderModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            val orderInfo = savedStateHandle.get<RateOrderModel?>("order_info")
            // A present key holding null is rejected just as fromBundle does, only with an
            // explicit check instead of an elvis throw.
            if (orderInfo == null) {
                throw IllegalArgumentException("Argument \"order_info\" is marked as non-null but was passed a null value")
            }
            return RateOrderFragmentArgs(orderInfo)
        }
    }
}
