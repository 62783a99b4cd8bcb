/*
 * Moves the two arguments of the search-car screen, a NearestDrivers value and an order uid,
 * between a typed object and either a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write both values under the keys "nearest_drivers" and "order_uid".
 * fromBundle and fromSavedStateHandle read them back under those same keys, so all four methods
 * must keep the keys in step. NearestDrivers is stored as Parcelable if it implements that
 * interface, else as Serializable; any other type fails with UnsupportedOperationException.
 * Reading throws IllegalArgumentException when either key is absent or holds null, because both
 * properties are non-null.
 */
package ua.eldeno.client.ui.order.search_car

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ua.eldeno.client.domain.models.NearestDrivers

data class SearchCarFragmentArgs(
  val nearestDrivers: NearestDrivers,
  val orderUid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class, not on the instance, so every call takes the same branch;
    // a type implementing both interfaces goes in as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(NearestDrivers::class.java)) {
      result.putParcelable("nearest_drivers", this.nearestDrivers as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NearestDrivers::class.java)) {
      result.putSerializable("nearest_drivers", this.nearestDrivers as Serializable)
    } else {
      // Reached only if NearestDrivers implements neither interface, so a change to that class's
      // supertypes shows up here at run time rather than at compile time.
      throw UnsupportedOperationException(NearestDrivers::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("order_uid", this.orderUid)
    return result
  }

  /**
   * Uses the same keys and type rules as toBundle, so fromSavedStateHandle can read back what this
   * writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NearestDrivers::class.java)) {
      result.set("nearest_drivers", this.nearestDrivers as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NearestDrivers::class.java)) {
      result.set("nearest_drivers", this.nearestDrivers as Serializable)
    } else {
      throw UnsupportedOperationException(NearestDrivers::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("order_uid", this.orderUid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchCarFragmentArgs {
      // Set before any read so the Bundle can unparcel the app's own NearestDrivers class; a
      // loader that cannot see that class would make the get below fail.
      bundle.classLoader = SearchCarFragmentArgs::class.java.classLoader
      val __nearestDrivers : NearestDrivers?
      if (bundle.containsKey("nearest_drivers")) {
        if (Parcelable::class.java.isAssignableFrom(NearestDrivers::class.java) ||
            Serializable::class.java.isAssignableFrom(NearestDrivers::class.java)) {
          // The cast lets null through for the check below, but throws ClassCastException if the
          // key holds a value of another type.
          __nearestDrivers = bundle.get("nearest_drivers") as NearestDrivers?
        } else {
          throw UnsupportedOperationException(NearestDrivers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, so the
        // returned object never holds null.
        if (__nearestDrivers == null) {
          throw IllegalArgumentException("Argument \"nearest_drivers\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nearest_drivers\" is missing and does not have an android:defaultValue")
      }
      val __orderUid : String?
      if (bundle.containsKey("order_uid")) {
        // getString returns null both for a stored null and for a value of another type, and both
        // cases end in the exception below.
        __orderUid = bundle.getString("order_uid")
        if (__orderUid == null) {
          throw IllegalArgumentException("Argument \"order_uid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"order_uid\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both values were found and are non-null.
      return SearchCarFragmentArgs(__nearestDrivers, __orderUid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchCarFragmentArgs {
      // nearest_drivers is checked before order_uid in both readers, so when both keys are missing
      // the exception names nearest_drivers.
      val __nearestDrivers : NearestDrivers?
      if (savedStateHandle.contains("nearest_drivers")) {
        if (Parcelable::class.java.isAssignableFrom(NearestDrivers::class.java) ||
            Serializable::class.java.isAssignableFrom(NearestDrivers::class.java)) {
          __nearestDrivers = savedStateHandle.get<NearestDrivers?>("nearest_drivers")
        } else {
          throw UnsupportedOperationException(NearestDrivers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__nearestDrivers == null) {
          throw IllegalArgumentException("Argument \"nearest_drivers\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nearest_drivers\" is missing and does not have an android:defaultValue")
      }
      val __orderUid : String?
      if (savedStateHandle.contains("order_uid")) {
        __orderUid = savedStateHandle.get<String?>("order_uid")
        if (__orderUid == null) {
          throw IllegalArgumentException("Argument \"order_uid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"order_uid\" is missing and does not have an android:defaultValue")
      }
      return SearchCarFragmentArgs(__nearestDrivers, __orderUid)
    }
  }
}
