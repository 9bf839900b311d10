/*
 * Wraps the account endpoints: startup init, registration, login by password or by device code,
 * verification codes, setting and resetting passwords, announcements, profile edits and upload
 * authorization. The last argument to HttpRequests picks the headers. It is false, meaning
 * anonymous headers, for every call up to and including resetPassword. The profile, about and
 * upload-auth calls pass true for user headers. init and deviceCodeLogin post with no body at all;
 * the rest post a JSON object built from a string map.
 */
package com.torvelix.droid.api;

import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.AboutEntity;
import com.torvelix.droid.model.entity.InitEntity;
import com.torvelix.droid.model.entity.SessionIdEntity;
import com.torvelix.droid.model.entity.SettingMessageEntity;
import com.torvelix.droid.model.entity.UploadEntity;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.request.HttpRequests;

import java.util.HashMap;
import java.util.Map;

public class UserApi {

    /**
     * The paths use mixed prefixes, and each is appended to the base URL exactly as written.
     */
    private static final String REG_URL = "app/users/reg";
    private static final String LOGIN_URL = "app/users/login";
    private static final String DEVICE_LOGIN_URL = "api/account/device_code_login";
    private static final String INIT_URL = "api/system/init";
    private static final String OSS_AUTH_URL = "app/Upload/oss_auth";
    private static final String ANNOUNCEMENT_URL = "core/system/announcement";
    private static final String PHONE_CODE_URL = "core/verify/get_phone_code";
    private static final String SET_PASSWORD_URL = "app/users/set_password";
    private static final String RESET_PASSWORD_BEFORE_URL = "app/users/reset_password_before";
    private static final String RESET_PASSWORD_URL = "app/users/reset_password";
    /**
     * Paths are sent verbatim, so their spelling must match the server routes.
     */
    private static final String ALERT_NAME_URL = "app/users/alert_name";
    private static final String ALERT_PASSWORD_URL = "app/users/alert_password";
    private static final String ABOUT_US_URL = "core/other/about_us";
    private static final String ALERT_AVATAR_URL = "app/users/alert_avatar";

    /**
     * 初始化（匿名请求）
     * @param callback 回执
     */
    public static void init(ResultCallback<BaseResponse<InitEntity>> callback, Object tag){
        // Uses post rather than postJson, so no body is sent, only the anonymous headers.
        HttpRequests.post(INIT_URL, callback, tag, false);
    }

    /**
     * 注册
     * @param username 账户名/手机号
     * @param code 验证码
     * @param callback 回执
     * @param tag 标识 用于取消网络请求
     */
    public static void register(String username,String code, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        // The registration body holds only username and code; setPassword sends the password on
        // its own, with no username.
        map.put("username", username);
        map.put("code", code);
        HttpRequests.postJson(REG_URL, map, callback, tag, false);
    }

    /**
     * 设置密码
     * @param callback 回执
     * @param tag 标识 用于取消网络请求
     */
    public static void setPassword(String password,ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        HttpRequests.postJson(SET_PASSWORD_URL, map, callback, tag,false);
    }

    /**
     * 登录
     * @param username 账户名/手机号
     * @param password 密码
     * @param callback 回执
     * @param tag 标识 用于取消网络请求
     */
    public static void login(String username, String password, ResultCallback<BaseResponse<SessionIdEntity>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        // Insertion order does not matter; the JSON object built from a HashMap has no fixed field
        // order.
        map.put("password", password);
        map.put("username", username);
        // The reply is parsed into SessionIdEntity inside BaseResponse.
        HttpRequests.postJson(LOGIN_URL, map, callback, tag,false);
    }

    /**
     * 通过设备码登录
     * @param callback 回执
     * @param tag 标识 用于取消网络请求
     */
    public static void deviceCodeLogin(ResultCallback<BaseResponse<SessionIdEntity>> callback,Object tag){
        // Like init, sends no body; the reply type is the same as login's.
        HttpRequests.post(DEVICE_LOGIN_URL,callback,tag,false);
    }

