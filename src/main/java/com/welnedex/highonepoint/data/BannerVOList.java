/*
 * Static key names for banner entries: image, link, title and index.
 */
package com.welnedex.highonepoint.data;

public class BannerVOList  {
    public static String IMG_URL         = "imgUrl";
    public static String LINE_URL        = "linkUrl";
    public static String TITLE        = "title";
    public static String IDX        = "idx";

}
