/*
 * Describes a car class offered for an order, with pricing, discount and image data, and derives
 * display strings from it. Image URLs join imageRootUrl with a name looked up in carClassImages by
 * an enum key and adjusted for screen density. Cost strings truncate orderCost to an integer and
 * prefix a currency symbol.
 */
package ua.eldeno.client.domain.models

import ua.eldeno.client.domain.models.enums.CarsPosfixName
import ua.eldeno.client.utils.CommonUtils

data class CarClass (
    val id: Int = 0,
    val name: String? = null,
    val shortDesc: String? = null,
    val seats: String? = null,
    val imageRootUrl: String? = null,
    val orderCost: Double = 0.toDouble(),
    val addCost: Double = 0.toDouble(),
    val recommendedAddCost: Double = 0.toDouble(),
    val isChangeableCost: Boolean = false,
    val currency: String? = null,
    var isDiscount: Boolean = false,
    val discountPercents: Int = 0,
    var discountValue: Int = 0,
    val discountPaymentTypes: String? = null,
    val isFlexible: Boolean = false,
    val tariffName: String? = null,
    val nearestCars: List<NearestCar>? = null,
    val carClassTime: List<CarsClassTime>? = null,
    val carClassImages: Map<String, String>? = null,
    val customAddCost: Double = 0.toDouble(),
    val url: String? = null,
    val minimumAddCost: Double = 0.toDouble(),
    val animationId: Int = 0)
{

    /**
     * Returns "" when there is no image map at all, and null when the map lacks the requested key.
     */
    private fun getCarClassImages(item: CarsClassImages) : String? {
        return if (carClassImages != null) carClassImages[item.iconKey] else ""
    }

    fun getImageUrl(item: CarsClassImages): String {
        var imageUrl: String
        val postfixName = CarsPosfixName.getPostfixNameByDensity()
        // A density postfix replaces the ".png" extension of the image name
        imageUrl = if (postfixName.isNotEmpty()) {
            val imageFromMap = getCarClassImages(item)
            // For example, "sedan.png" with postfix "P" becomes "sedanP"; a null name stays null.
            val reFormatedImageFromMap = imageFromMap?.replace(".png", postfixName)
            imageRootUrl + reFormatedImageFromMap
        } else {
            imageRootUrl + getCarClassImages(item)
        }
        return imageUrl
    }

    fun getOrderCostWithCurrency() = CommonUtils.getCurrencySymbol(currency) + orderCost.toInt()

    /**
     * With orderCost 120.9 and discountValue 20, the result is the symbol followed by 100, because
     * the fraction is truncated before subtracting.
     */
    fun getOrderCostWithCurrencyMinusDiscount() = CommonUtils.getCurrencySymbol(currency) + (orderCost.toInt() - discountValue)

    fun getOrderCostWithoutDiscount() = (orderCost.toInt() - discountValue)

    /**
     * iconKey is the key getCarClassImages uses to pick each image size from carClassImages.
     */
    enum class CarsClassImages(var iconKey: String) {
        SMALL_ICON("icon"),
        BIG_ICON("detail"),
        MAP_ICON("map");
    }

}
