/*
 * Wraps the forum post endpoints: listing posts by tab, adding a post, reading one post and
 * deleting one post. Each method fills a string map and calls HttpRequests.postJson with true as
 * the final flag, while the article calls pass false. Replies arrive through the supplied
 * ResultCallback, and the tag is forwarded untouched.
 */
package com.torvelix.droid.api;

import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.NewPostEntity;
import com.torvelix.droid.model.entity.PostDetailEntity;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.request.HttpRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BbsArticleRequest {

    private static final String newListPath = "bbs/article/get_new_list";
    private static final String addArticlePath = "bbs/article/add_article";
    private static final String detailPath = "bbs/article/detail";
    private static final String hotListPath = "bbs/article/get_hot_list";
    private static final String digestListPath = "bbs/article/get_digest_list";
    private static final String collectListPath = "bbs/article/get_collect_list";
    private static final String delArticlePath = "bbs/article/del_article";

    /**
     * 获取帖子列表
     * @param type  0最新  1热门  2精华  3收藏
     * @param page 页码
     */
    public static void loadArticleList(int type, String page, ResultCallback<BaseResponse<List<NewPostEntity>>> callback, Object tag) {
        // The same single-field map is used whichever list endpoint is chosen; only the path
        // changes with type.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // type picks the endpoint: 0 is new, 1 is hot, 2 is digest and 3 is collect. Any other
        // value, such as 4 or -1, falls through every branch, so no request is made and the
        // callback is never called from here.
        if (type == 0) {
            HttpRequests.postJson(newListPath, params, callback, tag, true);
        } else if (type == 1) {
            HttpRequests.postJson(hotListPath, params, callback, tag, true);
        } else if (type == 2) {
            HttpRequests.postJson(digestListPath, params, callback, tag, true);
        } else if (type == 3) {
            HttpRequests.postJson(collectListPath, params, callback, tag, true);
        }
    }


    /**
     * 发帖
     * @param title   标题
     * @param content 内容
     * @param img     图片
     */
    public static void addArticle(String title, String content, String img, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        // Title, content and img are put into the map exactly as the caller passed them, so any
        // image must already be a string value.
        params.put("title", title);
        params.put("content", content);
        params.put("img", img);
        HttpRequests.postJson(addArticlePath, params, callback, tag, true);
    }



    public static void getArticleDetail(String articleId, ResultCallback<BaseResponse<PostDetailEntity>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        // The key here is article_id, while the app article detail call uses id, so the two detail
        // methods are not interchangeable.
        params.put("article_id", articleId);
        HttpRequests.postJson(detailPath, params, callback, tag, true);
    }

    /**
     * 删除帖子
     */
    public static void deleteArticle(String articleId, ResultCallback<BaseResponse<PostDetailEntity>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("article_id", articleId);
        HttpRequests.postJson(delArticlePath, params, callback, tag, true);
    }



}
