/*
 * Stores user, licence, product, bank, referral and app-state values as key/value pairs in Android
 * SharedPreferences, almost all of them in the private preferences file named by
 * PREFERENCES_License. Every method is static and takes a Context. Setters open that file, put a
 * value through an Editor and call commit; setAll puts five values in one batch. Getters open the
 * file and read one key, falling back to a default when the key is absent. Each call reopens the
 * file into the static sharedpreferences_License field, and most calls also overwrite mContext, so
 * both fields hold whatever the last call left. A value reads back only when the getter uses the
 * same key and the same type as the setter, because SharedPreferences throws ClassCastException on
 * a type mismatch.
 */
package com.TalriTix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * All members are static, so callers need no instance. Each key string below is the literal entry
 * name saved on the device, so changing one makes entries saved under the old string invisible to
 * these methods.
 */
public class PreferenceData {

    /**
     * The previous-version key is stored as a String, the rating-screen count as an int, and the
     * is-rated flag as a boolean; each getter below uses the matching type.
     */
    public static final String SHARED_PREVIOUS_APP_VERSION_CODE = "previousAppVersionCode";
    public static final String SHARED_NOTIFICATION = "notificationData";
    public static final String SHARED_RATINGSCREENOPENCOUNT = "RatingScreenOpenCount";
    public static final String SHARED_ISRATEDAPP = "isRatedApp";

    public static final String storeA_CheckPolicyLimit = "storeA_CheckPolicyLimit";
    /**
     * Written by setMobile and by setAll, and read by getMobile.
     */
    public static final String Share_Mobile = "MobileNo";

    /**
     * Profile, product and licence entry names; the getters for Designation, AppType, AdType and
     * Code return their own fixed defaults when the entry is missing.
     */
    public static final String Share_Designation = "Designation";
    public static final String Share_AppType = "AppType";
    public static final String Share_AdType = "AdType";
    /**
     * Read and written by getShare_Code and setIsShare_Code.
     */
    public static final String Share_Code = "Code";
    public static final String Share_ClientId = "ClientId";
    public static final String Share_Name = "Name";
    public static final String Share_City = "City";
    public static final String Share_GetContact = "GetContact";
    public static final String Share_DemoDate = "DemoDate";
    public static final String Share_Email = "EmailId";
    /**
     * Written as a String by setAlreadyAsync.
     */
    public static final String Share_AlreadySync = "AlreadySync";
    public static final String Share_ProductName = "ProductName";
    /**
     * Holds an int, written by setVersionCode; it is a separate entry from
     * SHARED_PREVIOUS_APP_VERSION_CODE, which holds a String.
     */
    public static final String Share_VersionCode = "VersionCode";
    public static final String Share_ProductCode = "ProductCode";
    public static final String Share_ProductVersion = "productVersion";
    public static final String Share_LastUpdateDate = "LastUpdateDate";
    /**
     * The stored text is interpreted by getIsLicenseCheck, which treats only "true" or "1", in any
     * letter case, as licensed.
     */
    public static final String Share_IsLicense = "IsLic";

    public static final String Share_ClientType = "ClientType";
    /**
     * AskMip and SameMIP are both plain String entries whose getters return "" until they are set.
     */
    public static final String Share_AskMip = "AskMip";
    public static final String Share_SameMIP = "SameMIP";
    /**
     * Both setOpenCount and setApplicationOpenCount write this key as a String, so any reader has
     * to use getString; calling getInt on it throws ClassCastException.
     */
    public static final String Share_OpenCount = "OpenCount";
    public static final String Share_FCMKey = "FCM_KEY";
    /**
     * Each bank entry has a setter and a contains-guarded getter that returns "" while the entry
     * is absent.
     */
    public static final String Share_BankName = "BankName";
    public static final String Share_BankACName = "BankAcName";
    public static final String Share_BankACType = "BankAcType";
    public static final String Share_BankACNumber = "BankAcNumber";
    public static final String Share_BankIFSC = "BankIFSC";
    public static final String Share_BankBranch = "BankBranch";
    public static final String Share_BankNotes = "BankNotes";

