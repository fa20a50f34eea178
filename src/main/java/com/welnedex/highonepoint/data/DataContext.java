/*
 * Process-wide static state any class can read or replace: server addresses, the member's details,
 * device and version strings, and the latest notice, banner and deal JSON arrays.
 */
package com.welnedex.highonepoint.data;

import org.json.JSONArray;

public class DataContext {

    public static final boolean IMQA_ENABLE = true;

    public static String VERSION_NAME;

    public static String WIDJET = "widjet";

    /**
     * RootActivity reads this flag to skip its developer-options dialog.
     */
    public static boolean isTest;

    /**
     * BASE URL
     */
    public static final String BASE_HOM_URL             = "https://www.resort.example";
    /**
     * The system property "point.server" overrides the home host; when it is absent, BASE_HOM_URL
     * is returned.
     */
    public static String getHomeHost(){
        return System.getProperty("point.server", BASE_HOM_URL);
    }
    public static final String BASE_URL             = "https://app.resort.example/point_mobile/api/";


    public static MyInfoVO myInfoVO;

    //공지
    public static JSONArray noticeVoList;
    //배너
    public static JSONArray bannerVoList;


    public static JSONArray dealVoList;

    public static String USER_PHONE;
    public static String APP_VERSION;
    public static String DEVICE_SEQ;
    public static String OS_VERSION;
    public static String OS_TYPE;

    public static String MEMBER_NO;
    public static String MEMBER_PASS;
    public static long userMstHstIdx;

    public static String FCM_TOCKEN = "";

}
