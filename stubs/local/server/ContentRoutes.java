/*
 * Stand-in for the app's own API server (outside, can't be had): news and videos, comments, likes,
 * favourites, community posts, the "chicken image", announcements and "about".
 */
package local.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ContentRoutes {
    static final int PAGE_SIZE = 10;
    /** Replies a comment row carries before "more" (the app shows two and a footer when there are three). */
    private static final int PREVIEW_REPLIES = 3;
    /** Where the app leaves its images in a new post's content. */
    private static final String IMAGE_MARK = "{{@$#}}";

    private final Store store;

    ContentRoutes(AppServer server) {
        this.store = server.store;
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put("app/article/get_list", this::articleList);
        routes.put("app/article/get_video_list", this::videoList);
        routes.put("app/article/get_banner", this::banner);
        routes.put("app/article/detail", this::articleDetail);
        routes.put("app/article/collect", c -> collect(c, "app", true));
        routes.put("app/article/cancel_collect", c -> collect(c, "app", false));
        routes.put("app/article/is_collect", c -> isCollect(c, "app"));
        routes.put("app/article/collect_list", this::collectList);
        routes.put("app/generate/show", this::generate);
        for (String scope : new String[]{"core", "bbs"}) {
            routes.put(scope + "/comment/add_comment", c -> addComment(c, scope));
            routes.put(scope + "/comment/add_good", c -> addCommentGood(c, scope));
            routes.put(scope + "/comment/get_comment_list", c -> commentList(c, scope));
            routes.put(scope + "/comment/get_more", c -> moreComments(c, scope));
        }
        routes.put("bbs/article/get_new_list", c -> postList(c, "new"));
        routes.put("bbs/article/get_hot_list", c -> postList(c, "hot"));
        routes.put("bbs/article/get_digest_list", c -> postList(c, "digest"));
        routes.put("bbs/article/get_collect_list", c -> postList(c, "collect"));
        routes.put("bbs/article/detail", this::postDetail);
        routes.put("bbs/article/add_article", this::addPost);
        routes.put("bbs/article/del_article", this::deletePost);
        routes.put("bbs/article/add_good", c -> postGood(c, true));
        routes.put("bbs/article/cancel_good", c -> postGood(c, false));
        routes.put("bbs/article/collect", c -> collect(c, "bbs", true));
        routes.put("bbs/article/cancel_collect", c -> collect(c, "bbs", false));
        routes.put("bbs/article/is_collect", c -> isCollect(c, "bbs"));
        routes.put("core/system/announcement", this::announcements);
        routes.put("core/other/about_us", this::about);
        routes.put("api/other/about", this::about);
    }

    // ---- shapes ----

    /** InforEntity (a list row of news or video). */
    Map<String, Object> inforEntity(AppServer.Call call, Store.Article a) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", a.id);
        map.put("title", a.title);
        map.put("smalltext", a.smalltext);
        map.put("pic", call.url(a.pic));
        map.put("look", String.valueOf(a.look));
        map.put("comment_num", String.valueOf(countComments("core", a.id)));
        map.put("type", a.item_type);
        map.put("url", call.base() + "article/page/" + a.id);
        map.put("time", a.time);
        return map;
    }

    /** DetailsEntity. */
    private Map<String, Object> detailsEntity(AppServer.Call call, Store.Article a) {
        Map<String, Object> map = inforEntity(call, a);
        map.put("writer", a.writer);
        map.put("new_text", call.resolve(a.content));
        map.put("video_url", a.video_url == null ? "" : call.url(a.video_url));
        return map;
    }

    /** CommentEntity. */
    private Map<String, Object> commentEntity(AppServer.Call call, Store.Comment c, Store.User viewer) {
        Store.User author = store.users.get(c.uid);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", c.id);
        map.put("uid", c.uid);
        map.put("fu_id", c.parent);
        map.put("nick_name", author == null ? "" : author.nickname);
        map.put("avatar", author == null ? "" : call.url(author.avatar));
        map.put("content", c.content);
        map.put("reply_uid", c.reply_uid);
        map.put("reply_name", c.reply_name == null ? "" : c.reply_name);
        map.put("is_good", viewer != null && c.goods.contains(viewer.id) ? "1" : "0");
        map.put("good_num", String.valueOf(c.goods.size()));
        map.put("is_hot", c.goods.size() >= 3 ? 1 : 0);
        map.put("time", c.time);
        return map;
    }

    /** NewPostEntity (a row of the post lists). */
    private Map<String, Object> newPostEntity(AppServer.Call call, Store.Post p) {
        Store.User writer = store.users.get(p.writer_uid);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", p.id);
        map.put("title", p.title);
        map.put("smalltext", smallText(call.resolve(p.content)));
        map.put("writer_id", String.valueOf(p.writer_uid));
        map.put("writer_name", writer == null ? "" : writer.nickname);
        map.put("writer_avatar", writer == null ? "" : call.url(writer.avatar));
        map.put("comment_num", String.valueOf(countComments("bbs", p.id)));
        map.put("good_num", String.valueOf(p.goods.size()));
        map.put("created_at", p.created_at);
        List<String> images = new ArrayList<>();
        for (String img : p.imgs) {
            images.add(call.url(call.resolve(img)));
        }
        map.put("img_list", images);
        return map;
    }

    /** PostDetailEntity. */
    private Map<String, Object> postDetailEntity(AppServer.Call call, Store.Post p, Store.User viewer) {
        Map<String, Object> map = newPostEntity(call, p);
        map.put("content", call.resolve(p.content));
        map.put("views", String.valueOf(p.views));
        map.put("is_good", viewer != null && p.goods.contains(viewer.id) ? 1 : 0);
        return map;
    }

    // ---- news and videos ----

    private Object articleList(AppServer.Call call) {
        String type = call.str("type");
        List<Object> rows = new ArrayList<>();
        for (Store.Article a : newestFirst(store.articles.values())) {
            if (type.isEmpty() || a.categories.contains(type)) {
                rows.add(inforEntity(call, a));
            }
        }
        return page(rows, call.page());
    }

    private Object videoList(AppServer.Call call) {
        List<Object> rows = new ArrayList<>();
        for (Store.Article a : newestFirst(store.articles.values())) {
            if (a.item_type == 2) {
                rows.add(inforEntity(call, a));
            }
        }
        return page(rows, call.page());
    }

    private List<Store.Article> newestFirst(java.util.Collection<Store.Article> all) {
        List<Store.Article> list = new ArrayList<>(all);
        list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    private Object banner(AppServer.Call call) {
        List<String> images = store.banners.get(call.str("identifying"));
        if (images == null) {
            throw new AppServer.ApiError("没有该位置的广告");
        }
        List<String> urls = new ArrayList<>();
        for (String image : images) {
            urls.add(call.url(image));
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("value", String.join(",", urls));
        return map;
    }

    private Object articleDetail(AppServer.Call call) {
        Store.Article article = article(call.str("id"));
        article.look++;
        return detailsEntity(call, article);
    }

    Store.Article article(String id) {
        Store.Article article = store.articles.get(id);
        if (article == null) {
            throw new AppServer.ApiError("文章不存在");
        }
        return article;
    }

    // ---- favourites ----

    private Object collect(AppServer.Call call, String scope, boolean add) {
        Store.User user = call.user();
        String id = call.str("article_id");
        if ("app".equals(scope)) {
            article(id);
        } else {
            post(id);
        }
        Set<String> set = favourites(scope, user);
        if (add && !set.add(id)) {
            throw new AppServer.ApiError("已经收藏过了");
        }
        if (!add && !set.remove(id)) {
            throw new AppServer.ApiError("还没有收藏");
        }
        return null;
    }

    private Object isCollect(AppServer.Call call, String scope) {
        Store.User user = call.user();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("value", favourites(scope, user).contains(call.str("article_id")) ? "1" : "0");
        return map;
    }

    private Set<String> favourites(String scope, Store.User user) {
        Map<Integer, Set<String>> all = "app".equals(scope) ? store.articleFavourites : store.postFavourites;
        return all.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
    }

    private Object collectList(AppServer.Call call) {
        List<String> ids = new ArrayList<>(favourites("app", call.user()));
        Collections.reverse(ids);
        List<Object> rows = new ArrayList<>();
        for (String id : ids) {
            Store.Article a = store.articles.get(id);
            if (a != null) {
                rows.add(inforEntity(call, a));
            }
        }
        return page(rows, call.page());
    }

    // ---- comments (scope "core": news and videos; "bbs": posts) ----

    private void checkTarget(String scope, String target) {
        if ("core".equals(scope)) {
            article(target);
        } else {
            post(target);
        }
    }

    private int countComments(String scope, String target) {
        int n = 0;
        for (Store.Comment c : store.comments.values()) {
            if (c.scope.equals(scope) && c.target.equals(target)) {
                n++;
            }
        }
        return n;
    }

    private List<Store.Comment> replies(Store.Comment top) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : store.comments.values()) {
            if (c.parent == top.id) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((Store.Comment c) -> c.time).thenComparingInt(c -> c.id));
        return list;
    }

    private Object commentList(AppServer.Call call, String scope) {
        String target = call.str("article_id");
        checkTarget(scope, target);
        Store.User viewer = call.optionalUser();
        List<Store.Comment> tops = new ArrayList<>();
        for (Store.Comment c : store.comments.values()) {
            if (c.scope.equals(scope) && c.target.equals(target) && c.parent == 0) {
                tops.add(c);
            }
        }
        Comparator<Store.Comment> byTime = Comparator.comparingLong((Store.Comment c) -> c.time).thenComparingInt(c -> c.id);
        tops.sort("asc".equalsIgnoreCase(call.str("sort")) ? byTime : byTime.reversed());
        List<Object> rows = new ArrayList<>();
        for (Store.Comment top : tops) {
            List<Object> thread = new ArrayList<>();
            thread.add(commentEntity(call, top, viewer));
            List<Store.Comment> replies = replies(top);
            for (int i = 0; i < replies.size() && i < PREVIEW_REPLIES; i++) {
                thread.add(commentEntity(call, replies.get(i), viewer));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("page", 1);
            row.put("comment", thread);
            rows.add(row);
        }
        return page(rows, call.page());
    }

    /** Replies after the two a row shows first, ten a page. */
    private Object moreComments(AppServer.Call call, String scope) {
        Store.Comment top = store.comments.get(call.integer("id", -1));
        if (top == null || !top.scope.equals(scope) || top.parent != 0) {
            throw new AppServer.ApiError("评论不存在");
        }
        Store.User viewer = call.optionalUser();
        List<Store.Comment> replies = replies(top);
        List<Object> rows = new ArrayList<>();
        int from = PREVIEW_REPLIES - 1 + (call.page() - 1) * PAGE_SIZE;
        for (int i = from; i < replies.size() && i < from + PAGE_SIZE; i++) {
            rows.add(commentEntity(call, replies.get(i), viewer));
        }
        return rows;
    }

    private Object addComment(AppServer.Call call, String scope) {
        Store.User user = call.user();
        String target = call.str("article_id");
        checkTarget(scope, target);
        String content = call.str("content");
        if (content.isEmpty()) {
            throw new AppServer.ApiError("评论内容不能为空");
        }
        Store.Comment comment = new Store.Comment();
        int pid = call.integer("pid", 0);
        int commentId = call.integer("comment_id", 0);
        Store.Comment answered = store.comments.get(pid);
        Store.Comment top = store.comments.get(commentId);
        if ((pid > 0 && answered == null) || (commentId > 0 && top == null)) {
            throw new AppServer.ApiError("回复的评论不存在");
        }
        if (top == null && answered != null) {
            top = answered.parent == 0 ? answered : store.comments.get(answered.parent);
        }
        if (top != null) {
            if (!top.scope.equals(scope) || !top.target.equals(target) || top.parent != 0) {
                throw new AppServer.ApiError("回复的评论不存在");
            }
            Store.Comment replied = answered != null ? answered : top;
            comment.parent = top.id;
            int replyUid = call.integer("reply_uid", 0);
            comment.reply_uid = replyUid > 0 ? replyUid : replied.uid;
            Store.User repliedUser = store.users.get(comment.reply_uid);
            comment.reply_name = repliedUser == null ? "" : repliedUser.nickname;
        }
        comment.id = store.nextCommentId++;
        comment.scope = scope;
        comment.target = target;
        comment.uid = user.id;
        comment.content = content;
        comment.time = AccountRoutes.now();
        store.comments.put(comment.id, comment);
        return null;
    }

    private Object addCommentGood(AppServer.Call call, String scope) {
        Store.User user = call.user();
        Store.Comment comment = store.comments.get(call.integer("id", -1));
        if (comment == null || !comment.scope.equals(scope)) {
            throw new AppServer.ApiError("评论不存在");
        }
        if (!comment.goods.add(user.id)) {
            throw new AppServer.ApiError("已经点过赞了");
        }
        return null;
    }

    // ---- community posts ----

    Store.Post post(String id) {
        Store.Post post = store.posts.get(id);
        if (post == null) {
            throw new AppServer.ApiError("帖子不存在");
        }
        return post;
    }

    private Object postList(AppServer.Call call, String kind) {
        List<Store.Post> list = new ArrayList<>();
        if ("collect".equals(kind)) {
            List<String> ids = new ArrayList<>(favourites("bbs", call.user()));
            Collections.reverse(ids);
            for (String id : ids) {
                if (store.posts.containsKey(id)) {
                    list.add(store.posts.get(id));
                }
            }
        } else {
            for (Store.Post p : store.posts.values()) {
                if (!"digest".equals(kind) || p.digest) {
                    list.add(p);
                }
            }
            if ("hot".equals(kind)) {
                list.sort((x, y) -> Integer.compare(heat(y), heat(x)));
            } else {
                list.sort((x, y) -> Long.compare(y.created_at, x.created_at));
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Post p : list) {
            rows.add(newPostEntity(call, p));
        }
        return page(rows, call.page());
    }

    private int heat(Store.Post p) {
        return p.goods.size() * 3 + countComments("bbs", p.id) * 2 + p.views;
    }

    private Object postDetail(AppServer.Call call) {
        Store.Post post = post(call.str("article_id"));
        post.views++;
        return postDetailEntity(call, post, call.optionalUser());
    }

    private Object addPost(AppServer.Call call) {
        Store.User user = call.user();
        String title = call.str("title");
        String content = call.str("content");
        if (title.isEmpty()) {
            throw new AppServer.ApiError("标题不能为空");
        }
        if (content.isEmpty()) {
            throw new AppServer.ApiError("内容不能为空");
        }
        Store.Post post = new Store.Post();
        for (String img : call.str("img").split(",")) {
            if (!img.trim().isEmpty()) {
                post.imgs.add(img.trim());
            }
        }
        StringBuilder html = new StringBuilder();
        int from = 0;
        int image = 0;
        int at;
        while ((at = content.indexOf(IMAGE_MARK, from)) >= 0) {
            html.append(content, from, at);
            if (image < post.imgs.size()) {
                html.append("<img src=\"").append(post.imgs.get(image++)).append("\"/>");
            }
            from = at + IMAGE_MARK.length();
        }
        html.append(content.substring(from));
        post.id = String.valueOf(store.nextPostId++);
        post.writer_uid = user.id;
        post.title = title;
        post.content = html.toString();
        post.created_at = AccountRoutes.now();
        store.posts.put(post.id, post);
        return null;
    }

    private Object deletePost(AppServer.Call call) {
        Store.User user = call.user();
        Store.Post post = post(call.str("article_id"));
        if (post.writer_uid != user.id) {
            throw new AppServer.ApiError("只能删除自己的帖子");
        }
        Map<String, Object> deleted = postDetailEntity(call, post, user);
        store.posts.remove(post.id);
        store.comments.values().removeIf(c -> c.scope.equals("bbs") && c.target.equals(post.id));
        for (Set<String> set : store.postFavourites.values()) {
            set.remove(post.id);
        }
        return deleted;
    }

    private Object postGood(AppServer.Call call, boolean add) {
        Store.User user = call.user();
        Store.Post post = post(call.str("article_id"));
        if (add && !post.goods.add(user.id)) {
            throw new AppServer.ApiError("已经点过赞了");
        }
        if (!add && !post.goods.remove(user.id)) {
            throw new AppServer.ApiError("还没有点赞");
        }
        return null;
    }

    // ---- the "chicken image" ----

    private Object generate(AppServer.Call call) {
        String name = call.str("name");
        String kill = call.str("kill");
        if (name.isEmpty()) {
            throw new AppServer.ApiError("角色名不能为空");
        }
        if (!kill.matches("\\d{1,3}")) {
            throw new AppServer.ApiError("击杀数不正确");
        }
        List<String> friends = new ArrayList<>();
        for (String key : Arrays.asList("friend1", "friend2", "friend3")) {
            if (!call.str(key).isEmpty()) {
                friends.add(call.str(key));
            }
        }
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        Store.Stored stored = FileRoutes.stored(Images.poster(call.str("type"), name, kill, friends, date), "image/png");
        String key = "generate/" + (store.nextObjectId++) + ".png";
        store.objects.put(key, stored);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("value", call.base() + key);
        return map;
    }

    // ---- announcements and about ----

    private Object announcements(AppServer.Call call) {
        List<Store.Message> list = new ArrayList<>(store.announcements);
        list.sort((x, y) -> Long.compare(y.time, x.time));
        List<Object> rows = new ArrayList<>();
        for (Store.Message m : list) {
            rows.add(CenterRoutes.messageEntity(m, true));
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("page", call.page());
        map.put("total", rows.size());
        map.put("list", page(rows, call.page()));
        return map;
    }

    private Object about(AppServer.Call call) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : store.about.entrySet()) {
            map.put(e.getKey(), e.getValue().getAsString());
        }
        map.put("version", store.setting("latest_version"));
        return map;
    }

    // ---- helpers ----

    static <T> List<T> page(List<T> rows, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    static String smallText(String html) {
        String text = html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        return text.length() > 60 ? text.substring(0, 60) + "…" : text;
    }
}
