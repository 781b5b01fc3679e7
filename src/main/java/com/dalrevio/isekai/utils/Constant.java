package com.dalrevio.isekai.utils;

/**
 * Settings and shared state read across the screens. The cat* fields hold the category that
 * ActivityDetail loaded last.
 */
public class Constant {

    public static String REQ = "Request Anime";
    public static String request_mail = "request@api.example";
    public static String home_link = "http://api.example/";

    // true shows AdMob ads, false StartApp ones; every inter_freq-th play or download asks for one.
    public static boolean admobOrStartapp = true;
    public static String inter_id = "interstitial-unit";
    public static String banner_id = "banner-unit";
    /**
     * With 3, the 3rd, 6th and 9th plays or downloads each ask for an ad.
     */
    public static int inter_freq = 3;

    /**
     * An int while CAT_ID extras are text such as "1", so the value has to be parsed when set.
     */
    public static int catId;
    public static String catName, catStatus, catImage, catGenlist, catViews, catDesc;
    public static String LATEST_IDD;
}
