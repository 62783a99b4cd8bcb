/*
 * Describes one additional service with a numeric id and action code, short and full names, icon
 * and main image URLs, title, body, phone and url.
 */
package ua.eldeno.client.data.responses

import com.google.gson.annotations.SerializedName

/**
 * All fields are mutable and non-null. Gson reads the four multi-word fields from the snake_case
 * keys icon_image_url, full_name, image_url and is_new, and the other fields from keys that match
 * their names. isNew is kept as an Int rather than a Boolean.
 */
data class AdditionalServiceResponse(var id: Int,
                                     var action: Int,
                                     var name: String,
                                     @SerializedName("icon_image_url") var iconImageUrl: String,
                                     @SerializedName("full_name") var fullName: String,
                                     @SerializedName("image_url") var imageUrl: String,
                                     var title: String,
                                     var body: String,
                                     var phone: String,
                                     var url: String,
                                     @SerializedName("is_new") var isNew: Int)
