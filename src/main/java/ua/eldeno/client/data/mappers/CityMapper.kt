/*
 * Maps city and country answers into domain models. Cities copy their fields one to one, except
 * the two preset strings, which toPresets parses into integer lists, and the route flag, which
 * becomes a Boolean. The list form applies the single-city mapping to each element. Short
 * countries carry their cities along as CityShort pairs of id and name.
 */
package ua.eldeno.client.data.mappers

import ua.eldeno.client.data.responses.CityResponse
import ua.eldeno.client.data.responses.CountryResponse
import ua.eldeno.client.data.responses.CountryShortResponse
import ua.eldeno.client.domain.models.City
import ua.eldeno.client.domain.models.CityShort
import ua.eldeno.client.domain.models.Country
import ua.eldeno.client.domain.models.CountryShort

/**
 * Presets come as a comma separated list, e.g. "10,20,50"; parts that are no number are skipped.
 */
private fun String?.toPresets(): List<Int> =
    orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }

/**
 * A tipsPresets of "10, x,50" yields [10, 50]. A null or empty string yields an empty list,
 * because splitting "" gives one blank part that is dropped. canUseRouteUndefined is true only for
 * 1.
 */
fun CityResponse.toDomainCity() = City(
    id = id,
    name = name,
    lat = lat,
    lng = lng,
    locale = locale,
    currency = currency,
    countryId = countryId,
    dispPhone = dispPhone,
    soBabyChair = soBabyChair,
    soMeeting = soMeeting,
    soSmoke = soSmoke,
    soNonsmoking = soNonsmoking,
    phonePrefix = phonePrefix,
    estimatedSearchTime = estimatedSearchTime,
    freeWaitingMinutes = freeWaitingMinutes,
    symbolBeforePrice = symbolBeforePrice,
    urlDriverWork = urlDriverWork,
    gpay = gpay,
    gpayGateway = gpayGateway,
    gpayMid = gpayMid,
    useMessagers = useMessagers,
    policePhone = policePhone,
    extraPercents = extraPercents,
    carClasses = carClasses,
    tipsPresets = tipsPresets.toPresets(),
    pointsPresets = pointsPresets.toPresets(),
    canUseRouteUndefined = canUseRouteUndefined == 1,
    payExtraForCourier = payExtraForCourier
)

fun List<CityResponse>.toDomainCity(): List<City> = map { it.toDomainCity() }

fun List<CountryResponse>.toDomainCountry(): List<Country> = map {
    Country(
        it.countryId,
        it.countryName,
        it.countryNameUK,
        it.countryNameRU,
        it.countryNameEN,
        it.countryNamePL,
        it.countryNameLT,
        it.countryPhoneCode,
        it.countryLocale,
        it.countryPointsDef
    )
}

/**
 * Each country's cityList is mapped element by element, and only id and name are kept.
 */
fun List<CountryShortResponse>.toDomainCountryShort(): List<CountryShort> = map { country ->
    CountryShort(
        country.id,
        country.name,
        country.locale,
        country.cityList.map { CityShort(it.id, it.name) }
    )
}
