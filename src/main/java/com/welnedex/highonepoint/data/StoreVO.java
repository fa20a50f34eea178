/*
 * Plain holder of one store's fields, with a getter and a setter for each; only the distance is
 * changed on the way in.
 */
package com.welnedex.highonepoint.data;

import com.welnedex.highonepoint.common.AppUtil;

/**
 * One store of a search result. The distance is given in metres and kept as display text.
 */
public class StoreVO {
    private int storeNo;
    private String name;
    private String address;
    private String phone;
    private String distance;
    /**
     * Both coordinates are stored exactly as set, with no conversion.
     */
    private double gpsX;
    private double gpsY;
    private int limitPoint;

    public int getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(int storeNo) {
        this.storeNo = storeNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Stores the text AppUtil.getDistance makes from the metres, so getDistance returns that
     * display string and the number itself is not kept.
     */
    public void setDistance(int metres) {
        this.distance = AppUtil.getDistance(metres);
    }

    public double getGpsX() {
        return gpsX;
    }

    public void setGpsX(double gpsX) {
        this.gpsX = gpsX;
    }

    public double getGpsY() {
        return gpsY;
    }

    public void setGpsY(double gpsY) {
        this.gpsY = gpsY;
    }

    public int getLimitPoint() {
        return limitPoint;
    }

    public void setLimitPoint(int limitPoint) {
        this.limitPoint = limitPoint;
    }
}
