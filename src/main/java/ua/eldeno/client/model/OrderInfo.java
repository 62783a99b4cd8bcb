/*
 * Describes an order's route and pricing: two address sides, suffixed In and Out, each with a
 * street name, a house number and boxed coordinates, plus the order id, cost text, currency, a
 * discount flag, two int timing values and two error strings. It is a mutable holder with a getter
 * and setter per field and no validation. Its field names match OrderInfoFirebase one for one,
 * though that class exposes them as public fields, so values can be copied across by name.
 */
package ua.eldeno.client.model;

public class OrderInfo {
    private String orderId;
    private String addressNameIn;
    private String addressNumberIn;
    /**
     * Boxed coordinates that stay null until set, so a side with no position can be told apart
     * from one at 0,0.
     */
    private Double latitudeIn;
    private Double longitudeIn;
    private String addressNameOut;
    private String addressNumberOut;
    private Double latitudeOut;
    private Double longitudeOut;
    /**
     * orderCost is a String here while Order keeps it as a Double, so moving a cost between the
     * two needs formatting or parsing, e.g. String.valueOf(125.5) gives "125.5" and
     * Double.parseDouble turns it back.
     */
    private String orderCost;
    private String currency;
    private boolean isDiscountTrip;
    /**
     * findCarTimeout and findCarDelay are ints that default to 0; no unit is fixed here and
     * nothing relates one to the other.
     */
    private int findCarTimeout;
    private int findCarDelay;
    /**
     * errorMessage and errorMessageText are separate strings, both null until set, and nothing
     * here fills one from the other.
     */
    private String errorMessage;
    private String errorMessageText;

    public OrderInfo() {
    }

    public String getAddressNameIn() {
        return addressNameIn;
    }

    public void setAddressNameIn(String addressNameIn) {
        this.addressNameIn = addressNameIn;
    }

    public String getAddressNumberIn() {
        return addressNumberIn;
    }

    public void setAddressNumberIn(String addressNumberIn) {
        this.addressNumberIn = addressNumberIn;
    }

    public Double getLatitudeIn() {
        return latitudeIn;
    }

    public void setLatitudeIn(Double latitudeIn) {
        this.latitudeIn = latitudeIn;
    }

    public Double getLongitudeIn() {
        return longitudeIn;
    }

    public void setLongitudeIn(Double longitudeIn) {
        this.longitudeIn = longitudeIn;
    }

    public String getAddressNameOut() {
        return addressNameOut;
    }

    public void setAddressNameOut(String addressNameOut) {
        this.addressNameOut = addressNameOut;
    }

    public String getAddressNumberOut() {
        return addressNumberOut;
    }

    public void setAddressNumberOut(String addressNumberOut) {
        this.addressNumberOut = addressNumberOut;
    }

    public Double getLatitudeOut() {
        return latitudeOut;
    }

    /**
     * setLatitudeIOut writes latitudeOut; it is the only setter for the Out latitude, so callers
     * must use this exact name.
     */
    public void setLatitudeIOut(Double latitudeOut) {
        this.latitudeOut = latitudeOut;
    }

    public Double getLongitudeOut() {
        return longitudeOut;
    }

    public void setLongitudeOut(Double longitudeOut) {
        this.longitudeOut = longitudeOut;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(String orderCost) {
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

    /**
     * This setter keeps the Is in its name (setIsDiscountTrip) while Order's counterpart is
     * setDiscountTrip, so code handling both classes cannot share one method name.
     */
    public void setIsDiscountTrip(boolean discountTrip) {
        isDiscountTrip = discountTrip;
    }

    public int getFindCarTimeout() {
        return findCarTimeout;
    }

    public void setFindCarTimeout(int findCarTimeout) {
        this.findCarTimeout = findCarTimeout;
    }

    public int getFindCarDelay() {
        return findCarDelay;
    }

    public void setFindCarDelay(int findCarDelay) {
        this.findCarDelay = findCarDelay;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessageText() {
        return errorMessageText;
    }

    public void setErrorMessageText(String errorMessageText) {
        this.errorMessageText = errorMessageText;
    }
}
