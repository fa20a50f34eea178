/*
 * Static key names for notice entries. These fields are not final, so any code can reassign them
 * at runtime.
 */
package com.welnedex.highonepoint.data;

public class NoticeVOList  {
    public static String FIRST_NAME         = "firstName";
    public static String TITLE              = "title";
    public static String CONTENT            = "content";
    public static String FIRST_DT           = "firstDt";
    public static String IDX                = "idx";
    public static String LINK_URL           = "linkUrl";
    public static String IMG_URL            = "imgUrl";

}
