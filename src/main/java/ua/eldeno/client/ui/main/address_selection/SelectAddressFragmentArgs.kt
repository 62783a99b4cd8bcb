/*
 * Carries the single navigation argument of the address selection screen, a
 * SelectableAddressForTripType, and converts it to and from a Bundle or a SavedStateHandle under
 * the key selectable_type. The to-methods write and the from-methods read that same key, so a
 * value survives a round trip only while all four agree on it. Each conversion checks by
 * reflection whether the type is Parcelable or Serializable and throws
 * UnsupportedOperationException if it is neither; the from-methods also throw
 * IllegalArgumentException when the key is absent or holds null.
 */
package ua.eldeno.client.ui.main.address_selection

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ua.eldeno.client.data.SelectableAddressForTripType

data class SelectAddressFragmentArgs(
    val selectableType: SelectableAddressForTripType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SelectableAddressForTripType::class.java)) {
            result.putParcelable("selectable_type", this.selectableType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectableAddressForTripType::class.java)) {
            result.putSerializable("selectable_type", this.selectableType as Serializable)
        } else {
            throw UnsupportedOperationException(
                SelectableAddressForTripType::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle, writing the same key into a fresh SavedStateHandle so fromSavedStateHandle
     * can read it back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SelectableAddressForTripType::class.java)) {
            result["selectable_type"] = this.selectableType as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(SelectableAddressForTripType::class.java)) {
            result["selectable_type"] = this.selectableType as Serializable
        } else {
            throw UnsupportedOperationException(
                SelectableAddressForTripType::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectAddressFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal app-defined classes before get
            // reads the value.
            bundle.classLoader = SelectAddressFragmentArgs::class.java.classLoader
            val __selectableType: SelectableAddressForTripType?
            if (bundle.containsKey("selectable_type")) {
                if (Parcelable::class.java.isAssignableFrom(SelectableAddressForTripType::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelectableAddressForTripType::class.java)) {
                    // get returns whichever form was stored; the cast throws ClassCastException if
                    // the key holds a non-null value of some other type.
                    __selectableType =
                        bundle.get("selectable_type") as SelectableAddressForTripType?
                } else {
                    throw UnsupportedOperationException(
                        SelectableAddressForTripType::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key and a key holding null are reported separately, both as
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"selectable_type\" is missing and does not have an android:defaultValue")
            }
            if (__selectableType == null) {
                throw IllegalArgumentException("Argument \"selectable_type\" is marked as non-null but was passed a null value.")
            }
            return SelectAddressFragmentArgs(__selectableType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectAddressFragmentArgs {
            val __selectableType: SelectableAddressForTripType?
            if (savedStateHandle.contains("selectable_type")) {
                if (Parcelable::class.java.isAssignableFrom(SelectableAddressForTripType::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelectableAddressForTripType::class.java)) {
                    // The typed get takes its type from the declared variable; unlike fromBundle,
                    // no class loader is set first.
                    __selectableType = savedStateHandle["selectable_type"]
                } else {
                    throw UnsupportedOperationException(
                        SelectableAddressForTripType::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectable_type\" is missing and does not have an android:defaultValue")
            }
            if (__selectableType == null) {
                throw IllegalArgumentException("Argument \"selectable_type\" is marked as non-null but was passed a null value")
            }
            return SelectAddressFragmentArgs(__selectableType)
        }
    }
}
