/*
 * Keeps network-related static values in one place. WebURL starts empty and is filled by
 * MySession.setUrlUpdate and getUrlUpdate, so code that reads it before either call gets an empty
 * string. The other fields are fixed strings and a count. Share_ProductLink and Share_ProductLink2
 * are not final and can be reassigned at runtime.
 */
package com.TalriTix.utils;

import com.TalriTix.ConnectionDetector;

public class URLString {


    public static String updateUrl = "http://server.example/SERVERURL2.TXT";

    public static String WebURL = "";

    // Instagram media feed, read page by page: ?page=N answers {"data":[{url, type, user, time}], "next_page":N+1 or 0}.
    public static String InstaFeedURL = "http://server.example/insta/feed";


    /**
     * Not initialised here; it stays null until something assigns it.
     */
    public static ConnectionDetector cn;


    public static final String strAddUrl = "storeA_GetRendomWebsite";
    public static final String strGetAdMinute = "storeA_GetAdMinute";
    public static final String strCheckRef = "storeA_RewardRefCheck";
    public static final String strRewardHistory = "storeA_RewardHistory";
    public static final String strRewardRefList = "storeA_RewardRefList";

    public static final String strCheckDetailsOnServer = "storeA_CheckDetailsOnServer";
    public static final String strVersionCode = "storeA_GetVersionCodeClient";
    public static final String strClientSignUp = "storeA_ClientSignUp";
    public static final String PayLogInfo = "storeA_PayLogInfo";

    public static final String strClientProductVisit = "storeA_ClientProductVisit";
    public static final String ClientContact = "storeA_ClientContact";
    public static final String ProductPriceDetail = "storeA_ProductPriceDetail";

    public static String Share_ProductLink = "ProductLink";
    public static String Share_ProductLink2 = "ProductLink2";
    public static final String Share_AlreadySync = "AlreadySync";
    public static final String Share_GetContact = "GetContact";

    public static int usableOfflineApp = 50;


}
