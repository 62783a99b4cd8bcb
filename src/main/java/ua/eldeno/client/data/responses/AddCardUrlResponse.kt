/*
 * Maps the JSON key url onto addCardUrl and extends HeadResponse.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

data class AddCardUrlResponse(@SerializedName("url") var addCardUrl: String) : HeadResponse()