    /**
     * 获取公告
     * @param page
     * @param callback
     * @param tag
     */
    public static void getAnnouncement(String page,ResultCallback<BaseResponse<SettingMessageEntity>> callback,Object tag){
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        // Announcements are fetched with anonymous headers, and page is passed as a string.
        HttpRequests.postJson(ANNOUNCEMENT_URL, map, callback, tag,false);
    }

    /**
     * 发送验证码
     */
    public static void getPhoneCode(String acount,String verify,String type,ResultCallback<BaseResponse<Void>> callback,Object tag){
        Map<String, String> map = new HashMap<>();
        // acount goes out as "account", while resetPasswordBefore sends its acount as "username".
        map.put("account", acount);
        map.put("verify", verify);
        // type is forwarded as given; its allowed values are not checked here.
        map.put("type", type);
        HttpRequests.postJson(PHONE_CODE_URL, map, callback, tag,false);
    }

    /**
     * 重置密码 初步认证信息
     * @param acount
     * @param code
     * @param callback
     * @param tag
     */
    public static void resetPasswordBefore(String acount,String code,ResultCallback<BaseResponse<Void>> callback,Object tag){
        Map<String, String> map = new HashMap<>();
        // Sends username and code together under anonymous headers.
        map.put("username", acount);
        map.put("code", code);
        HttpRequests.postJson(RESET_PASSWORD_BEFORE_URL, map, callback, tag,false);
    }

    /**
     * 重置密码
     * @param newPassword
     * @param callback
     * @param tag
     */
    public static void resetPassword(String newPassword,ResultCallback<BaseResponse<Void>> callback,Object tag){
        Map<String, String> map = new HashMap<>();
        // The body holds only "password", the same key setPassword uses, but on a different path.
        map.put("password", newPassword);
        HttpRequests.postJson(RESET_PASSWORD_URL, map,callback, tag,false);
    }

    /**
     * 修改昵称
     * @param nickName
     * @param callback
     * @param tag
     */
    public static void alterName(String nickName, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String,String> map = new HashMap<>();
        map.put("name",nickName);
        HttpRequests.postJson(ALERT_NAME_URL,map,callback,tag,true);
    }

    /**
     * 修改密码
     * @param oldPassword
     * @param newPassword
     * @param callback
     * @param tag
     */
    public static void alterPassword(String oldPassword, String newPassword, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String,String> map = new HashMap<>();
        map.put("old_password",oldPassword);
        // Both passwords are sent in the JSON body, under old_password and new_password.
        map.put("new_password",newPassword);
        HttpRequests.postJson(ALERT_PASSWORD_URL,map,callback,tag,true);
    }

    /**
     * 关于我们
     * @param callback
     * @param tag
     */
    public static void getAboutUs( ResultCallback<BaseResponse<AboutEntity>> callback, Object tag) {
        // An empty map yields a {} body; the reply is parsed into AboutEntity.
        HttpRequests.postJson(ABOUT_US_URL,new HashMap<String, String>(),callback,tag,true);
    }

    /**
     * 获取oss鉴权
     * @param callback
     * @param tag
     */
    public static void getOssAuth( ResultCallback<BaseResponse<UploadEntity>> callback, Object tag) {
        // Same empty-body pattern; the reply is parsed into UploadEntity.
        HttpRequests.postJson(OSS_AUTH_URL,new HashMap<String, String>(),callback,tag,true);
    }

    /**
     * 修改头像
     * @param avatarUrl
     * @param callback
     * @param tag
     */
    public static void alterAvatar(String avatarUrl, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String,String> map = new HashMap<>();
        // avatarUrl is sent under the key "avatar".
        map.put("avatar",avatarUrl);
        HttpRequests.postJson(ALERT_AVATAR_URL,map,callback,tag,true);
    }
}
