/*
 * Holds one archived order as plain data: its city, creation date, cost, car and driver details,
 * pickup and drop-off addresses, trip and driver ratings, payment and blacklist flags, a list of
 * route points, and pickup and drop-off coordinates. Every value arrives through a setter after
 * the no-argument constructor, and no method derives or checks anything. Flags and ratings are
 * ints that read 0 when never set, while the coordinates are boxed and read null.
 */
package ua.eldeno.client.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Archive implements Serializable {

    private String archiveId;
    /**
     * The accessors keep this spelling too, getArchiveCItyId and setArchiveCItyId, so a rename has
     * to cover all three.
     */
    private String archiveCItyId;
    /**
     * Stored apart from archiveCItyId; nothing here keeps the name and the id consistent.
     */
    private String archiveCityName; // название города
    /**
     * Kept as received text; nothing here parses or compares dates.
     */
    private String archiveDateCreate;
    /**
     * A String, so no arithmetic happens here; callers must parse it before summing or comparing
     * costs.
     */
    private String archiveOrderCost; // стоимость заказа
    private String archiveCarInfo;
    private String archiveDriverPhone;
    private String archiveAddressFrom;
    private String archiveHouseFrom;
    private String archiveEntranceFrom;
    private String archiveAddressTo;
    private String archiveHouseTo;
    /**
     * Reached through getArchiveSupportOrderId and setArchiveSupportOrderId, whose names differ
     * from the field.
     */
    private String supportOrderId;
    /**
     * Like the other int fields, an unset rating reads 0, which cannot be told apart from an
     * explicit 0.
     */
    private int ratingTrip; // рейтинг заказа (отзыв пассажира о поездке)
    private int driverRating; // рейтинг водителя (средняя цифра)
    /**
     * Null until setArchiveRouteList runs; the setter stores the caller's list itself and the
     * getter hands that same list back, so changes on either side show in this Archive.
     */
    private ArrayList<ArchiveRoute> archiveRouteList; // список маршрутов заказа
    /**
     * Its comment gives 1 as yes; the setter accepts any int, so any other value also reaches
     * callers unchanged.
     */
    private int payBonuses; // платит бонусами (1 если да)
    private int payCard; // пас. платит картой (1 если да)
    private String driverId;
    private int driverInBlacklist; // водитель в черном списке (1 если да)

    /**
     * Boxed, so these four stay null until set; unboxing a null one into a double throws
     * NullPointerException.
     */
    private Double fromLat;
    private Double fromLng;
    private Double toLat;
    private Double toLng;


    /**
     * Leaves every reference field null and every int field 0.
     */
    public Archive() {
    }

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getArchiveCItyId() {
        return archiveCItyId;
    }

    public void setArchiveCItyId(String archiveCItyId) {
        this.archiveCItyId = archiveCItyId;
    }

    public String getArchiveDateCreate() {
        return archiveDateCreate;
    }

    public void setArchiveDateCreate(String archiveDateCreate) {
        this.archiveDateCreate = archiveDateCreate;
    }

    public String getArchiveOrderCost() {
        return archiveOrderCost;
    }

    public void setArchiveOrderCost(String archiveOrderCost) {
        this.archiveOrderCost = archiveOrderCost;
    }

    public String getArchiveCarInfo() {
        return archiveCarInfo;
    }

    public void setArchiveCarInfo(String archiveCarInfo) {
        this.archiveCarInfo = archiveCarInfo;
    }

    public String getArchiveDriverPhone() {
        return archiveDriverPhone;
    }

    public void setArchiveDriverPhone(String archiveDriverPhone) {
        this.archiveDriverPhone = archiveDriverPhone;
    }

    public String getArchiveAddressFrom() {
        return archiveAddressFrom;
    }

    public void setArchiveAddressFrom(String archiveAddressFrom) {
        this.archiveAddressFrom = archiveAddressFrom;
    }

    public String getArchiveHouseFrom() {
        return archiveHouseFrom;
    }

    public void setArchiveHouseFrom(String archiveHouseFrom) {
        this.archiveHouseFrom = archiveHouseFrom;
    }

    public String getArchiveEntranceFrom() {
        return archiveEntranceFrom;
    }

    public void setArchiveEntranceFrom(String archiveEntranceFrom) {
        this.archiveEntranceFrom = archiveEntranceFrom;
    }

    public String getArchiveAddressTo() {
        return archiveAddressTo;
    }

    public void setArchiveAddressTo(String archiveAddressTo) {
        this.archiveAddressTo = archiveAddressTo;
    }

    public String getArchiveHouseTo() {
        return archiveHouseTo;
    }

    public void setArchiveHouseTo(String archiveHouseTo) {
        this.archiveHouseTo = archiveHouseTo;
    }

    public String getArchiveSupportOrderId() {
        return supportOrderId;
    }

    public void setArchiveSupportOrderId(String archiveSupportOrderId) {
        this.supportOrderId = archiveSupportOrderId;
    }

    /**
     * These and the driverRating accessors below carry an Archive prefix that the fields lack.
     */
    public int getArchiveRatingTrip() {
        return ratingTrip;
    }

    public void setArchiveRatingTrip(int archiveRatingTrip) {
        this.ratingTrip = archiveRatingTrip;
    }

    public int getArchiveDriverRating() {
        return driverRating;
    }

    public void setArchiveDriverRating(int archiveDriverRating) {
        this.driverRating = archiveDriverRating;
    }

    public ArrayList<ArchiveRoute> getArchiveRouteList() {
        return archiveRouteList;
    }

    public void setArchiveRouteList(ArrayList<ArchiveRoute> archiveRouteList) {
        this.archiveRouteList = archiveRouteList;
    }

    public int getPayBonuses() {
        return payBonuses;
    }

    public void setPayBonuses(int payBonuses) {
        this.payBonuses = payBonuses;
    }

    public int getPayCard() {
        return payCard;
    }

    public void setPayCard(int payCard) {
        this.payCard = payCard;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    @Override
    public String toString() {
        // Fields are joined with no separator between entries; the route list prints through
        // ArrayList.toString, which calls ArchiveRoute.toString for each element or prints null,
        // and the four coordinates are left out.
        return "Archive{" +
                "archiveId='" + archiveId + '\'' +
                "archiveCItyId='" + archiveCItyId + '\'' +
                "archiveCityName='" + archiveCityName + '\'' +
                "archiveDateCreate='" + archiveDateCreate + '\'' +
                "archiveOrderCost='" + archiveOrderCost + '\'' +
                "archiveCarInfo='" + archiveCarInfo + '\'' +
                "archiveDriverPhone='" + archiveDriverPhone + '\'' +
                "archiveAddressFrom='" + archiveAddressFrom + '\'' +
                "archiveHouseFrom='" + archiveHouseFrom + '\'' +
                "archiveEntranceFrom='" + archiveEntranceFrom + '\'' +
                "archiveAddressTo='" + archiveAddressTo + '\'' +
                "archiveHouseTo='" + archiveHouseTo + '\'' +
                "supportOrderId='" + supportOrderId + '\'' +
                "ratingTrip='" + ratingTrip + '\'' +
                "driverRating='" + driverRating + '\'' +
                "archiveRouteList='" + archiveRouteList + "'" +
                "payBonuses='" + payBonuses + '\'' +
                "payCard='" + payCard + '\'' +
                "driverId='" + driverId + '\'' +
                "driverInBlacklist='" + driverInBlacklist + '\'' +
                '}';
    }

    public String getArchiveCityName() {
        return archiveCityName;
    }

    public void setArchiveCityName(String archiveCityName) {
        this.archiveCityName = archiveCityName;
    }

    public int getDriverInBlacklist() {
        return driverInBlacklist;
    }

    public void setDriverInBlacklist(int driverInBlacklist) {
        this.driverInBlacklist = driverInBlacklist;
    }

    public Double getFromLat() {
        return fromLat;
    }

    public void setFromLat(Double fromLat) {
        this.fromLat = fromLat;
    }

    public Double getFromLng() {
        return fromLng;
    }

    public void setFromLng(Double fromLng) {
        this.fromLng = fromLng;
    }

    public Double getToLat() {
        return toLat;
    }

    public void setToLat(Double toLat) {
        this.toLat = toLat;
    }

    public Double getToLng() {
        return toLng;
    }

    public void setToLng(Double toLng) {
        this.toLng = toLng;
    }
}
