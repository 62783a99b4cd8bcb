/*
 * Holds a priced order: id, cost and currency, two flags, an error message and a group of values
 * suffixed New (order cost, multiplier, min, max and additional cost). It is a mutable holder with
 * a default constructor and getters and setters, not Serializable and without toString. Boxed
 * Double costs stay null until set, whereas addCostNew is a primitive double that reads 0.0.
 */
package ua.eldeno.client.model;

public class Order {
    private String orderId;
    private Double orderCost;
    private String currency;
    /**
     * Boolean fields named with an is prefix; their getters keep that name while the setters
     * differ, e.g. setDiscountTrip writes isDiscountTrip.
     */
    private boolean isDiscountTrip;
    private boolean isPayBonuses;
    private String errorMessage;
    /**
     * costOrderNew, costMultiplierNew, costMinNew and costMaxNew are stored independently; nothing
     * here derives one from another.
     */
    private Double costOrderNew;
    private Double costMultiplierNew;
    private Double costMinNew;
    private Double costMaxNew;
    /**
     * Primitive, unlike the other cost fields, so it reads 0.0 rather than null when never set.
     */
    private double addCostNew;

    public Order() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(Double orderCost) {
        this.orderCost = orderCost;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isDiscountTrip() {
        return isDiscountTrip;
    }

    public void setDiscountTrip(boolean discountTrip) {
        isDiscountTrip = discountTrip;
    }

    public boolean isPayBonuses() {
        return isPayBonuses;
    }

    /**
     * The only setter for isPayBonuses, so callers must use the name setPayBonusesy as written.
     */
    public void setPayBonusesy(boolean payBonuses) {
        isPayBonuses = payBonuses;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Double getCostOrderNew() {
        return costOrderNew;
    }

    public void setCostOrderNew(Double costOrderNew) {
        this.costOrderNew = costOrderNew;
    }

    public Double getCostMultiplierNew() {
        return costMultiplierNew;
    }

    public void setCostMultiplierNew(Double costMultiplierNew) {
        this.costMultiplierNew = costMultiplierNew;
    }

    public Double getCostMinNew() {
        return costMinNew;
    }

    public void setCostMinNew(Double costMinNew) {
        this.costMinNew = costMinNew;
    }

    public Double getCostMaxNew() {
        return costMaxNew;
    }

    public void setCostMaxNew(Double costMaxNew) {
        this.costMaxNew = costMaxNew;
    }

    public double getAddCostNew() {
        return addCostNew;
    }

    public void setAddCostNew(double addCostNew) {
        this.addCostNew = addCostNew;
    }
}
