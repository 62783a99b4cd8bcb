/*
 * Holds one order wish from JSON; isRequired arrives as an Int flag, not a Boolean.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

data class OrderCommentResponse(
        @SerializedName("wishes_id") var wishesId: Int,
        @SerializedName("is_required") var isRequired: Int,
        var name: String,
        @SerializedName("name_set") var nameSet: String
)
