/*
 * Keeps the signed-in user's profile, order and pay values as one process-wide instance. It is
 * loaded lazily from FileUtils under TAG and saved back only by writeToCache, reset or clearCache.
 * setUserInfo copies the profile fields from a UserEntity, while the order and pay fields are
 * filled one by one through their setters.
 */
package com.torvelix.droid.model;

import com.torvelix.droid.model.entity.UserEntity;
import com.torvelix.droid.util.FileUtils;

import java.io.Serializable;

/**
 * 用户相关Model
 */

public class UserModel implements Serializable {

    /**
     * Storage key shared by getInstance and every save in this class.
     */
    public static final String TAG = "user_object";

    private static UserModel instance;

    private String usernmae;
    private String uid;
    private String orderId;
    private String payType;
    private String PayStatus;
    private String sn;
    private String wxType;
    private String phone;
    private String nickname;
    private String avatar;
    private String pubgName;
    private int pageNum;

    /**
     * The first call reads the stored object; on null it creates and saves an empty UserModel. The
     * cast throws ClassCastException if something else is stored under TAG.
     */
    public static UserModel getInstance() {
        if (instance == null) {
            synchronized (UserModel.class) {
                Object obj = FileUtils.readObject(TAG);
                if (obj == null) {
                    obj = new UserModel();
                    FileUtils.saveObject(TAG, obj);
                }
                instance = (UserModel) obj;
            }
        }

        return instance;
    }

    /**
     * Has the same effect as clearCache.
     */
    public void reset(){
        clearData();
        FileUtils.saveObject(TAG, this);
    }

    /**
     * Clears all twelve fields, including orderId, payType, PayStatus, sn and wxType, which
     * setUserInfo never sets; pageNum goes back to 0.
     */
    private void clearData(){
        usernmae = null;
        nickname = null;
        uid = null;
        orderId = null;
        payType = null;
        PayStatus = null;
        sn = null;
        wxType = null;
        phone = null;
        avatar = null;
        pubgName = null;
        pageNum = 0;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Overwrites six profile fields with whatever the entity's getters return, null included, and
     * leaves the order fields and pageNum alone. Nothing is saved here, so follow with
     * writeToCache to persist. A null entity throws NullPointerException.
     */
    public void setUserInfo(UserEntity entity){
        pubgName = entity.getPubgName();
        usernmae = entity.getUsername();
        nickname = entity.getNickName();
        avatar = entity.getAvatar();
        uid = entity.getUid();
        phone = entity.getPhone();
    }

    public String getPubgName() {
        return pubgName;
    }

    public void setPubgName(String pubgName) {
        this.pubgName = pubgName;
    }

    public void clearCache() {
        clearData();
        FileUtils.saveObject(TAG, this);
    }

    public void writeToCache() {
        FileUtils.saveObject(TAG, this);
    }

    public String getUsernmae() {
        return usernmae;
    }

    public void setUsernmae(String usernmae) {
        this.usernmae = usernmae;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(String payStatus) {
        PayStatus = payStatus;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getWxType() {
        return wxType;
    }

    public void setWxType(String wxType) {
        this.wxType = wxType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
