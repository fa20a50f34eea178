/*
 * Holds one deal record with getters and setters, plus static strings that name the JSON key of
 * each field.
 */
package com.welnedex.highonepoint.data;

public class DealVOList {
    /**
     * These keys are static but not final, so any code can reassign them. IDX has no matching
     * instance field, so the index is never kept on the object.
     */
    public static String DELA_DATE = "dealDate";
    public static String DEAL_TIME = "dealTime";
    public static String DEAL_AMOUNT = "dealAmount";
    public static String DEAL_STORE_NAME = "dealStoreName";
    public static String DEAL_STORE_NO = "dealStoreNo";
    public static String DEAL_AUTH_NO = "dealAuthNo";
    public static String IDX = "idx";
    public static String DEAL_VOID_YN = "voidYn";

    private String dealDate;
    private String dealTime;
    private String dealAmount;
    private String dealStoreName;
    /**
     * dealStoreNo is the only int field; every other field, including dealAmount, is kept as a
     * String, so callers parse amounts themselves.
     */
    private int dealStoreNo;
    private String dealAuthNo;
    private String voidYn;

    /**
     * voidYn is stored exactly as given, with no check on its value.
     */
    public String getVoidYn() {
        return voidYn;
    }

    public void setVoidYn(String voidYn) {
        this.voidYn = voidYn;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setDealStoreName(String dealStoreName) {
        this.dealStoreName = dealStoreName;
    }

    public void setDealStoreNo(int dealStoreNo) {
        this.dealStoreNo = dealStoreNo;
    }

    public void setDealAuthNo(String dealAuthNo) {
        this.dealAuthNo = dealAuthNo;
    }

    public String getDealDate() {
        return dealDate;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getDealStoreName() {
        return dealStoreName;
    }

    public int getDealStoreNo() {
        return dealStoreNo;
    }

    public String getDealAuthNo() {
        return dealAuthNo;
    }
}
