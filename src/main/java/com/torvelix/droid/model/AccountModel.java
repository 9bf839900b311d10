/*
 * Holds the login and registration state of the current account as one process-wide instance, kept
 * in storage by FileUtils under the key in TAG. getInstance loads it lazily on first call. The
 * setters change only the in-memory copy, and nothing reaches storage until writeToCache, reset or
 * clearCache saves the whole object again.
 */
package com.torvelix.droid.model;

import com.torvelix.droid.model.entity.TokenEntity;
import com.torvelix.droid.util.FileUtils;

import java.io.Serializable;

/**
 * 账号相关Model
 */

public class AccountModel implements Serializable, Cloneable {

    /**
     * Storage key used by getInstance and by every save in this class; changing it leaves earlier
     * stored account data unread by this code.
     */
    public static final String TAG = "account_object";

    /**
     * Null until the first getInstance call fills it, either from storage or with a new blank
     * object.
     */
    private static AccountModel instance;

    private int loginType;        //登录类型
    private String loginName;     //登录用户标识
    private String loginPwd;      //登录密码
    private String sessionId;
    private String mBindID;

    private int isRegist;
    private String registTime;
    private String registName;
    private String radiusPrefix;
    private String agreement;

    private int isPhone;

    private TokenEntity tokenEntity;

    /**
     * On first use, asks FileUtils.readObject for the object under TAG. If that yields null, a
     * blank AccountModel is created and saved at once, so storage and memory match. Later calls
     * return the cached instance without touching storage. The cast throws ClassCastException if
     * anything other than an AccountModel is stored under TAG.
     */
    public static AccountModel getInstance() {
        if (instance == null) {
            synchronized (AccountModel.class) {
                Object obj = FileUtils.readObject(TAG);
                if (obj == null) {
                    obj = new AccountModel();
                    FileUtils.saveObject(TAG, obj);
                }
                instance = (AccountModel) obj;
            }
        }

        return instance;
    }

    /**
     * Saves the whole object under TAG; call it after using the setters, since they only change
     * memory.
     */
    public void writeToCache() {
        FileUtils.saveObject(TAG, this);
    }

    /**
     * Has the same effect as clearCache: it blanks the fields, then saves the blank state, so a
     * later load from storage sees it too.
     */
    public void reset(){
        clearData();
        FileUtils.saveObject(TAG, this);
    }

    public void clearCache() {
        clearData();
        FileUtils.saveObject(TAG, this);
    }

    /**
     * Ints go back to 0 and the other fields to null, except mBindID, which keeps its value
     * through reset and clearCache.
     */
    private void clearData() {
        loginType = 0;
        loginName = null;
        loginPwd = null;
        sessionId = null;
        isRegist = 0;
        registTime = null;
        registName = null;
        radiusPrefix = null;
        agreement = null;
        isPhone = 0;
        tokenEntity = null;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getmBindID() {
        return mBindID;
    }

    public void setmBindID(String mBindID) {
        this.mBindID = mBindID;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getIsRegist() {
        return isRegist;
    }

    public void setIsRegist(int isRegist) {
        this.isRegist = isRegist;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public String getRegistName() {
        return registName;
    }

    public void setRegistName(String registName) {
        this.registName = registName;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(int isPhone) {
        this.isPhone = isPhone;
    }

    public String getRadiusPrefix() {
        return radiusPrefix;
    }

    public void setRadiusPrefix(String radiusPrefix) {
        this.radiusPrefix = radiusPrefix;
    }

    public String getAgreement() {
        return agreement;
    }

    public TokenEntity getTokenEntity() {
        return tokenEntity;
    }

    public void setTokenEntity(TokenEntity tokenEntity) {
        this.tokenEntity = tokenEntity;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }
}
