/*
 * Wraps the comment and like endpoints for the app core and the bbs module as JSON posts with user
 * headers. Each method builds a fresh string map, names its fields for the server, and passes the
 * caller's callback and tag straight to HttpRequests.postJson. Core and bbs pairs send identical
 * bodies, except that the bbs comment list also takes a sort value.
 */
package com.torvelix.droid.api;

import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.CommentEntity;
import com.torvelix.droid.model.entity.CommentListEntity;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.request.HttpRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentApi {

    /**
     * Core paths serve article comments; bbs paths mirror them under the bbs prefix.
     */
    private static final String COMMENT_LIST_URL = "core/comment/get_comment_list";
    private static final String ADD_COMMENT_URL = "core/comment/add_comment";
    private static final String BBS_ADD_COMMENT_URL = "bbs/comment/add_comment";
    private static final String ADD_GOOD_URL = "core/comment/add_good";
    private static final String BBS_ADD_GOOD_URL = "bbs/comment/add_good";
    private static final String GET_MORE_URL = "core/comment/get_more";
    private static final String BBS_COMMENT_LIST_URL = "bbs/comment/get_comment_list";
    /**
     * These two act on a whole bbs article and are keyed by "article_id", while the add_good paths
     * are keyed by "id".
     */
    private static final String BBS_ARTICLE_ADD_GOOD_URL = "bbs/article/add_good";
    private static final String BBS_CANCEL_GOOD_URL = "bbs/article/cancel_good";
    private static final String BBS_GET_MORE_URL = "bbs/comment/get_more";

    /**
     * 获取评论列表
     *
     * @param articelId
     * @param page
     * @param callback
     * @param tag
     */
    public static void getCommentList(String articelId, String page, ResultCallback<BaseResponse<List<CommentListEntity>>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        // The articelId parameter goes out under the key "article_id"; page is passed through as
        // given.
        map.put("article_id", articelId);
        map.put("page", page);
        // true selects the user header set from RequestHeaders.
        HttpRequests.postJson(COMMENT_LIST_URL, map, callback, tag, true);
    }

    /**
     * 获取评论列表
     *
     * @param articelId
     * @param page
     * @param callback
     * @param tag
     */
    public static void getBbsCommentList(String articelId, String page, String sort, ResultCallback<BaseResponse<List<CommentListEntity>>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        map.put("article_id", articelId);
        map.put("page", page);
        // sort is forwarded untouched; the core list request has no such field.
        map.put("sort",sort);
        HttpRequests.postJson(BBS_COMMENT_LIST_URL, map, callback, tag, true);
    }

    /**
     * 发表评论
     *
     * @param articelID
     * @param content
     * @param callback
     * @param tag
     */
    public static void addComment(String articelID, String content, String pid, String replyUid, String commentId,
                                  ResultCallback<BaseResponse<Void>> callback, Object tag) {
        // Five fields go out together: article_id, content, pid, reply_uid and comment_id; the map
        // holds the reply-related values as given, even when they are null.
        Map<String, String> map = new HashMap<>();
        map.put("article_id", articelID);
        map.put("content", content);
        map.put("pid", pid);
        map.put("reply_uid", replyUid);
        map.put("comment_id", commentId);
        HttpRequests.postJson(ADD_COMMENT_URL, map, callback, tag, true);
    }

    /**
     * 发表评论 bbs
     *
     * @param articelID
     * @param content
     * @param callback
     * @param tag
     */
    public static void addBbsComment(String articelID, String content, String pid, String replyUid, String commentId,
                                     ResultCallback<BaseResponse<Void>> callback, Object tag) {
        // Same body as addComment, posted to the bbs add_comment path.
        Map<String, String> map = new HashMap<>();
        map.put("article_id", articelID);
        map.put("content", content);
        map.put("pid", pid);
        map.put("reply_uid", replyUid);
        map.put("comment_id", commentId);
        HttpRequests.postJson(BBS_ADD_COMMENT_URL, map, callback, tag, true);
    }

    /**
     * 点赞
     *
     * @param Id
     * @param callback
     * @param tag
     */
    public static void addGood(String Id, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        // Keyed by "id", unlike the article-level calls.
        map.put("id", Id);
        HttpRequests.postJson(ADD_GOOD_URL, map, callback, tag, true);
    }

    /**
     * 点赞 bbs
     *
     * @param Id
     * @param callback
     * @param tag
     */
    public static void addBbsGood(String Id, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        map.put("id", Id);
        // Same "id" body as addGood, sent to the bbs path.
        HttpRequests.postJson(BBS_ADD_GOOD_URL, map, callback, tag, true);
    }

    /**
     * 取消点赞 bbs
     *
     * @param articleId
     * @param callback
     * @param tag
     */
    public static void cancelBbsGood(String articleId, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        // Pairs with addBbsArticleGood: same "article_id" key, but sent to the cancel_good path.
        map.put("article_id", articleId);
        HttpRequests.postJson(BBS_CANCEL_GOOD_URL, map, callback, tag, true);
    }

    /**
     * 获取更多评论列表
     *
     * @param id
     * @param page
     * @param callback
     * @param tag
     */
    public static void getMoreComments(String id, String page, ResultCallback<BaseResponse<List<CommentEntity>>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        // Pages through the entries under one id; each page is parsed as a list of CommentEntity,
        // not CommentListEntity.
        map.put("id", id);
        map.put("page", page);
        HttpRequests.postJson(GET_MORE_URL, map, callback, tag, true);
    }

    /**
     * 获取更多评论列表 bbs
     *
     * @param id
     * @param page
     * @param callback
     * @param tag
     */
    public static void getBbsMoreComments(String id, String page, ResultCallback<BaseResponse<List<CommentEntity>>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        // Same paging body as getMoreComments, sent to the bbs get_more path.
        map.put("id", id);
        map.put("page", page);
        HttpRequests.postJson(BBS_GET_MORE_URL, map, callback, tag, true);
    }

    /**
     * 点赞文章 bbs
     *
     * @param articleId
     * @param callback
     * @param tag
     */
    public static void addBbsArticleGood(String articleId, ResultCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> map = new HashMap<>();
        // Article-level like for bbs; the reply is parsed through ParsingCallback's Void branch.
        map.put("article_id", articleId);
        HttpRequests.postJson(BBS_ARTICLE_ADD_GOOD_URL, map, callback, tag, true);
    }
}
