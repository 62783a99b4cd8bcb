/*
 * Gson fills this auth reply; a missing expire_time leaves expireTime at zero.
 */
package ua.eldeno.client.data.responses.auth

import com.google.gson.annotations.SerializedName

data class Auth(
    var message: String? = null,
    var hash: String? = null,
    @SerializedName("expire_time")
    var expireTime: Int = 0,
    var bots: Bots? = null
)
