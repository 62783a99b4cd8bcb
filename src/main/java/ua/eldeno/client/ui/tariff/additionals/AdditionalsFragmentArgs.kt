/*
 * Carries a required array of OrderAdditional between navigation destinations under the key
 * "additionals". toBundle and toSavedStateHandle write the array, and fromBundle and
 * fromSavedStateHandle rebuild it. Both readers throw IllegalArgumentException when the key is
 * absent or holds null, so a destination can only be built with a real array.
 */
package ua.eldeno.client.ui.tariff.additionals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ua.eldeno.client.domain.models.OrderAdditional

data class AdditionalsFragmentArgs(
    val additionals: Array<OrderAdditional>,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("additionals", this.additionals)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("additionals", this.additionals)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdditionalsFragmentArgs {
            // Sets the class loader so the Bundle can unmarshal OrderAdditional parcelables.
            bundle.classLoader = AdditionalsFragmentArgs::class.java.classLoader
            val __additionals : Array<OrderAdditional>?
            if (bundle.containsKey("additionals")) {
                // The platform returns an Array<Parcelable>, so each element is cast and a typed
                // array is rebuilt; any element that is not an OrderAdditional throws
                // ClassCastException.
                __additionals = bundle.getParcelableArray("additionals")?.map { it as OrderAdditional }?.toTypedArray()
                if (__additionals == null) {
                    throw IllegalArgumentException("Argument \"additionals\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"additionals\" is missing and does not have an android:defaultValue")
            }
            return AdditionalsFragmentArgs(__additionals)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AdditionalsFragmentArgs {
            val __additionals : Array<OrderAdditional>?
            if (savedStateHandle.contains("additionals")) {
                // Reads the stored value as Array<Parcelable> and casts each element back in the
                // same way as fromBundle.
                __additionals = savedStateHandle.get<Array<Parcelable>>("additionals")?.map { it as OrderAdditional }?.toTypedArray()
                if (__additionals == null) {
                    throw IllegalArgumentException("Argument \"additionals\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"additionals\" is missing and does not have an android:defaultValue")
            }
            return AdditionalsFragmentArgs(__additionals)
        }
    }
}
