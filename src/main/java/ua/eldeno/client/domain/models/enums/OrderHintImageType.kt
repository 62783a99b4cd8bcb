/*
 * Resolves order hint pictures from the server's image ids 1 to 11.
 */
package ua.eldeno.client.domain.models.enums

import ua.eldeno.client.R

/**
 * Order hint picture by the server's image id.
 */
enum class OrderHintImageType(val imageId: Int, val drawableResId: Int) {
    HINT_1(1, R.drawable.order_hint_1),
    HINT_2(2, R.drawable.order_hint_2),
    HINT_3(3, R.drawable.order_hint_3),
    HINT_4(4, R.drawable.order_hint_4),
    HINT_5(5, R.drawable.order_hint_5),
    HINT_6(6, R.drawable.order_hint_6),
    HINT_7(7, R.drawable.order_hint_7),
    HINT_8(8, R.drawable.order_hint_8),
    HINT_9(9, R.drawable.order_hint_9),
    HINT_10(10, R.drawable.order_hint_10),
    HINT_11(11, R.drawable.order_hint_11);

    companion object {
        /**
         * Null or an id outside 1..11 returns null, which leaves the choice of picture to the
         * caller; id 4 returns R.drawable.order_hint_4.
         */
        fun getImage(imageId: Int?): Int? = values().firstOrNull { it.imageId == imageId }?.drawableResId
    }
}
