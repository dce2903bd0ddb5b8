/*
 * Keeps login and app state in one private SharedPreferences file named by SP_NAME, through a
 * single shared instance. The first Context given to getInstance is kept, and later calls return
 * the same instance and ignore their argument. Each getter reads through a SharedPreferences that
 * is opened once and cached. Each setter writes one key through a shared Editor and commits it at
 * once, returning commit's success flag. clearInfo removes the account-related keys in one commit
 * and leaves the token, version, apk url, splash, guide, ad and notice keys as they were.
 */
package com.quadaren.auction.utils.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadaren.auction.utils.Utils;

public class SPManager {
    private static SPManager sInstance;

    private Context mContext;
    private SharedPreferences sp;
    private SharedPreferences.Editor mEditor;
    private static final String SP_NAME = "auction";
    private static final String IS_INIT = "is_init";
    private static final String USER_NAME = "username";
    private static final String PASSWORD = "password";
    private static final String IS_LOGIN = "islogin";
    private static final String TOKEN = "token";
    private static final String ID = "id";
    private static final String NEW_MESSAGE_COUNT = "new_message_count";
    private static final String HTTP_VERSION_CODE = "http_version_code";
    private static final String HTTP_APK_URL = "http_apk_url";
    private static final String SPLASH_IMG = "splash_img";
    private static final String SHOW_GUIDE = "show_guide";
    private static final String USER_ID = "user_id";
    private static final String SUSPENSION_AD = "suspension_ad";
    private static final String SHOW_NO_BAOPEI = "show_no_baopei";

    private SPManager(Context context) {
        this.mContext = context;
    }

    /**
     * The instance is created on the first call only, so the Context passed here is ignored from
     * then on.
     */
    public static SPManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SPManager(context);
        }
        return sInstance;
    }

    /**
     * Opens the file on first use and reuses it afterwards; MODE_PRIVATE limits access to this
     * app.
     */
    private SharedPreferences getSharedPreferences() {
        if (sp == null) {
            sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * A single Editor is created and shared by every setter; each setter commits straight away, so
     * no edit stays pending between calls.
     */
    private SharedPreferences.Editor getEditor() {
        if (mEditor == null) {
            mEditor = getSharedPreferences().edit();
        }
        return mEditor;
    }

    /**
     * 清空用户信息
     */
    public boolean clearInfo() {
        // IS_INIT is removed here too, so isInit falls back to its default of true after this
        // call; TOKEN and the other app-level keys are not removed.
        SharedPreferences.Editor editor = getEditor();
        editor.remove(IS_INIT);
        editor.remove(USER_NAME);
        editor.remove(PASSWORD);
        editor.remove(IS_LOGIN);
        editor.remove(NEW_MESSAGE_COUNT);
        editor.remove(ID);
        editor.remove(USER_ID);
        return editor.commit();
    }

    public String getUserId() {
        // Returns an empty string when no id was ever stored or after clearInfo.
        return getSharedPreferences().getString(USER_ID, "");
    }

    public boolean setUserId(String userId) {
        return getEditor().putString(USER_ID, userId).commit();
    }

    public String getUserName() {
        return getSharedPreferences().getString(USER_NAME, "");
    }

    public boolean setUserName(String name) {
        return getEditor().putString(USER_NAME, name).commit();
    }

    /**
     * Returns whatever setPassword stored, which is the digest rather than the text that was
     * passed in.
     */
    public String getPassword() {
        return getSharedPreferences().getString(PASSWORD, "");
    }

    /**
     * Keeps only the MD5 form that login sends, never the password itself.
     */
    public boolean setPassword(String password) {
        return getEditor().putString(PASSWORD, Utils.stringToMD5(password)).commit();
    }

    public boolean isLogin() {
        return getSharedPreferences().getBoolean(IS_LOGIN, false);
    }

    public boolean setIsLogin(boolean isLogin) {
        return getEditor().putBoolean(IS_LOGIN, isLogin).commit();
    }

    public String getToken() {
        return getSharedPreferences().getString(TOKEN, "");
    }

    public boolean setToken(String token) {
        return getEditor().putString(TOKEN, token).commit();
    }

    public int getId() {
        // -1 means no id is stored, either because none was ever written or because clearInfo
        // removed it.
        return getSharedPreferences().getInt(ID, -1);
    }

    public boolean setId(int id) {
        return getEditor().putInt(ID, id).commit();
    }

    public int getNewMessageCount() {
        // Returns 0 when nothing is stored, which is also the value after clearInfo.
        return getSharedPreferences().getInt(NEW_MESSAGE_COUNT, 0);
    }

    public boolean setNewMessageCount(int newMessageCount) {
        return getEditor().putInt(NEW_MESSAGE_COUNT, newMessageCount).commit();
    }

    public int getHttpVersionCode() {
        // Returns 0 until a version code has been written.
        return getSharedPreferences().getInt(HTTP_VERSION_CODE, 0);
    }

    public boolean setHttpVersionCode(int versionCode) {
        return getEditor().putInt(HTTP_VERSION_CODE, versionCode).commit();
    }

    public String getHttpApkUrl() {
        return getSharedPreferences().getString(HTTP_APK_URL, "");
    }

    public boolean setHttpApkUrl(String apkUrl) {
        return getEditor().putString(HTTP_APK_URL, apkUrl).commit();
    }

    public String getSplashImg() {
        return getSharedPreferences().getString(SPLASH_IMG, "");
    }

    public boolean setSplashImg(String splashImg) {
        return getEditor().putString(SPLASH_IMG, splashImg).commit();
    }

    public boolean hasShowGuide() {
        return getSharedPreferences().getBoolean(SHOW_GUIDE, false);
    }

    public boolean setShowGuide(boolean hasShow) {
        return getEditor().putBoolean(SHOW_GUIDE, hasShow).commit();
    }

    public String getSuspensionAd() {
        return getSharedPreferences().getString(SUSPENSION_AD, "");
    }

    public boolean setSuspensionAd(String suspensionAd) {
        return getEditor().putString(SUSPENSION_AD, suspensionAd).commit();
    }

    public boolean needShowNoBaopei() {
        // Defaults to false, so the notice stays hidden until setShowNoBaopei(true) has been
        // written.
        return getSharedPreferences().getBoolean(SHOW_NO_BAOPEI, false);
    }

    public boolean setShowNoBaopei(boolean needShow) {
        return getEditor().putBoolean(SHOW_NO_BAOPEI, needShow).commit();
    }

    public boolean isInit() {
        // Unlike the other flags this defaults to true, so a new store or one emptied by clearInfo
        // reports true until setInit(false) is written.
        return getSharedPreferences().getBoolean(IS_INIT, true);
    }

    public boolean setInit(boolean isInit) {
        return getEditor().putBoolean(IS_INIT, isInit).commit();
    }
}
