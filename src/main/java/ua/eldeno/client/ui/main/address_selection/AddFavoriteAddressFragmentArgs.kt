/*
 * Holds the navigation arguments for adding a favorite address: a required FavoriteAddressType,
 * plus an optional SearchAddress and an optional Favorite. It converts them to and from a Bundle
 * and a SavedStateHandle under the keys "favorite_type", "selected_address" and "favorite_place".
 * For each type, writing chooses at runtime between Parcelable and Serializable storage. Reading
 * requires "favorite_type" to be present and non-null, and it turns each missing optional key into
 * null. Both forms use the same keys, so the writers and readers must stay in step on every key
 * name.
 */
package ua.eldeno.client.ui.main.address_selection

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import ua.eldeno.client.domain.models.Favorite
import ua.eldeno.client.domain.models.SearchAddress
import ua.eldeno.client.domain.models.enums.FavoriteAddressType

/**
 * As a data class, two argument sets with equal fields compare equal. Only favoriteType has to be
 * supplied.
 */
data class AddFavoriteAddressFragmentArgs(
    val favoriteType: FavoriteAddressType,
    val selectedAddress: SearchAddress? = null,
    val favoritePlace: Favorite? = null
) : NavArgs {
    /**
     * The suppression silences warnings on casts to Parcelable or Serializable. Each cast runs
     * only inside the branch whose runtime check shows that the type implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. An enum class falls through to the Serializable branch, since java.lang.Enum
        // implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(FavoriteAddressType::class.java)) {
            result.putParcelable("favorite_type", this.favoriteType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FavoriteAddressType::class.java)) {
            result.putSerializable("favorite_type", this.favoriteType as Serializable)
        } else {
            // The required argument has no fallback, so a type that is neither Parcelable nor
            // Serializable stops the write here.
            throw UnsupportedOperationException(FavoriteAddressType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SearchAddress::class.java)) {
            // A null address is still written under its key. That makes containsKey true on read,
            // and the read then yields null.
            result.putParcelable("selected_address", this.selectedAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchAddress::class.java)) {
            result.putSerializable("selected_address", this.selectedAddress as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Favorite::class.java)) {
            result.putParcelable("favorite_place", this.favoritePlace as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Favorite::class.java)) {
            result.putSerializable("favorite_place", this.favoritePlace as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // This writes the same keys and uses the same type tests as toBundle, so either form can
        // be read back by the matching reader.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FavoriteAddressType::class.java)) {
            result.set("favorite_type", this.favoriteType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FavoriteAddressType::class.java)) {
            result.set("favorite_type", this.favoriteType as Serializable)
        } else {
            throw UnsupportedOperationException(FavoriteAddressType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SearchAddress::class.java)) {
            result.set("selected_address", this.selectedAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchAddress::class.java)) {
            result.set("selected_address", this.selectedAddress as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Favorite::class.java)) {
            result.set("favorite_place", this.favoritePlace as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Favorite::class.java)) {
            result.set("favorite_place", this.favoritePlace as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ua.eldeno.client.ui.main.address_selection.AddFavoriteAddressFragmentArgs {
            var selectedAddress: SearchAddress?
            bundle.classLoader = ua.eldeno.client.ui.main.address_selection.AddFavoriteAddressFragmentArgs::class.java.classLoader
            if (bundle.containsKey("favorite_type")) {
                if (!Parcelable::class.java.isAssignableFrom(FavoriteAddressType::class.java) && !Serializable::class.java.isAssignableFrom(FavoriteAddressType::class.java)) {
                    throw UnsupportedOperationException(FavoriteAddressType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The value is cast to a nullable type so that a stored null reaches the explicit
                // check below, which gives a clearer error than a failed cast.
                val favoriteType = bundle["favorite_type"] as FavoriteAddressType?
                if (favoriteType == null) {
                    throw IllegalArgumentException("Argument \"favorite_type\" is marked as non-null but was passed a null value.")
                } else if (bundle.containsKey("selected_address")) {
                    if (!Parcelable::class.java.isAssignableFrom(SearchAddress::class.java) && !Serializable::class.java.isAssignableFrom(SearchAddress::class.java)) {
                        throw UnsupportedOperationException(SearchAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    selectedAddress = bundle["selected_address"] as SearchAddress?
                } else {
                    selectedAddress = null
                }
                // A missing "favorite_place" key leaves the default null, which matches the
                // constructor default.
                var favoritePlace: Favorite? = null
                if (bundle.containsKey("favorite_place")) {
                    if (!Parcelable::class.java.isAssignableFrom(Favorite::class.java) && !Serializable::class.java.isAssignableFrom(Favorite::class.java)) {
                        throw UnsupportedOperationException(Favorite::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    favoritePlace = bundle["favorite_place"] as Favorite?
                }
                return ua.eldeno.client.ui.main.address_selection.AddFavoriteAddressFragmentArgs(
                    favoriteType,
                    selectedAddress,
                    favoritePlace
                )
            }
            // Reached only when "favorite_type" is absent, since every path inside the if either
            // returns or throws.
            throw IllegalArgumentException("Required argument \"favorite_type\" is missing and does not have an android:defaultValue")
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ua.eldeno.client.ui.main.address_selection.AddFavoriteAddressFragmentArgs {
            var selectedAddress: SearchAddress?
            if (savedStateHandle.contains("favorite_type")) {
                if (!Parcelable::class.java.isAssignableFrom(FavoriteAddressType::class.java) && !Serializable::class.java.isAssignableFrom(FavoriteAddressType::class.java)) {
                    throw UnsupportedOperationException(FavoriteAddressType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // get is typed by the caller, so a stored null reaches the null check below.
                val favoriteType = savedStateHandle.get<FavoriteAddressType>("favorite_type")
                if (favoriteType == null) {
                    throw IllegalArgumentException("Argument \"favorite_type\" is marked as non-null but was passed a null value")
                } else if (savedStateHandle.contains("selected_address")) {
                    if (!Parcelable::class.java.isAssignableFrom(SearchAddress::class.java) && !Serializable::class.java.isAssignableFrom(SearchAddress::class.java)) {
                        throw UnsupportedOperationException(SearchAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    selectedAddress = savedStateHandle.get<SearchAddress>("selected_address")
                } else {
                    selectedAddress = null
                }
                var favoritePlace: Favorite? = null
                if (savedStateHandle.contains("favorite_place")) {
                    if (!Parcelable::class.java.isAssignableFrom(Favorite::class.java) && !Serializable::class.java.isAssignableFrom(Favorite::class.java)) {
                        throw UnsupportedOperationException(Favorite::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    favoritePlace = savedStateHandle.get<Favorite>("favorite_place")
                }
                return ua.eldeno.client.ui.main.address_selection.AddFavoriteAddressFragmentArgs(
                    favoriteType,
                    selectedAddress,
                    favoritePlace
                )
            }
            // As in fromBundle, this is reached only when the handle has no "favorite_type" entry.
            throw IllegalArgumentException("Required argument \"favorite_type\" is missing and does not have an android:defaultValue")
        }
    }
}
