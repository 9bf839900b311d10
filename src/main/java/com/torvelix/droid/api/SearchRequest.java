/*
 * Sends player and match lookups for game records, ranging from a name-only default search to
 * searches narrowed by season, region and type, plus unbinding and paged match history. Each
 * method copies its string arguments into a map under fixed snake-case keys and posts it with
 * HttpRequests.postJson. Results come back only through the typed ResultCallback. The core/search
 * paths serve the general searches, while the pubg/search paths serve the bind-aware,
 * by-parameter, unbind and match-list calls.
 */
package com.torvelix.droid.api;

import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.MatchEntity;
import com.torvelix.droid.model.entity.PubRecordSearchEntity;
import com.torvelix.droid.model.entity.PubRecordSelectEntity;
import com.torvelix.droid.model.entity.RecordSearchEntity;
import com.torvelix.droid.model.entity.SearchEntity;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.request.HttpRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏查询相关服务
 */
public class SearchRequest {

    private static final String defaultSearchPath = "core/search/default_search";
    private static final String searchPath = "core/search/search";
    private static final String searchAllPath = "core/search/search_all";
    private static final String searchAllPubgPath = "pubg/search/search_all";
    private static final String searchByParamPath = "pubg/search/search_by_param";
    private static final String unbindPath = "pubg/search/unbind";
    private static final String matchListPath = "pubg/search/get_match_list";


    /**
     * 默认搜索
     * @param name      用户名
     */
    public static void getDefaultSearch(String name, ResultCallback<BaseResponse<RecordSearchEntity>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        HttpRequests.postJson(defaultSearchPath, params, callback, tag, true);
    }



    /**
     * 搜索
     */
    public static void search(String name, String season, String region, String type, ResultCallback<BaseResponse<RecordSearchEntity>> callback, Object tag) {
        // search is the only method here that passes false as the final postJson flag; the others
        // pass true.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("season", season);
        params.put("region", region);
        params.put("type", type);
        HttpRequests.postJson(searchPath, params, callback, tag, false);
    }


    /**
     * 全量搜索
     * @param name 用户名
     *             season 赛季
     *             region 服务器
     */
    public static void searchAll(String name, String season, String region, ResultCallback<BaseResponse<SearchEntity>> callback, Object tag) {
        // searchAll sends the same fields as search minus type, and its reply is a SearchEntity
        // rather than a RecordSearchEntity.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("season", season);
        params.put("region", region);
        HttpRequests.postJson(searchAllPath, params, callback, tag, true);
    }

    /**
     * 全量查询
     * @param isBind 是否绑定
     */
    public static void searchAllPubg(String name, String season, String region, String isBind, ResultCallback<BaseResponse<PubRecordSearchEntity>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("season", season);
        params.put("region", region);
        // isBind is a String, so the caller chooses its exact encoding; it is sent under the
        // is_bind key.
        params.put("is_bind", isBind);
        HttpRequests.postJson(searchAllPubgPath, params, callback, tag, true);



    }

    /**
     * 精准查询
     */
    public static void searchByParam(String name, String season, String region, String type, ResultCallback<BaseResponse<PubRecordSelectEntity>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("season", season);
        params.put("region", region);
        params.put("type", type);

        HttpRequests.postJson(searchByParamPath, params, callback, tag, true);
    }

    /**
     * 解绑
     */

    public static void unbindPubg(ResultCallback<BaseResponse<Void>> callback, Object tag) {
        // The method takes no arguments, so an empty map is posted and nothing in the body names
        // which binding is removed.
        HttpRequests.postJson(unbindPath,new HashMap<>(), callback, tag, true);
    }

    /**
     * 获取历史比赛记录
     */
    public static void getMatchList(String name, String season, String region, String page, ResultCallback<BaseResponse<List<MatchEntity>>> callback, Object tag) {
        // Match history adds page to the name, season and region filter, so each page is a
        // separate request, for example page "1" and then page "2".
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("season", season);
        params.put("region", region);
        params.put("page", page);
        HttpRequests.postJson(matchListPath, params, callback, tag, true);

    }



}
