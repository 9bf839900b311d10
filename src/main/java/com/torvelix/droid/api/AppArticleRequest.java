/*
 * Builds string-keyed parameter maps for the article list, video list, banner, article detail and
 * icon generation requests, and hands each map to HttpRequests.postJson with a relative endpoint
 * path. Every method is static and returns nothing. Results reach the caller only through the
 * ResultCallback, which is typed to the BaseResponse payload that endpoint yields, and the tag is
 * passed through unchanged. All five calls pass false as the final postJson flag.
 */
package com.torvelix.droid.api;

import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.EatInfo;
import com.torvelix.droid.model.entity.BannerEntity;
import com.torvelix.droid.model.entity.DetailsEntity;
import com.torvelix.droid.model.entity.EatIconEntity;
import com.torvelix.droid.model.entity.InforEntity;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.request.HttpRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppArticleRequest {

    private static final String articleListPath = "app/article/get_list";
    private static final String videoListPath = "app/article/get_video_list";
    private static final String bannerPath = "app/article/get_banner";
    private static final String articleDetailPath = "app/article/detail";
    private static final String generateShowPath = "app/generate/show";



    /**
     * 获取文章列表
     * @param page  页码
     * @param type  类型
     */
    public static void getArticleList(String page, String type, ResultCallback<BaseResponse<List<InforEntity>>> callback, Object tag) {

        // Both page and type travel as strings, so callers format numbers themselves; for example,
        // page 2 is sent as "2".
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("type", type);
        HttpRequests.postJson(articleListPath, params, callback, tag, false);
    }


    /**
     * 获取视频列表
     * @param page  页码
     */
    public static void getVideoList(String page, ResultCallback<BaseResponse<List<InforEntity>>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        HttpRequests.postJson(videoListPath, params, callback, tag, false);
    }

    /**
     * 获取轮播列表
     * @param identifying  获取轮播列表的标识
     */
    public static void getBanner(String identifying, ResultCallback<BaseResponse<BannerEntity>> callback, Object tag) {

        Map<String, String> params = new HashMap<>();
        params.put("identifying", identifying);
        // The caller's identifying string is the only parameter and no page is sent, so the reply
        // is a single BannerEntity rather than a list.
        HttpRequests.postJson(bannerPath, params, callback, tag, false);
    }


    /**
     * 获取详情
     * @param id 文章ID
     */
    public static void getArticleDetail(String id, ResultCallback<BaseResponse<DetailsEntity>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpRequests.postJson(articleDetailPath, params, callback, tag, false);
    }

    /**
     * 获取吃鸡图标
     */
    public static void generateEatIcon(EatInfo info, ResultCallback<BaseResponse<EatIconEntity>> callback, Object tag) {
        // info is dereferenced six times, so a null EatInfo throws NullPointerException before any
        // request is sent; each getter's string becomes one form field, with friend1 to friend3
        // kept as separate keys.
        Map<String, String> params = new HashMap<>();
        params.put("type", info.getType());
        params.put("name", info.getName());
        params.put("kill", info.getKill());
        params.put("friend1", info.getFriend1());
        params.put("friend2", info.getFriend2());
        params.put("friend3", info.getFriend3());
        HttpRequests.postJson(generateShowPath, params, callback, tag, false);
    }


}
