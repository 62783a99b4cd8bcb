/*
 * Holds one order add-on as Gson parses it; @SerializedName maps snake_case keys to camelCase
 * properties.
 */
package ua.eldeno.client.data.responses.orders

import com.google.gson.annotations.SerializedName

/**
 * add_id and name have no annotation, so their JSON keys must match these names exactly.
 */
data class OrderAdditionalResponse(
    var add_id: Int,
    var name: String,
    @SerializedName("short_desc") var shortDesc: String,
    @SerializedName("image_url") var imageUrl: String,
    @SerializedName("desc_for_driver") var descForDriver: String,
    @SerializedName("app_name") var appName: String,
    @SerializedName("is_custom") var isCustom: Int,
    @SerializedName("add_cost") var addCost: Int
)
