package local.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Test-side hold on the server stand-in's community posts and comments: add some, and put them back. */
public class CommunityState {

    /** Keeps the posts (with their likes and views), the comments (with their likes) and the post favourites; run the result to put them back. */
    public static Runnable keep(final AppServer server) {
        synchronized (server.store) {
            final Store store = server.store;
            final Map<String, Store.Post> posts = new LinkedHashMap<>(store.posts);
            final Map<Integer, Store.Comment> comments = new LinkedHashMap<>(store.comments);
            final Map<Object, Set<Integer>> goods = new HashMap<>();
            final Map<Store.Post, Integer> views = new HashMap<>();
            for (Store.Post p : posts.values()) {
                goods.put(p, new LinkedHashSet<>(p.goods));
                views.put(p, p.views);
            }
            for (Store.Comment c : comments.values()) {
                goods.put(c, new LinkedHashSet<>(c.goods));
            }
            final Map<Integer, Set<String>> favourites = new HashMap<>();
            for (Map.Entry<Integer, Set<String>> e : store.postFavourites.entrySet()) {
                favourites.put(e.getKey(), new LinkedHashSet<>(e.getValue()));
            }
            return () -> {
                synchronized (store) {
                    store.posts.clear();
                    store.posts.putAll(posts);
                    store.comments.clear();
                    store.comments.putAll(comments);
                    for (Store.Post p : posts.values()) {
                        p.goods.clear();
                        p.goods.addAll(goods.get(p));
                        p.views = views.get(p);
                    }
                    for (Store.Comment c : comments.values()) {
                        c.goods.clear();
                        c.goods.addAll(goods.get(c));
                    }
                    store.postFavourites.clear();
                    store.postFavourites.putAll(favourites);
                }
            };
        }
    }

    /** Adds a text post by a user, made secondsAgo before now; returns its id. */
    public static String addPost(AppServer server, int uid, String title, long secondsAgo) {
        synchronized (server.store) {
            Store.Post post = new Store.Post();
            post.id = String.valueOf(server.store.nextPostId++);
            post.writer_uid = uid;
            post.title = title;
            post.content = title;
            post.created_at = AccountRoutes.now() - secondsAgo;
            server.store.posts.put(post.id, post);
            return post.id;
        }
    }

    /** Adds a comment on a post (parent 0: a top comment, else a reply to that top comment); returns its id. */
    public static int addComment(AppServer server, String postId, int uid, int parent, String content, long secondsAgo) {
        synchronized (server.store) {
            Store.Comment comment = new Store.Comment();
            comment.id = server.store.nextCommentId++;
            comment.scope = "bbs";
            comment.target = postId;
            comment.uid = uid;
            comment.parent = parent;
            if (parent != 0) {
                comment.reply_uid = server.store.comments.get(parent).uid;
                comment.reply_name = server.store.users.get(comment.reply_uid).nickname;
            }
            comment.content = content;
            comment.time = AccountRoutes.now() - secondsAgo;
            server.store.comments.put(comment.id, comment);
            return comment.id;
        }
    }

    /** The titles of the posts the server holds. */
    public static List<String> titles(AppServer server) {
        synchronized (server.store) {
            List<String> out = new ArrayList<>();
            for (Store.Post p : server.store.posts.values()) {
                out.add(p.title);
            }
            return out;
        }
    }

    /** The HTML content of the post with the given title, or null. */
    public static String content(AppServer server, String title) {
        synchronized (server.store) {
            for (Store.Post p : server.store.posts.values()) {
                if (p.title.equals(title)) {
                    return p.content;
                }
            }
            return null;
        }
    }
}
