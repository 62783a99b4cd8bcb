/*
 * Carries the edit-route screen's one required integer, selectedTariffPosition, converting it to
 * and from a Bundle or a SavedStateHandle under the same string key. Each fromX method checks that
 * the key is present before building the args.
 */
package ua.eldeno.client.ui.tariff.edit_route

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditRouteFragmentArgs(
        val selectedTariffPosition: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("selectedTariffPosition", this.selectedTariffPosition)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedTariffPosition", this.selectedTariffPosition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditRouteFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = EditRouteFragmentArgs::class.java.classLoader
            val __selectedTariffPosition : Int
            // There is no default value, so a bundle without this key fails with
            // IllegalArgumentException instead of returning args.
            if (bundle.containsKey("selectedTariffPosition")) {
                __selectedTariffPosition = bundle.getInt("selectedTariffPosition")
            } else {
                throw IllegalArgumentException("Required argument \"selectedTariffPosition\" is missing and does not have an android:defaultValue")
            }
            return EditRouteFragmentArgs(__selectedTariffPosition)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EditRouteFragmentArgs {
            val __selectedTariffPosition : Int?
            if (savedStateHandle.contains("selectedTariffPosition")) {
                __selectedTariffPosition = savedStateHandle["selectedTariffPosition"]
                // A key that is present but holds null is also rejected, because the position is a
                // non-null Int.
                if (__selectedTariffPosition == null) {
                    throw IllegalArgumentException("Argument \"selectedTariffPosition\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedTariffPosition\" is missing and does not have an android:defaultValue")
            }
            return EditRouteFragmentArgs(__selectedTariffPosition)
        }
    }
}
