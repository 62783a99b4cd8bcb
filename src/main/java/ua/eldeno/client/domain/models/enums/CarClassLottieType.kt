/*
 * Maps car class animation ids 1 to 12 onto raw animation resources.
 */
package ua.eldeno.client.domain.models.enums

import ua.eldeno.client.R

/**
 * Car class animation by the server's animation id.
 */
enum class CarClassLottieType(val animationId: Int, val rawResId: Int) {
    ANIM_1(1, R.raw.anim_1),
    ANIM_2(2, R.raw.anim_2),
    ANIM_3(3, R.raw.anim_3),
    ANIM_4(4, R.raw.anim_4),
    ANIM_5(5, R.raw.anim_5),
    ANIM_6(6, R.raw.anim_6),
    ANIM_7(7, R.raw.anim_7),
    ANIM_8(8, R.raw.anim_8),
    ANIM_9(9, R.raw.anim_9),
    ANIM_10(10, R.raw.anim_10),
    ANIM_11(11, R.raw.anim_11),
    ANIM_12(12, R.raw.anim_12);

    companion object {
        /**
         * A null id or one outside 1..12 matches no entry and returns null, so no resource is
         * chosen; id 7 gives R.raw.anim_7.
         */
        fun getLottie(animationId: Int?): Int? = values().firstOrNull { it.animationId == animationId }?.rawResId
    }
}