    public static final String Share_PolicyNumber = "PolicyNumber";
    /**
     * Holds the same string as Share_IsShow, so both constants name one entry.
     */
    public static final String Share_IsShowProcess = "IsShowProcess";
    public static final String Share_OTPVERIFIED = "OTPVerified";
    /**
     * This is a separate entry from Share_Email ("EmailId"), so setEmailGoogle and setEmail never
     * overwrite each other.
     */
    public static final String Share_EmailGoogle = "Email_Google";

    /**
     * This field, like Share_Privacy and Share_Prefix, is not final, so assigning a new string to
     * it at run time changes which entry its getter and setter touch.
     */
    public static String Share_Islogin = "fblogin";
    public static String Share_Privacy = "Privacy";
    public static String Share_Prefix = "Prefix";
    /**
     * Referral list, history and error values are stored as opaque Strings, with "" as the
     * default.
     */
    public static final String Share_RefProductList = "RefProductList";

    public static final String Share_RefHistoryList = "RefHistoryList";
    public static final String Share_RefHistoryError = "RefHistoryError";

    /**
     * Also not final; both product-link getters return "" until their link has been set.
     */
    public static String Share_ProductLink = "ProductLink";
    public static String Share_ProductLink2 = "ProductLink2";
    public static final String Share_State = "State";

    /**
     * Has the same value as Share_IsShowProcess, so setIsShow and setIsShowProcess write one
     * shared entry and whichever call runs last wins.
     */
    public static final String Share_IsShow = "IsShowProcess";

    public static final String Share_RewardPoint = "RewardPoint";
    public static final String Share_RefParentID = "RefParentID";
    public static final String Share_RefCode = "RefCode";
    public static final String Share_ProductBanifit = "RefBenefit";

    /**
     * Both policy counts are ints written by updatePolicyCount; getPolicyCount reads only the
     * remaining count.
     */
    public static final String Share_CurrentPolicyCount = "CurrentPolicyCount";
    public static final String Share_RemainPolicyCount = "RemainPolicyCount";
    public static final String Share_FeatureCount = "FeatureCount";

    public static final String Share_ErrorPolicyNumber = "ErrorPolicyNumber";
    /**
     * Holds an int whose getter defaults to -1.
     */
    public static final String Share_PolicyViewTry = "PolicyViewTry";
    public static final String storeA_CheckPolicyCount = "storeA_CheckPolicyCount";

    /**
     * Name of the preferences file that nearly every method opens in MODE_PRIVATE;
     * checkDataInPreference is the one method that opens a differently named file.
     */
    public static final String PREFERENCES_License = "License";
    /**
     * Overwritten with the Context passed to most setters and to several getters, and it keeps
     * referring to that Context after the call returns.
     */
    public static Context mContext;
    /**
     * Reassigned on almost every call, and each method reads it right after assigning it, so no
     * method depends on an earlier call having set it. getPolicyCount and updatePolicyCount do not
     * touch it.
     */
    public static SharedPreferences sharedpreferences_License;

