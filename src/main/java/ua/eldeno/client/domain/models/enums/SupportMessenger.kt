/*
 * Three messengers are defined, each identified by its Android application package name.
 */
package ua.eldeno.client.domain.models.enums

/**
 * Messengers used for support chats and sharing, by their app package.
 */
enum class SupportMessenger(val packageId: String) {
    TELEGRAM("org.telegram.messenger"),
    VIBER("com.viber.voip"),
    FACEBOOK("com.facebook.orca")
}
