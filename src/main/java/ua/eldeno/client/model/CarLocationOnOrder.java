/*
 * Holds one reported position of the car working an order: accuracy, altitude, bearing, latitude
 * and longitude, speed, status and the UTC time of the fix, all set through setters.
 */
package ua.eldeno.client.model;

public class CarLocationOnOrder {

    /**
     * Accuracy and bearing are Strings, so callers parse them before using them as numbers.
     */
    private String accuracyCar;
    /**
     * Altitude and speed are ints that read 0 when never set.
     */
    private int altitudeCar;
    private String bearingCar;
    /**
     * Boxed, so the coordinates stay null until set; unboxing a null one into a double throws
     * NullPointerException.
     */
    private Double latitudeCar;
    private Double longitudeCar;
    private int speedCar;
    private String statusCar;
    /**
     * Kept as text; nothing here converts it to a time value.
     */
    private String timePositionedUtcCar;


    public String getAccuracyCar() {
        return accuracyCar;
    }

    public void setAccuracyCar(String accuracyCar) {
        this.accuracyCar = accuracyCar;
    }

    public int getAltitudeCar() {
        return altitudeCar;
    }

    public void setAltitudeCar(int altitudeCar) {
        this.altitudeCar = altitudeCar;
    }

    public String getBearingCar() {
        return bearingCar;
    }

    public void setBearingCar(String bearingCar) {
        this.bearingCar = bearingCar;
    }

    public Double getLatitudeCar() {
        return latitudeCar;
    }

    public void setLatitudeCar(Double latitudeCar) {
        this.latitudeCar = latitudeCar;
    }

    public Double getLongitudeCar() {
        return longitudeCar;
    }

    public void setLongitudeCar(Double longitudeCar) {
        this.longitudeCar = longitudeCar;
    }

    public int getSpeedCar() {
        return speedCar;
    }

    public void setSpeedCar(int speedCar) {
        this.speedCar = speedCar;
    }

    public String getStatusCar() {
        return statusCar;
    }

    public void setStatusCar(String statusCar) {
        this.statusCar = statusCar;
    }

    public String getTimePositionedUtcCar() {
        return timePositionedUtcCar;
    }

    public void setTimePositionedUtcCar(String timePositionedUtcCar) {
        this.timePositionedUtcCar = timePositionedUtcCar;
    }
}
