/*
 * Thin wrappers that post a JSON body to the article collect endpoints and hand the parsed reply
 * to the caller's callback. Each call sends user headers (last argument true). The app and bbs
 * variants differ only in path prefix and send the same "article_id" field.
 */
package com.torvelix.droid.api;

import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.InforEntity;
import com.torvelix.droid.model.entity.IsCollectEntity;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.request.HttpRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectApi {
    /**
     * Paths are relative; HttpRequests prefixes them with the configured base URL.
     */
    private static final String COLLECT_URL = "app/article/collect";
    private static final String CANCEL_COLLECT_URL = "app/article/cancel_collect";
    private static final String COLLECT_LIST_URL = "app/article/collect_list";
    private static final String IS_COLLECT_URL = "app/article/is_collect";
    /**
     * The bbs paths cover collect, cancel and status checks; the collect list comes only from the
     * app path.
     */
    private static final String BBS_CANCEL_COLLECT_URL = "bbs/article/cancel_collect";
    private static final String BBS_IS_COLLECT_URL = "bbs/article/is_collect";
    private static final String BBS_COLLECT_URL = "bbs/article/collect";

    /**
     * 收藏
     * @param articleID
     * @param callback
     * @param tag
     */
    public static void collectArticle(String articleID, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        // The body is {"article_id": articleID}, and the reply carries no data, so ParsingCallback
        // reads it through its Void branch.
        Map<String,String> map = new HashMap<>();
        map.put("article_id",articleID);
        HttpRequests.postJson(COLLECT_URL,map,callback,tag,true);
    }

    /**
     * 取消收藏
     * @param articleID
     * @param callback
     * @param tag
     */
    public static void cancelCollectArticle(String articleID,ResultCallback<BaseResponse<Void>> callback,Object tag){
        Map<String,String> map = new HashMap<>();
        map.put("article_id",articleID);
        // Same body as collectArticle; only the endpoint differs.
        HttpRequests.postJson(CANCEL_COLLECT_URL,map,callback,tag,true);
    }

    /**
     * 收藏
     * @param articleID
     * @param callback
     * @param tag
     */
    public static void collectBbsArticle(String articleID, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String,String> map = new HashMap<>();
        map.put("article_id",articleID);
        // Mirrors collectArticle against the bbs prefix.
        HttpRequests.postJson(BBS_COLLECT_URL,map,callback,tag,true);
    }

    /**
     * 取消收藏
     * @param articleID
     * @param callback
     * @param tag
     */
    public static void cancelCollectBbsArticle(String articleID,ResultCallback<BaseResponse<Void>> callback,Object tag){
        Map<String,String> map = new HashMap<>();
        map.put("article_id",articleID);
        // Cancels a bbs collect with the same body shape.
        HttpRequests.postJson(BBS_CANCEL_COLLECT_URL,map,callback,tag,true);
    }

    /**
     * 获取收藏列表
     * @param page
     * @param callback
     * @param tag
     */
    public static void getCollectList(String page,ResultCallback<BaseResponse<List<InforEntity>>> callback,Object tag){
        Map<String,String> map = new HashMap<>();
        // page travels as a string, and the reply is parsed as a list of InforEntity wrapped in
        // BaseResponse.
        map.put("page",page);
        HttpRequests.postJson(COLLECT_LIST_URL,map,callback,tag,true);
    }

    /**
     * 判断是否收藏
     * @param articleId
     * @param callback
     * @param tag
     */
    public static void isCollectArticle(String articleId,ResultCallback<BaseResponse<IsCollectEntity>> callback,Object tag){
        Map<String,String> map = new HashMap<>();
        map.put("article_id",articleId);
        // The reply's data is parsed into IsCollectEntity, so the callback receives the status
        // inside BaseResponse.
        HttpRequests.postJson(IS_COLLECT_URL,map,callback,tag,true);
    }

    /**
     * 判断是否收藏
     * @param articleId
     * @param callback
     * @param tag
     */
    public static void isCollectBbsArticle(String articleId, ResultCallback<BaseResponse<IsCollectEntity>> callback, Object tag) {
        Map<String,String> map = new HashMap<>();
        map.put("article_id",articleId);
        // Same request as isCollectArticle, sent to the bbs status path.
        HttpRequests.postJson(BBS_IS_COLLECT_URL,map,callback,tag,true);
    }
}
