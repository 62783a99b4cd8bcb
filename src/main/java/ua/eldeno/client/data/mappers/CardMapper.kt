/*
 * Maps card answers into domain models. The add-card page URL is wrapped as it is, and each card
 * becomes a CreditCard with a resolved card type and Boolean flags.
 */
package ua.eldeno.client.data.mappers

import ua.eldeno.client.data.responses.AddCardUrlResponse
import ua.eldeno.client.data.responses.CreditCardResponse
import ua.eldeno.client.domain.models.AddCardUrl
import ua.eldeno.client.domain.models.CreditCard

fun AddCardUrlResponse.toDomainAddCardUrl() = AddCardUrl(addCardUrl)

/**
 * The card type is matched by name ("visa", "mastercard"), any other gives NO_TYPE; is_active and
 * current are 1 for true.
 */
fun List<CreditCardResponse>.toDomainCard(): List<CreditCard> = map {
    // The name match ignores case, so "VISA" and "visa" pick the same constant. A null cardType
    // matches nothing and gives NO_TYPE.
    CreditCard(
        id = it.id,
        cardPan = it.cardPan,
        cardType = CreditCard.CardType.values().firstOrNull { type -> type.name.equals(it.cardType, true) }
            ?: CreditCard.CardType.NO_TYPE,
        bankName = it.bankName,
        isActiveCard = it.isActive == 1,
        isCurrent = it.current == 1
    )
}
