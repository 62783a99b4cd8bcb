/*
 * Shared string constants: HTTP request header names plus a platform identifier value.
 */
package ua.eldeno.client.data.utils

const val ACCEPT_LANGUAGE_HEADER = "Accept-Language"
const val AUTHORIZATION_HEADER = "Authorization"
const val CITY_HEADER = "City"
const val USERID_HEADER = "UserID"
const val USER_PASSWORD = "Userpwd"
const val ANDROID_PLATFORM = "aos"
