/*
 * Turns ride notifications, ad notifications and news answers into domain models. Ride
 * notifications and news copy their fields in order, and news turns isRead 1 into true. Ad
 * notifications pick an AdNotificationType from the numeric type and rename title and text to
 * header and body.
 */
package ua.eldeno.client.data.mappers

import ua.eldeno.client.data.News
import ua.eldeno.client.data.responses.AdNotificationResponse
import ua.eldeno.client.data.responses.RideNotificationResponse
import ua.eldeno.client.domain.models.AdNotification
import ua.eldeno.client.domain.models.NewsPromModel
import ua.eldeno.client.domain.models.RideNotification

fun List<RideNotificationResponse>.toDomainRideNotification(): List<RideNotification> = map {
    RideNotification(it.id, it.msgType, it.archive, it.msgText, it.msgTitle, it.createMsgDate)
}

/**
 * Type 1 is news, 2 a discount, any other kind OTHER.
 */
fun List<AdNotificationResponse>.toDomainAdNotification(): List<AdNotification> = map {
    // timestamp takes dt through toLong(), and no unit conversion happens here.
    AdNotification(
        type = when (it.type) {
            1 -> AdNotification.AdNotificationType.NEWS
            2 -> AdNotification.AdNotificationType.DISCOUNT
            else -> AdNotification.AdNotificationType.OTHER
        },
        header = it.title,
        body = it.text,
        timestamp = it.dt.toLong()
    )
}

fun List<News>.toDomainNews(): List<NewsPromModel> = map {
    NewsPromModel(
        it.body,
        it.dtCreate,
        it.dtPromo,
        it.id,
        it.pictureUrl,
        it.title,
        it.type,
        it.url,
        it.newsId,
        it.isRead == 1
    )
}
