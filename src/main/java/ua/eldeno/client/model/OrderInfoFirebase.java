/*
 * Mirrors OrderInfo's fields as public members so the Firebase Realtime Database client can map
 * them directly, and offers toMap for writing a reduced view of the order. The no-argument
 * constructor lets the database mapper build instances on read, while the three-argument
 * constructor fills only id, cost and currency. IgnoreExtraProperties lets reads skip stored keys
 * that have no matching field instead of logging them.
 */
package ua.eldeno.client.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class OrderInfoFirebase {

    public String orderId;
    public String addressNameIn;
    public String addressNumberIn;
    public Double latitudeIn;
    public Double longitudeIn;
    public String addressNameOut;
    public String addressNumberOut;
    public Double latitudeOut;
    public Double longitudeOut;

    public String orderCost;
    public String currency;
    public boolean isDiscountTrip;
    public int findCarTimeout;
    public int findCarDelay;
    public String errorMessage;
    public String errorMessageText;


    /**
     * Firebase's mapper needs a public no-argument constructor to create instances when reading;
     * removing it breaks reading this class from the database.
     */
    public OrderInfoFirebase() {
    }

    public OrderInfoFirebase(String orderId, String orderCost, String currency) {
        this.orderId = orderId;
        this.orderCost = orderCost;
        this.currency = currency;
    }

    /**
     * Exclude keeps the database mapper from treating this method as a property when the object is
     * written. Only three entries are produced, under the keys id, order_cost and currency, which
     * differ from the field names; e.g. new OrderInfoFirebase("7", "120", "X").toMap() gives the
     * pairs id=7, order_cost=120 and currency=X, in whatever order the HashMap keeps them.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("id", orderId);
        result.put("order_cost", orderCost);
        result.put("currency", currency);

        return result;
    }


}
