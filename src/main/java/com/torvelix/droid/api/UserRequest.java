/*
 * Sends account requests: reading user and business info and the about text, binding an account,
 * changing the nickname or password, listing activities, clearing a session, checking for updates
 * and handling unread message counts. Methods with no inputs mostly use the parameterless
 * HttpRequests.post, while those with arguments build a string map and call postJson. Every call
 * passes true as the final flag along with a String tag, and responses arrive only through the
 * typed ResultCallback.
 */
package com.torvelix.droid.api;

import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.AboutEntity;
import com.torvelix.droid.model.entity.ActivityEntity;
import com.torvelix.droid.model.entity.UnMessageNum;
import com.torvelix.droid.model.entity.UpdateEntity;
import com.torvelix.droid.model.entity.UserBus;
import com.torvelix.droid.model.entity.UserEntity;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.request.HttpRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息相关服务
 */
public class UserRequest {

    private static final String modifyNicknamePath = "api/account/modify_nickname";
    private static final String userBusPath = "api/account/get_user_bus";
    private static final String aboutPath = "api/other/about";
    private static final String userInfoPath = "api/account/get_info";
    private static final String bindPath = "api/account/bind";
    private static final String changePassPath = "api/account/change_pass";
    private static final String setNewPasswordPath = "api/account/set_new_password";
    private static final String activePath = "api/server/get_active";
    private static final String clearSessionPath = "api/account/clear_session";
    // 工单相关接口
    private static final String workorderListPath = "api/workorder/get_list";
    private static final String workorderCategoryPath = "api/workorder/category";
    private static final String workorderSendPath = "api/workorder/send";
    private static final String workorderReplyPath = "api/workorder/reply";
    private static final String workorderDetailPath = "api/workorder/detail";
    private static final String workorderSetReadPath = "api/workorder/set_read";
    private static final String workorderClosePath = "api/workorder/close";
    private static final String workorderScorePath = "api/workorder/score";
    private static final String checkUpdatePath = "api/client/check_update";
    // 消息推送
    private static final String unreadNumPath = "api/msg/get_unread_num";
    private static final String setAllReadPath = "api/msg/set_msg_all_read";


    /**
     * 获取用户业务信息
     */
    public static void getUserBus(ResultCallback<BaseResponse<UserBus>> callback, String tag) {
        // No map is built; the parameterless post overload is used because the request has no
        // caller inputs.
        HttpRequests.post(userBusPath, callback, tag, true);
    }

    /**
     * 绑定账号
     * @param account    账号
     * @param password   密码
     * @param username    用户名
     */
    public static void bindAccount(String account, String password, String username, String code, ResultCallback<BaseResponse<Void>> callback, String tag) {
        // code is sent alongside account, password and username; this method does not validate or
        // hash any of them before posting.
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("username", username);
        params.put("code", code);
        HttpRequests.postJson(bindPath, params, callback, tag, true);
    }


    /**
     * 获取用户信息
     */
    public static void getUserInfo(ResultCallback<BaseResponse<UserEntity>> callback, String tag) {
        HttpRequests.post(userInfoPath, callback, tag, true);

    }

    /**
     * 获取关于信息
     */
    public static void getAbout(ResultCallback<BaseResponse<AboutEntity>> callback, String tag) {
        HttpRequests.post(aboutPath, callback, tag, true);

    }


    /**
     * 修改昵称
     */
    public static void modifyNickname(String nickName, ResultCallback<BaseResponse<Void>> callback, String tag) {
        Map<String, String> params = new HashMap<>();
        // The map key is nick_name, even though the Java parameter is nickName.
        params.put("nick_name", nickName);
        HttpRequests.postJson(modifyNicknamePath, params, callback, tag, true);
    }



    /**
     * 修改密码
     * @param newPassword 新密码
     * @param password    原始密码
     * @param verify      确认密码
     */

    public static void changePassword(String newPassword, String password, String verify, ResultCallback<BaseResponse<Void>> callback, String tag) {
        Map<String, String> params = new HashMap<>();
        // All three values are sent as given, and nothing here compares newPassword with verify,
        // so a caller who wants a local match check must make it first.
        params.put("new_password", newPassword);
        params.put("password", password);
        params.put("verify", verify);
        HttpRequests.postJson(changePassPath, params, callback, tag, true);
    }


    /**
     * 设置新密码
     * @param password 密码
     */
    public static void setNewPassword(String password, ResultCallback<BaseResponse<Void>> callback, String tag) {
        Map<String, String> params = new HashMap<>();
        // Unlike changePassword, only the new password is sent, with no current-password field.
        params.put("password", password);
        HttpRequests.postJson(setNewPasswordPath, params, callback, tag, true);
    }


    /**
     * 获取活动列表
     */
    public static void getActiveServers(ResultCallback<BaseResponse<List<ActivityEntity>>> callback, String tag) {
        // This no-input call goes through postJson with an empty map, whereas the other no-input
        // calls here use the parameterless post.
        HttpRequests.postJson(activePath, new HashMap<>() , callback, tag, true);
    }


    /**
     * 清除会话
     */
    public static void clearSession(String session_id, String username, ResultCallback<BaseResponse<Void>> callback, String tag) {

        Map<String, String> params = new HashMap<>();
        // Both session_id and username are sent, so the caller must hold both values when clearing
        // a session.
        params.put("session_id", session_id);
        params.put("username", username);
        HttpRequests.postJson(clearSessionPath, params, callback, tag, true);
    }



    /**
     * 检查更新
     */
    public static void checkUpdate(Map<String, String> params, ResultCallback<BaseResponse<UpdateEntity>> callback, String tag) {
        // The caller supplies the whole parameter map, which is passed on with no keys added here.
        HttpRequests.postJson(checkUpdatePath, params, callback, tag, true);
    }


    /**
     * 获取消息未读数量
     */

    public static void getUnreadNum(ResultCallback<BaseResponse<UnMessageNum>> callback, String tag) {
        // getUnreadNum and setAllMessagesRead take no inputs and use the parameterless post; the
        // count endpoint returns an UnMessageNum, while marking all messages read returns no
        // payload (Void).
        HttpRequests.post(unreadNumPath, callback, tag, true);
    }


    /**
     * 一键设置已读
     */
    public static void setAllMessagesRead(ResultCallback<BaseResponse<Void>> callback, String tag) {
        HttpRequests.post(setAllReadPath, callback, tag, true);

    }


}
