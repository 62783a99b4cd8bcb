/*
 * Converts lists of address-related server answers into domain lists, with one element per input
 * and in the same order. Most entries copy their fields straight across. Favorites resolve the
 * address type with OBJECT as the fallback and fold the two home and work flags into one
 * FavoriteAddressType. Search addresses replace a null street id.
 */
package ua.eldeno.client.data.mappers

import ua.eldeno.client.data.responses.FavoriteResponse
import ua.eldeno.client.data.responses.LastAddressResponse
import ua.eldeno.client.data.responses.NearestFreeDrivers
import ua.eldeno.client.data.responses.SearchAddressResponse
import ua.eldeno.client.data.responses.SearchStreetHousesResponse
import ua.eldeno.client.domain.models.Favorite
import ua.eldeno.client.domain.models.LastAddress
import ua.eldeno.client.domain.models.NearestFreeDriversResponse
import ua.eldeno.client.domain.models.SearchAddress
import ua.eldeno.client.domain.models.SearchStreetHouses
import ua.eldeno.client.domain.models.enums.AddressType
import ua.eldeno.client.domain.models.enums.FavoriteAddressType

/**
 * is_home / is_work 1 make a home or work place, any other is a plain saved place.
 */
fun List<FavoriteResponse>.toDomainFavorites(): List<Favorite> = map {
    // When getTypeById gives null, for example for an id no AddressType knows, the type falls back
    // to AddressType.OBJECT.
    Favorite(
        id = it.id,
        name = it.name,
        cityId = it.cityId,
        street = it.street,
        house = it.house,
        apart = it.apart,
        note = it.note,
        typeAddress = AddressType.getTypeById(it.typeAddress) ?: AddressType.OBJECT,
        lat = it.lat,
        lng = it.lng,
        favoriteAddressType = when {
            // Home is checked before work, so a favorite with isHome = 1 and isWork = 1 becomes
            // HOME_ADDRESS.
            it.isHome == 1 -> FavoriteAddressType.HOME_ADDRESS
            it.isWork == 1 -> FavoriteAddressType.WORK_ADDRESS
            else -> FavoriteAddressType.BASE_ADDRESS
        }
    )
}

fun List<LastAddressResponse>.toDomainLastAddress(): List<LastAddress> = map {
    LastAddress(it.street, it.house, it.typeAddress, it.lat, it.lng)
}

fun List<SearchAddressResponse>.toDomainSearchAddress(): List<SearchAddress> = map {
    // A null streetId turns into "", so SearchAddress never gets null there.
    SearchAddress(it.name, it.address, it.lat, it.lng, it.type, it.streetId ?: "")
}

fun List<SearchStreetHousesResponse>.toDomainSearchStreetHouses(): List<SearchStreetHouses> = map {
    SearchStreetHouses(it.id, it.houseId, it.streetId, it.name, it.streetUID, it.lat, it.lng)
}

fun List<NearestFreeDriversResponse>.toDomainNearestFreeDrivers(): List<NearestFreeDrivers> = map {
    NearestFreeDrivers(driverCarPosition = it.driverCarPosition, car = it.car, state = it.state)
}
