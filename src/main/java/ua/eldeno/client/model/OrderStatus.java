/*
 * Gson target for an order's state.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * State of an order: close reason (-1 while open) and car info.
 */
public class OrderStatus {

    /**
     * An absent close_reason key leaves 0 here, not the -1 of an open order.
     */
    @SerializedName("close_reason")
    private int orderStatusCloseReason;
    @SerializedName("order_car_info")
    private String orderStatusCarInfo;

    public int getOrderStatusCloseReason() {
        return orderStatusCloseReason;
    }

    public String getOrderStatusCarInfo() {
        return orderStatusCarInfo;
    }
}