    /**
     * Stores the flag as a String exactly as given; getIsOTPVerified returns "" until this has
     * been called.
     */
    public static void setIsOTPVerified(Context ctx, String OTPVerified) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_OTPVERIFIED, OTPVerified);
        // commit writes synchronously on the calling thread and returns a boolean success flag,
        // which is discarded here; every setter in this class follows the same pattern.
        editor.commit();
    }

    /**
     * Reads the String written by setPreviousAppVesionCode and returns "" when none has been
     * stored yet.
     */
    public static String getPreviousAppVesionCode(Context baseContext) {
        sharedpreferences_License = baseContext.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(SHARED_PREVIOUS_APP_VERSION_CODE, "");
    }

    public static String getIsOTPVerified(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_OTPVERIFIED, "");
    }

    /**
     * Stores the policy number as text, so leading zeros and formatting are kept as given.
     */
    public static void setPolicyNumber(Context ctx, String PolicyNumber) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_PolicyNumber, PolicyNumber);
        editor.commit();
    }

    public static String getPolicyNumber(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_PolicyNumber, "");
    }

    /**
     * Shares its entry with setIsShow, because Share_IsShowProcess and Share_IsShow are the same
     * string.
     */
    public static void setIsShowProcess(Context ctx, String IsShowProcess) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_IsShowProcess, IsShowProcess);
        editor.commit();
    }

    /**
     * Keeps the account string under "Email_Google", an entry separate from the one behind
     * setEmail and getEmail.
     */
    public static void setEmailGoogle(Context mainActivity, String account) {
        mContext = mainActivity;
        sharedpreferences_License = mainActivity.getSharedPreferences(PreferenceData.PREFERENCES_License,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_EmailGoogle, account);
        editor.commit();
    }

    public static String getEmailGoogle(Context mainActivity) {
        sharedpreferences_License = mainActivity.getSharedPreferences(
                PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(Share_EmailGoogle, "");
    }

    /**
     * The contains check gives the same result as calling getString with a "" default: an absent
     * key yields "" either way.
     */
    public static String getASKMIP(Context ctx) {
        mContext = ctx;
        String value = "";

        // getSharedPreferences
        sharedpreferences_License = ctx.getSharedPreferences(
                PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        // When the key exists but holds a value that is not a String, getString throws
        // ClassCastException instead of returning "".
        if (sharedpreferences_License.contains(Share_AskMip)) {
            value = sharedpreferences_License.getString(Share_AskMip, "");
        }
        return value;
    }

    /**
     * Despite the parameter name, the value goes to the AskMip entry, and the AppType entry read
     * by getShare_AppType is left unchanged.
     */
    public static void setASKMIP(Context mainActivity, String AppType) {
        mContext = mainActivity;
        sharedpreferences_License = mainActivity.getSharedPreferences(
                PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_AskMip, AppType);
        editor.commit();
    }

    public static void setSameMIP(Context ctx, String MIP) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(
                PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_SameMIP, MIP);
        editor.commit();
    }

    /**
     * Returns "" until setSameMIP has stored a value.
     */
    public static String getSameMIP(Context ctx) {
        mContext = ctx;
        String value = "";

        sharedpreferences_License = ctx.getSharedPreferences(
                PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_SameMIP)) {
            value = sharedpreferences_License.getString(Share_SameMIP, "");
        }
        return value;
    }

    /**
     * Writes the same entry as setOpenCount, so the two methods are interchangeable.
     */
    public static void setApplicationOpenCount(Context ctx, int count) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        // Concatenating with "" turns the int into its decimal text: for example, 3 is stored as
        // "3" and -1 as "-1".
        editor.putString(Share_OpenCount, "" + count);
        editor.commit();
    }

    /**
     * Stores the sync flag as a String under "AlreadySync".
     */
    public static void setAlreadyAsync(Context ctx, String Sync) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_AlreadySync, Sync);
        editor.commit();
    }

    /**
     * Overwrites any earlier key; getFCMKey returns "" until one has been stored.
     */
    public static void setFCMKey(Context ctx, String Key) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_FCMKey, Key);
        editor.commit();
    }

    public static String getFCMKey(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(Share_FCMKey, "");
    }

    /**
     * Product code and product name are independent String entries; each getter returns "" when
     * its entry is absent.
     */
    public static void setProductCode(Context ctx, String ProductCode) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_ProductCode, ProductCode);
        editor.commit();
    }

    public static String getProductCode(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_ProductCode, "");
    }

    /**
     * Stores the argument under Share_IsShow, which is the "IsShowProcess" entry, even though the
     * parameter is named IsLicense; it never touches the "IsLic" entry.
     */
    public static void setIsShow(Context ctx, String IsLicense) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_IsShow, IsLicense);
        editor.commit();
    }

    /**
     * Stores the text as given; getIsLicense returns it unchanged, and getIsLicenseCheck converts
     * it to a boolean.
     */
    public static void setIsLicense(Context ctx, String IsLicense) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_IsLicense, IsLicense);
        editor.commit();
    }

    /**
     * Uses putInt, so the value must be read back with getInt, as getVersionCode does, and returns
     * 0 when the entry is absent.
     */
    public static void setVersionCode(Context ctx, int versionCode) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putInt(PreferenceData.Share_VersionCode, versionCode);
        editor.commit();
    }

    /**
     * The link is stored verbatim with no validation; getProductLink returns "" when it has never
     * been set.
     */
    public static void setProductLink(Context ctx, String productLink) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_ProductLink, productLink);
        editor.commit();
    }

    public static String getProductLink(Context ctx) {
        mContext = ctx;
        String Link = "";

        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_ProductLink)) {
            Link = sharedpreferences_License.getString(PreferenceData.Share_ProductLink, "");
        }
        return Link;
    }

    /**
     * Uses its own entry, "ProductLink2", independent of setProductLink.
     */
    public static void setProductLink2(Context main, String str) {
        mContext = main;
        sharedpreferences_License = main.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_ProductLink2, str);
        editor.commit();
    }

    public static String getProductLink2(Context ctx) {
        mContext = ctx;
        String Link = "";

        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_ProductLink2)) {
            Link = sharedpreferences_License.getString(PreferenceData.Share_ProductLink2, "");
        }
        return Link;
    }

    /**
     * The parameter named mContext and the local sharedpreferences_License shadow the static
     * fields, so unlike most methods this one leaves both statics unchanged.
     */
    public static int getPolicyCount(Context mContext) {
        SharedPreferences sharedpreferences_License = mContext.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        // Defaults to 5 when no count has been stored, so a first call on a fresh install returns
        // 5.
        int Remain = sharedpreferences_License.getInt(PreferenceData.Share_RemainPolicyCount, 5);
        return Remain;
    }

    /**
     * Each count is written with its own edit and commit, so a reader running between the two
     * commits sees the new current count together with the old remaining count. For example,
     * updatePolicyCount(ctx, 2, 3) makes getPolicyCount return 3.
     */
    public static void updatePolicyCount(Context ctx, int current, int remain) {
        ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE).edit().putInt(
                PreferenceData.Share_CurrentPolicyCount, current).commit();
        ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE).edit().putInt(
                PreferenceData.Share_RemainPolicyCount, remain).commit();
    }

    /**
     * Returns 0 when setVersionCode has never run.
     */
    public static int getVersionCode(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getInt(PreferenceData.Share_VersionCode, 0);

    }

    /**
     * The date is stored and returned as whatever String setLastUpdateDate received, and no format
     * is checked.
     */
    public static String getLastUpdateDate(Context ctx) {
        mContext = ctx;
        String value = "";
        // getSharedPreferences
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_LastUpdateDate)) {
            value = sharedpreferences_License.getString(Share_LastUpdateDate, "");
        }
        return value;
    }

    /**
     * Returns "" both when no client id was ever stored and when setClientID was passed "0" or
     * "00".
     */
    public static String getClientID(Context ctx) {
        mContext = ctx;
        String value = "";

        // getSharedPreferences
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_ClientId)) {
            value = sharedpreferences_License.getString(Share_ClientId, "");
        }
        return value;
    }

    public static String getName(Context ctx) {
        mContext = ctx;
        String value = "";

        // getSharedPreferences
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_Name)) {
            value = sharedpreferences_License.getString(Share_Name, "");
        }
        return value;
    }

    /**
     * Writes the same entry that setAll fills from its Name argument.
     */
    public static void setName(Context ctx, String Name) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_Name, Name);
        editor.commit();
    }

    public static void setMobile(Context ctx, String Mobile) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_Mobile, Mobile);
        editor.commit();
    }

    /**
     * Returns "" until setMobile or setAll has stored a number.
     */
    public static String getMobile(Context ctx) {
        mContext = ctx;
        String value = "";

        // getSharedPreferences
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_Mobile)) {
            value = sharedpreferences_License.getString(Share_Mobile, "");
        }
        return value;
    }

    /**
     * All five puts share one editor and one commit, so they are applied together. ClientId is
     * stored as given, without the "0"/"00" blanking that setClientID applies.
     */
    public static void setAll(Context ctx, String ClientId, String Name, String Mobile, String Email, String City) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_ClientId, ClientId);
        editor.putString(Share_Name, Name);
        editor.putString(Share_Mobile, Mobile);
        editor.putString(Share_Email, Email);
        editor.putString(Share_City, City);
        editor.commit();
    }

    /**
     * Identical in effect to setApplicationOpenCount: the count is saved as text, for example 10
     * becomes "10".
     */
    public static void setOpenCount(Context ctx, int count) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_OpenCount, "" + count);
        editor.commit();
    }

    /**
     * Writes the "EmailId" entry, which setAll also writes.
     */
    public static void setEmail(Context ctx, String Email) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_Email, Email);
        editor.commit();
    }

    /**
     * A null ClientId throws NullPointerException at the equals call, after mContext has been set
     * but before anything is written.
     */
    public static void setClientID(Context ctx, String ClientId) {
        mContext = ctx;
        String FinalClientId;
        // Only the exact strings "0" and "00" are mapped to ""; for example, "000" and "12" are
        // stored unchanged.
        if (ClientId.equals("0") || ClientId.equals("00")) {
            FinalClientId = "";
        } else {
            FinalClientId = ClientId;
        }
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_ClientId, FinalClientId);
        editor.commit();
    }

    /**
     * Returns "" when the "EmailId" entry is absent.
     */
    public static String getEmail(Context ctx) {
        mContext = ctx;
        String value = "";

        // getSharedPreferences
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_Email)) {
            value = sharedpreferences_License.getString(Share_Email, "");
        }
        return value;
    }

    /**
     * setContact and setGetContact both write this entry with identical code, so either one can
     * supply the value returned here.
     */
    public static String GetContact(Context ctx) {
        mContext = ctx;
        String value = "";

        // getSharedPreferences
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_GetContact)) {
            value = sharedpreferences_License.getString(Share_GetContact, "");
        }
        return value;
    }

    public static void setContact(Context ctx, String Contact) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_GetContact, Contact);
        editor.commit();
    }

    /**
     * Writes the same "City" entry that setAll fills.
     */
    public static void setCity(Context ctx, String mCity) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_City, mCity);
        editor.commit();
    }

    public static String getCity(Context ctx) {
        mContext = ctx;
        String value = "";

        // getSharedPreferences
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_City)) {
            value = sharedpreferences_License.getString(Share_City, "");
        }
        return value;
    }

    /**
     * Overwrites the previous date; no comparison with the earlier value is made.
     */
    public static void setLastUpdateDate(Context ctx, String Date) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_LastUpdateDate, Date);
        editor.commit();
    }

    public static void setGetContact(Context ctx, String Contact) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_GetContact, Contact);
        editor.commit();
    }

    /**
     * Uses key both as the preferences file name and as the entry name, so it reads a file called
     * key rather than the License file. For example, key "Name" opens file "Name" and does not see
     * what setName stored. It also leaves sharedpreferences_License pointing at that file until
     * the next call reassigns it.
     */
    public static String checkDataInPreference(Context ctx, String key) {
        mContext = ctx;
        String value = "";
        sharedpreferences_License = ctx.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(key)) {
            value = sharedpreferences_License.getString(key, "");
        }
        return value;
    }

    /**
     * Returns the raw stored text, or "" when absent, with no interpretation.
     */
    public static String getIsLicense(Context ctx) {
        mContext = ctx;
        String mIsLincese = "";

        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(PreferenceData.Share_IsLicense)) {
            mIsLincese = sharedpreferences_License.getString(PreferenceData.Share_IsLicense, "");
        }
        return mIsLincese;
    }

    /**
     * Trace: stored "TRUE" lower-cases to "true" and returns true; "1" returns true; "yes", "
     * true" with a leading space, or an absent entry ("") returns false.
     */
    public static boolean getIsLicenseCheck(Context ctx) {

        mContext = ctx;
        String mIsLincese = "";
        boolean tempBoolen = false;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);

        if (sharedpreferences_License.contains(PreferenceData.Share_IsLicense)) {
            mIsLincese = sharedpreferences_License.getString(PreferenceData.Share_IsLicense, "");
        }

        // Writes the stored text to logcat at error level on every call, prefixed with "-", so an
        // absent entry logs just "-".
        Log.e("Lic", "-" + mIsLincese);

        // Lower-casing first makes the comparison with "true" case-insensitive; "1" has no
        // letters, so lower-casing does not affect it.
        if (mIsLincese.toLowerCase().equals("true") || mIsLincese.toLowerCase().equals("1")) {
            tempBoolen = true;
        }

        return tempBoolen;
    }

    /**
     * Stores the version as a String under its own key, which is separate from the int entry
     * behind setVersionCode and getVersionCode.
     */
    public static void setPreviousAppVesionCode(Context baseContext, String versionCode) {
        mContext = baseContext;
        sharedpreferences_License = baseContext.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(SHARED_PREVIOUS_APP_VERSION_CODE, versionCode);
        editor.commit();
    }

    /**
     * Overwrites the product name that getProductName returns.
     */
    public static void setProductName(Context ctx, String ProductName) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_ProductName, ProductName);
        editor.commit();
    }

    public static String getProductName(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_ProductName, "");
    }

    /**
     * The bank setters assign sharedpreferences_License before mContext; the order of those two
     * assignments has no effect on what is written.
     */
    public static void setBankName(Context ctx, String BankName) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        mContext = ctx;
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_BankName, BankName);
        editor.commit();
    }

    /**
     * Returns from inside the contains branch, so the trailing return "" runs only when the entry
     * is absent.
     */
    public static String getBankName(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(PreferenceData.Share_BankName)) {
            return sharedpreferences_License.getString(PreferenceData.Share_BankName, "");
        }
        return "";
    }

    /**
     * Stores the account holder name verbatim.
     */
    public static void setBankACName(Context ctx, String BankACName) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        mContext = ctx;
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_BankACName, BankACName);
        editor.commit();
    }

    public static String getBankACName(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(PreferenceData.Share_BankACName)) {
            return sharedpreferences_License.getString(PreferenceData.Share_BankACName, "");
        }
        return "";
    }

    /**
     * The account type is free text, and no set of allowed values is enforced.
     */
    public static void setBankACType(Context ctx, String BankACType) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        mContext = ctx;
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_BankACType, BankACType);
        editor.commit();
    }

    public static String getBankACType(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(PreferenceData.Share_BankACType)) {
            return sharedpreferences_License.getString(PreferenceData.Share_BankACType, "");
        }
        return "";
    }

    /**
     * Keeping the account number as a String preserves leading zeros that a numeric type would
     * drop.
     */
    public static void setBankACNumber(Context ctx, String BankACNo) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        mContext = ctx;
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_BankACNumber, BankACNo);
        editor.commit();
    }

    public static String getBankACNumber(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(PreferenceData.Share_BankACNumber)) {
            return sharedpreferences_License.getString(PreferenceData.Share_BankACNumber, "");
        }
        return "";
    }

    /**
     * Stored exactly as given; no format check is applied.
     */
    public static void setBankIFSC(Context ctx, String BankIFSC) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        mContext = ctx;
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_BankIFSC, BankIFSC);
        editor.commit();
    }

    public static String getBankIFSC(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(PreferenceData.Share_BankIFSC)) {
            return sharedpreferences_License.getString(PreferenceData.Share_BankIFSC, "");
        }
        return "";
    }

    /**
     * Writes the "BankBranch" entry, which getBankBranch returns or "" when absent.
     */
    public static void setBankBranch(Context ctx, String BankBranch) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        mContext = ctx;
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_BankBranch, BankBranch);
        editor.commit();
    }

    public static String getBankBranch(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(PreferenceData.Share_BankBranch)) {
            return sharedpreferences_License.getString(PreferenceData.Share_BankBranch, "");
        }
        return "";
    }

    /**
     * Notes are free text with no length limit applied here.
     */
    public static void setBankNotes(Context ctx, String BankNotes) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        mContext = ctx;
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_BankNotes, BankNotes);
        editor.commit();
    }

    public static String getBankNotes(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(PreferenceData.Share_BankNotes)) {
            return sharedpreferences_License.getString(PreferenceData.Share_BankNotes, "");
        }
        return "";
    }

    /**
     * Reads a boolean, false by default; if this entry were written with another type, getBoolean
     * would throw ClassCastException.
     */
    public static boolean getIsRated(Context ctx) {
        boolean isRated = false;
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);

        if (sharedpreferences_License.contains(SHARED_ISRATEDAPP)) {
            isRated = sharedpreferences_License.getBoolean(SHARED_ISRATEDAPP, false);
        }
        return isRated;
    }

    /**
     * Persists the flag with putBoolean, matching the getBoolean read in getIsRated.
     */
    public static void setIsRated(Context ctx, boolean isRated) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putBoolean(SHARED_ISRATEDAPP, isRated);
        editor.commit();
    }

    /**
     * Returns 0 on first use; this int entry is independent of the String "OpenCount" entry.
     */
    public static int getRateScreenOpenCount(Context ctx) {
        int rateAppScreenOpenCount = 0;
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);

        if (sharedpreferences_License.contains(SHARED_RATINGSCREENOPENCOUNT)) {
            rateAppScreenOpenCount = sharedpreferences_License.getInt(SHARED_RATINGSCREENOPENCOUNT, 0);
        }
        return rateAppScreenOpenCount;
    }

    /**
     * Stores the given count as is; incrementing it takes a get followed by a set, and that pair
     * is not atomic when two callers run at once.
     */
    public static void setRateScreenOpenCount(Context ctx, int screenOpenCount) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putInt(SHARED_RATINGSCREENOPENCOUNT, screenOpenCount);
        editor.commit();
    }

    /**
     * Paired with getShare_ClientType, which returns "" until this has run.
     */
    public static void setIsShare_ClientType(Context ctx, String ClientType) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_ClientType, ClientType);
        editor.commit();
    }

    /**
     * Paired with getAdType, which returns "without" until this has run.
     */
    public static void setAdType(Context ctx, String AdType) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_AdType, AdType);
        editor.commit();
    }

    /**
     * The "without" default means an absent entry is indistinguishable from one explicitly set to
     * "without".
     */
    public static String getAdType(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_AdType, "without");
    }

    public static String getShare_ClientType(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_ClientType, "");
    }

    /**
     * Paired with getShare_Code, which returns "" by default.
     */
    public static void setIsShare_Code(Context ctx, String Code) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_Code, Code);
        editor.commit();
    }

    public static String getShare_Code(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_Code, "");
    }

    public static void setIsShare_AppType(Context ctx, String Type) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_AppType, Type);
        editor.commit();
    }

    /**
     * Defaults to "NON-LIC", so callers get that value until setIsShare_AppType runs.
     */
    public static String getShare_AppType(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_AppType, "NON-LIC");
    }

    /**
     * Despite the parameter name Code, the value goes into the "State" entry.
     */
    public static void setShare_State(Context ctx, String Code) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_State, Code);
        editor.commit();
    }

    public static String getShare_State(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_State, "");
    }

    /**
     * Despite the parameter name Code, the value goes into the "Designation" entry.
     */
    public static void setShare_Designation(Context ctx, String Code) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_Designation, Code);
        editor.commit();
    }

    public static String getShare_Designation(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_Designation, "");
    }

    /**
     * Stores text under "ErrorPolicyNumber", separate from the entry behind setPolicyNumber.
     */
    public static void setErrorPolicyNumber(Context ctx, String PolicyNumber) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_ErrorPolicyNumber, PolicyNumber);
        editor.commit();
    }

    /**
     * Uses the literal "RetryClick" rather than a constant, so this string must stay identical to
     * the one in setRetryClick; the default is 0.
     */
    public static int getRetryClick(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License,
                Context.MODE_PRIVATE);
        return sharedpreferences_License.getInt("RetryClick", 0);
    }

    public static void setRetryClick(Context ctx, int Retry) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PREFERENCES_License,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putInt("RetryClick", Retry);
        editor.commit();
    }

    public static String getErrorPolicyNumber(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_ErrorPolicyNumber, "");
    }

    /**
     * Stored as an int, and getPolicyViewTry reads it with getInt.
     */
    public static void setPolicyViewTry(Context ctx, int Count) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putInt(PreferenceData.Share_PolicyViewTry, Count);
        editor.commit();
    }

    /**
     * The -1 default lets callers tell a never-set count apart from a stored 0.
     */
    public static int getPolicyViewTry(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getInt(PreferenceData.Share_PolicyViewTry, -1);
    }

    /**
     * Returns "" until setDemoDate has stored a date string.
     */
    public static String getDemoDate(Context ctx) {
        mContext = ctx;
        String value = "";
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        if (sharedpreferences_License.contains(Share_DemoDate)) {
            value = sharedpreferences_License.getString(Share_DemoDate, "");
        }
        return value;
    }

    public static void setDemoDate(Context ctx, String DemoDate) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(Share_DemoDate, DemoDate);
        editor.commit();
    }

    /**
     * Returns "" until Set_RefCode has run.
     */
    public static String getRefCode(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_RefCode, "");
    }

    public static void Set_RefCode(Context ctx, String RefCode) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_RefCode, RefCode);
        editor.commit();
    }

    /**
     * Returns "" until Set_RefParentID has run.
     */
    public static String getRefParentID(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_RefParentID, "");
    }

    public static void Set_RefParentID(Context ctx, String RefParentID) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_RefParentID, RefParentID);
        editor.commit();
    }

    /**
     * Reward points are stored as a String, not a number, so callers must parse them before doing
     * arithmetic.
     */
    public static void Set_RewardPoint(Context ctx, String RewardPoint) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_RewardPoint, RewardPoint);
        editor.commit();
    }

    /**
     * Defaults to the text "0", so parsing the result of a first call yields zero.
     */
    public static String getRewardPoint(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_RewardPoint, "0");
    }

    /**
     * Stores the whole list as one String; whatever encoding the caller used is kept as given.
     */
    public static void Set_RefProductList(Context ctx, String value) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_RefProductList, value);
        editor.commit();
    }

    public static String getRefProductList(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_RefProductList, "");
    }

    /**
     * Replaces the previously stored history in full; nothing is appended.
     */
    public static void Set_RefHistoryList(Context ctx, String value) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_RefHistoryList, value);
        editor.commit();
    }

    public static String getRefHistoryList(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_RefHistoryList, "");
    }

    /**
     * Each call overwrites the last stored error text.
     */
    public static void Set_RefHistoryError(Context ctx, String value) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_RefHistoryError, value);
        editor.commit();
    }

    public static String getRefHistoryError(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_RefHistoryError, "");
    }

    /**
     * Writes to the "RefBenefit" entry named by Share_ProductBanifit.
     */
    public static void SetProductBanifit(Context ctx, String value) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_ProductBanifit, value);
        editor.commit();
    }

    public static String getProductBanifit(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_ProductBanifit, "");
    }

    /**
     * Stored with putBoolean; getShare_Privacy returns false until this runs.
     */
    public static void setShare_Privacy(Context ctx, boolean TF) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putBoolean(PreferenceData.Share_Privacy, TF);
        editor.commit();
    }

    /**
     * Reads the "fblogin" entry, or whatever Share_Islogin holds at call time, with false as the
     * default.
     */
    public static boolean getIsFbLogin(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getBoolean(PreferenceData.Share_Islogin, false);
    }

    public static void setIsFbLogin(Context ctx, boolean TF) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putBoolean(PreferenceData.Share_Islogin, TF);
        editor.commit();
    }

    public static boolean getShare_Privacy(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getBoolean(PreferenceData.Share_Privacy, false);
    }

    /**
     * Overwrites the prefix that getShare_Prefix returns.
     */
    public static void setShare_Prefix(Context ctx, String p) {
        mContext = ctx;
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_License.edit();
        editor.putString(PreferenceData.Share_Prefix, p);
        editor.commit();
    }

    /**
     * Returns "91" when no prefix has been stored.
     */
    public static String getShare_Prefix(Context ctx) {
        sharedpreferences_License = ctx.getSharedPreferences(PreferenceData.PREFERENCES_License, Context.MODE_PRIVATE);
        return sharedpreferences_License.getString(PreferenceData.Share_Prefix, "91");
    }

}
