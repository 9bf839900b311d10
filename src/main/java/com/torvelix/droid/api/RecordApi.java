/*
 * Posts JSON paging requests for usage records, purchases, online terminals and unread messages,
 * each with user headers. Unlike the other api classes, tag is typed String here.
 */
package com.torvelix.droid.api;

import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.BuyEntity;
import com.torvelix.droid.model.entity.SystemMessage;
import com.torvelix.droid.model.entity.TermainalEntity;
import com.torvelix.droid.model.entity.UseEntity;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.request.HttpRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordApi {

    /**
     * All four paths use the api prefix and are joined to the base URL by HttpRequests.
     */
    private static final String RECORD_URL = "api/client/record";
    private static final String BUY_LIST_URL = "api/bus/buy_list";
    private static final String ONLINE_LIST_URL = "api/account/online_list";
    private static final String UNREAD_MSG_URL = "api/msg/get_unread";

    public static void getUseRecord(String page, ResultCallback<BaseResponse<List<UseEntity>>> callback, String tag) {
        Map<String, String> map = new HashMap<>();
        // No page size field is sent for usage records.
        map.put("page", page);
        HttpRequests.postJson(RECORD_URL, map, callback, tag, true);
    }

    public static void getBuyList(String page,ResultCallback<BaseResponse<List<BuyEntity>>> callback,String tag){
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        // Page size is fixed at 10 and sent under the key "pre_page".
        map.put("pre_page", "10");
        HttpRequests.postJson(BUY_LIST_URL, map, callback, tag,true);
    }

    public static void getOnlineList(ResultCallback<BaseResponse<List<TermainalEntity>>> callback, String tag) {
        // An empty map produces a {} body.
        HttpRequests.postJson(ONLINE_LIST_URL,new HashMap<String, String>(),callback,tag,true);
    }

    public static void getUnreadMessages(String page, ResultCallback<BaseResponse<List<SystemMessage>>> callback, String tag) {
        Map<String, String> map = new HashMap<>();
        // Same fixed page size of 10, here under the key "per_page"; the caller's page string
        // picks which page comes back.
        map.put("per_page", "10");
        map.put("page",page);
        HttpRequests.postJson(UNREAD_MSG_URL,map,callback,tag,true);
    }
}
