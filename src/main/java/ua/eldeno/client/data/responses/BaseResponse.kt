/*
 * A generic Gson envelope pairing status, message and code with a typed result, deprecated in
 * favour of ua.eldeno.client.BaseResponse.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

@Deprecated("use ua.eldeno.client.BaseResponse")
data class BaseResponse<T>(
    @SerializedName("status")
    var responseStatus: Int,
    @SerializedName("message")
    var responseMessage: String,
    @SerializedName("code")
    var responseCode: Int,
    @SerializedName("result")
    var resultResponse: T
)
