/*
 * Holds the member's available points and minusDate, along with update details (new version name,
 * message and forceGbn), with static strings naming their JSON keys.
 */
package com.welnedex.highonepoint.data;

public class MyInfoVO {
    private int avlPoint;
    private String minusDate;
    /**
     * TITLE has no matching instance field here, unlike the other keys.
     */
    public static String TITLE = "title";
    public static String MINUS_DATE = "minusDate";


    private String newVersionName;
    private String updateMessage;
    /**
     * forceGbn is stored as a raw String and not interpreted by this class.
     */
    private String forceGbn;

    public static String NEW_VERSION_NAME = "newVersionName";
    public static String UPDATE_MESSAGE = "updateMessage";
    public static String FORCE_GBN = "forceGbn";
    public static String AVL_POINT = "avlPoint";

    public void setAvlPoint(int avlPoint) {
        this.avlPoint = avlPoint;
    }

    public void setMinusDate(String minusDate) {
        this.minusDate = minusDate;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public void setForceGbn(String forceGbn) {
        this.forceGbn = forceGbn;
    }

    public int getAvlPoint() {
        return avlPoint;
    }

    public String getMinusDate() {
        return minusDate;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getForceGbn() {
        return forceGbn;
    }
}
