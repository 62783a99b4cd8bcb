/*
 * Holds one order as a plain mutable record: a no-argument constructor and a getter and setter
 * pair per field, so every field keeps its Java default (0 for ints, null for references) until it
 * is set. It implements Serializable, so an instance together with its route list can be written
 * by Java serialization as long as each CurrentOrderRoutes element can be serialized too. No
 * setter checks or copies its argument. toString joins the fields into one line for logging.
 */
package ua.eldeno.client.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CurrentOrders implements Serializable {

    /**
     * Integer identifier kept apart from the String orderId below; the two are set independently
     * and nothing here keeps them in step.
     */
    private int currentOrdersId;



    private String orderId;
    private int cityId;
    private String cityName;
    private String createDate;


    /**
     * Stored as an int rather than a boolean; no method here interprets its values, so callers
     * decide what 0 or any other number means.
     */
    private int reservation;
    private String requiredTime;
    /**
     * Boxed Double, so it stays null until setOrderCost is called; unboxing it into a double while
     * it is unset throws NullPointerException.
     */
    private Double orderCost;
    private String orderCarInfo;
    private String driverPhone;
    private String requiredTimeCar;

    private String fromAddress;
    private String fromHouseo;
    private String fromEntrance;
    private String toAddress;
    private String toHouse;

    /**
     * Plain int that reads 0 when never set, so an unset rating and a rating of 0 look the same.
     */
    private int driverRating;

    /**
     * Declared as ArrayList rather than List, so setRouteList accepts only ArrayList instances;
     * the reference is stored and returned as is, so changes made through getRouteList show up in
     * this object.
     */
    private ArrayList<CurrentOrderRoutes> routeList;

    /**
     * payBonus and payCard are independent ints with no link between them; nothing here stops both
     * from being nonzero at once.
     */
    private int payBonus;
    private int payCard;

    public CurrentOrders() {
    }

    public int getCurrentOrdersId() {
        return currentOrdersId;
    }

    public void setCurrentOrdersId(int currentOrdersId) {
        this.currentOrdersId = currentOrdersId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getReservation() {
        return reservation;
    }

    public void setReservation(int reservation) {
        this.reservation = reservation;
    }

    public String getRequiredTime() {
        return requiredTime;
    }

    public void setRequiredTime(String requiredTime) {
        this.requiredTime = requiredTime;
    }

    public Double getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(Double orderCost) {
        this.orderCost = orderCost;
    }

    public String getOrderCarInfo() {
        return orderCarInfo;
    }

    public void setOrderCarInfo(String orderCarInfo) {
        this.orderCarInfo = orderCarInfo;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getRequiredTimeCar() {
        return requiredTimeCar;
    }

    public void setRequiredTimeCar(String requiredTimeCar) {
        this.requiredTimeCar = requiredTimeCar;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getFromHouseo() {
        return fromHouseo;
    }

    public void setFromHouseo(String fromHouseo) {
        this.fromHouseo = fromHouseo;
    }

    public String getFromEntrance() {
        return fromEntrance;
    }

    public void setFromEntrance(String fromEntrance) {
        this.fromEntrance = fromEntrance;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getToHouse() {
        return toHouse;
    }

    public void setToHouse(String toHouse) {
        this.toHouse = toHouse;
    }

    public int getDriverRating() {
        return driverRating;
    }

    public void setDriverRating(int driverRating) {
        this.driverRating = driverRating;
    }

    public ArrayList<CurrentOrderRoutes> getRouteList() {
        return routeList;
    }

    public void setRouteList(ArrayList<CurrentOrderRoutes> routeList) {
        this.routeList = routeList;
    }

    public int getPayBonus() {
        return payBonus;
    }

    public void setPayBonus(int payBonus) {
        this.payBonus = payBonus;
    }

    public int getPayCard() {
        return payCard;
    }

    public void setPayCard(int payCard) {
        this.payCard = payCard;
    }

    /**
     * A null reference field prints as the text null instead of failing, and routeList contributes
     * each element's own toString inside brackets.
     */
    @Override
    public String toString() {
        return "CurrentOrders{" +
                "currentOrdersId='" + currentOrdersId + '\'' +
                "orderId='" + orderId + '\'' +
                "cityId='" + cityId + '\'' +
                "cityName='" + cityName + '\'' +
                "createDate='" + createDate + '\'' +
                "reservation='" + reservation + '\'' +
                "requiredTime='" + requiredTime + '\'' +
                "orderCost='" + orderCost + '\'' +
                "orderCarInfo='" + orderCarInfo + '\'' +
                "driverPhone='" + driverPhone + '\'' +
                "requiredTimeCar='" + requiredTimeCar + '\'' +
                "driverRating='" + driverRating + '\'' +
                "fromAddress='" + fromAddress + '\'' +
                "fromHouseo='" + fromHouseo + '\'' +
                "fromEntrance='" + fromEntrance + '\'' +
                "toAddress='" + toAddress + '\'' +
                "toHouse='" + toHouse + '\'' +
                "driverRating='" + driverRating + '\'' +
                "routeList='" + routeList + '\'' +
                "payBonus='" + payBonus + '\'' +
                "payCard='" + payCard + '\'' +
                '}';
    }
}
