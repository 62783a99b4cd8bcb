package ua.eldeno.client.domain.models

import java.io.Serializable
import ua.eldeno.client.data.WhoIsGoing

/**
 * Дополнительные параметры заказа.
 */
data class OrderOptions(
    /**
     * Информация о пассажирах.
     */
    var whoIsGoing: WhoIsGoing = WhoIsGoing(),
    /**
     * Клиентский комментарий для водителя.
     */
    var commentForDriver: String? = null,
    /**
     * Настройки предварительного заказа.
     */
    var optionPreOrder: OptionPreOrder? = null,
    /**
     * Коллекция заказанных опций.
     */
    var orderAdditionalList: List<OrderAdditional> = ArrayList()
) : Serializable
