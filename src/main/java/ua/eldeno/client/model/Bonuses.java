/*
 * Holds one line of the bonus balance history as plain data: the order or operation id, its date,
 * the change amount, the balance after it, a reason code with its text, and route details. It
 * declares no constructor, so Java supplies the no-argument one and every field starts null or 0.
 */
package ua.eldeno.client.model;

public class Bonuses {

    //(бонусы\детали)
    private String dispatchingOrderId; // ИД заказа/операции
    private String date; // Дата\время операции
    /**
     * The change is a String while the resulting balance is an int, so a caller must parse this
     * before doing arithmetic with the balance.
     */
    private String changeValue; // на сколько изменилось значение баланса
    private int valueAfterChange; // баланс после операции
    private int reasonCode; // код причины изменения
    private String reasonDescr; // описание причины изменения
    private String orderRouteInfo;

    public String getDispatchingOrderId() {
        return dispatchingOrderId;
    }

    public void setDispatchingOrderId(String dispatchingOrderId) {
        this.dispatchingOrderId = dispatchingOrderId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(String changeValue) {
        this.changeValue = changeValue;
    }

    public int getValueAfterChange() {
        return valueAfterChange;
    }

    public void setValueAfterChange(int valueAfterChange) {
        this.valueAfterChange = valueAfterChange;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonDescr() {
        return reasonDescr;
    }

    public void setReasonDescr(String reasonDescr) {
        this.reasonDescr = reasonDescr;
    }

    public String getOrderRouteInfo() {
        return orderRouteInfo;
    }

    public void setOrderRouteInfo(String orderRouteInfo) {
        this.orderRouteInfo = orderRouteInfo;
    }
}
