/*
 * Stand-in for the app's own API server (outside, can't be had): the state it keeps in memory.
 * Seed content comes from the one data file seed.json beside this class; everything else is made by
 * the requests.
 */
package local.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {

    static class User {
        int id;
        String username;
        String password;
        String nickname;
        String avatar;
        String pubg_name;
        String device;
        long created_at;
    }

    static class Session {
        String id;
        int uid;
        String device;
        String ip;
        long created_at;
    }

    static class Sms {
        String phone;
        String type;
        String code;
        long expires;
    }

    static class Article {
        String id;
        String title;
        List<String> categories = new ArrayList<>();
        int item_type;
        String pic;
        String writer;
        int look;
        String smalltext;
        String content;
        String video_url;
        long time;
    }

    static class Comment {
        int id;
        /** "core" for articles and videos, "bbs" for posts. */
        String scope;
        String target;
        int uid;
        /** id of the top comment this one answers; 0 for a top comment. */
        int parent;
        int reply_uid;
        String reply_name;
        String content;
        long time;
        Set<Integer> goods = new LinkedHashSet<>();
    }

    static class Post {
        String id;
        int writer_uid;
        String title;
        /** HTML; seed posts may name their images with "{base}". */
        String content;
        List<String> imgs = new ArrayList<>();
        long created_at;
        boolean digest;
        int views;
        Set<Integer> goods = new LinkedHashSet<>();
    }

    static class Message {
        int id;
        /** 0: every user (an announcement is always for everyone). */
        int uid;
        String title;
        String content;
        long time;
    }

    static class Pack {
        String id;
        String name;
        int days;
        double price;
        String desc;
    }

    static class Ticket {
        String id;
        int uid;
        String title;
        double money;
        double min_money;
        long expires;
        String used_order;
    }

    static class Order {
        String id;
        int uid;
        String package_id;
        String ticket_id;
        double money;
        String pay_type;
        /** 0 unpaid, 1 paid. */
        int status;
        long created_at;
        long paid_at;
    }

    static class Activity {
        String id;
        String title;
        String pic;
        String url;
        long start_time;
        long end_time;
    }

    static class Stored {
        byte[] bytes;
        String type;
        String etag;
        long time;
    }

    static class Credential {
        String keyId;
        String secret;
        String token;
        long expiration;
        int uid;
    }

    static class Stat {
        String season;
        String region;
        String mode;
        double matches, wins, top10, kills, assists, headshots, damage, walk, ride, survival, heals,
                revives, road_kills, v_destroys, longest_kill, round_most_kills, max_streak,
                most_survival, rating, rank;
    }

    static class Match {
        int id;
        String player;
        String season;
        String region;
        String type;
        int rank;
        int kills;
        double damage;
        int rating;
        int rating_change;
        long time;
    }

    static class Player {
        String name;
        String avatar;
        String default_season;
        String default_region;
        List<Stat> stats = new ArrayList<>();
    }

    /** Bucket that holds the seed posts' pictures (served by key, like uploads). */
    static final String SEED_BUCKET = "upload-bucket";

    final long started = System.currentTimeMillis() / 1000;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final List<String> smsLog = new ArrayList<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> pendingRegister = new HashMap<>();
    final Map<String, String> pendingReset = new HashMap<>();
    final Map<Integer, List<Map<String, Object>>> logins = new HashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final Map<String, List<String>> banners = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Set<String>> articleFavourites = new HashMap<>();
    final Map<Integer, Set<String>> postFavourites = new HashMap<>();
    final List<Message> announcements = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<Integer, Set<Integer>> readMessages = new HashMap<>();
    final Map<String, Pack> packages = new LinkedHashMap<>();
    final Map<String, Ticket> tickets = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Activity> activities = new ArrayList<>();
    final Map<String, Stored> objects = new LinkedHashMap<>();
    final Map<String, Credential> credentials = new HashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final List<Match> matches = new ArrayList<>();
    final Map<String, Object> settings = new LinkedHashMap<>();
    JsonObject about;

    int nextUserId = 1;
    int nextCommentId = 1;
    int nextPostId = 1;
    int nextMessageId = 1;
    int nextOrderId = 1;
    int nextObjectId = 1;

    /** Seed times below 10^9 count as "seconds before the server started". */
    long time(long value) {
        return value < 1000000000L ? started - value : value;
    }

    static Store load() {
        Store store = new Store();
        store.seed(readSeed());
        return store;
    }

    private static JsonObject readSeed() {
        String path = System.getProperty("server.seed");
        try {
            InputStream in;
            if (path != null && !path.isEmpty()) {
                in = new FileInputStream(path);
            } else {
                in = Store.class.getResourceAsStream("seed.json");
                if (in == null) {
                    File beside = new File("stubs/local/server/seed.json");
                    in = new FileInputStream(beside);
                }
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found (set -Dserver.seed=<path>)", e);
        }
    }

    private void seed(JsonObject seed) {
        Gson gson = new Gson();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User user = gson.fromJson(e, User.class);
            user.id = nextUserId++;
            user.created_at = started;
            users.put(user.id, user);
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            Article article = gson.fromJson(e, Article.class);
            article.time = time(article.time);
            articles.put(article.id, article);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("banners").entrySet()) {
            List<String> list = new ArrayList<>();
            for (JsonElement v : e.getValue().getAsJsonArray()) {
                list.add(v.getAsString());
            }
            banners.put(e.getKey(), list);
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            Post post = gson.fromJson(e, Post.class);
            post.id = String.valueOf(nextPostId++);
            post.created_at = time(post.created_at);
            posts.put(post.id, post);
            for (String img : post.imgs) {
                if (img.startsWith("{base}")) {
                    byte[] png = Images.card(640, 480, Images.colorFor(img), java.awt.Color.WHITE, post.title, "bbs");
                    objects.put(SEED_BUCKET + "/" + img.substring("{base}".length()), FileRoutes.stored(png, "image/png"));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            Comment comment = gson.fromJson(e, Comment.class);
            comment.id = nextCommentId++;
            comment.time = time(comment.time);
            if (comment.parent != 0 && comment.reply_name == null) {
                User replied = users.get(comment.reply_uid);
                comment.reply_name = replied == null ? "" : replied.nickname;
            }
            comments.put(comment.id, comment);
        }
        for (JsonElement e : seed.getAsJsonArray("announcements")) {
            Message message = gson.fromJson(e, Message.class);
            message.id = nextMessageId++;
            message.time = time(message.time);
            announcements.add(message);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            Message message = gson.fromJson(e, Message.class);
            message.id = nextMessageId++;
            message.time = time(message.time);
            messages.add(message);
        }
        for (JsonElement e : seed.getAsJsonArray("packages")) {
            Pack pack = gson.fromJson(e, Pack.class);
            packages.put(pack.id, pack);
        }
        for (JsonElement e : seed.getAsJsonArray("tickets")) {
            Ticket ticket = gson.fromJson(e, Ticket.class);
            ticket.expires = started + ticket.expires;
            tickets.put(ticket.id, ticket);
        }
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            Activity activity = gson.fromJson(e, Activity.class);
            activity.start_time = started + activity.start_time;
            activity.end_time = started + activity.end_time;
            activities.add(activity);
        }
        JsonArray columns = seed.getAsJsonArray("stat_columns");
        for (JsonElement e : seed.getAsJsonArray("players")) {
            JsonObject o = e.getAsJsonObject();
            Player player = new Player();
            player.name = o.get("name").getAsString();
            player.avatar = o.get("avatar").getAsString();
            player.default_season = o.get("default_season").getAsString();
            player.default_region = o.get("default_region").getAsString();
            for (JsonElement row : o.getAsJsonArray("stats")) {
                JsonObject stat = new JsonObject();
                JsonArray values = row.getAsJsonArray();
                for (int i = 0; i < columns.size(); i++) {
                    stat.add(columns.get(i).getAsString(), values.get(i));
                }
                player.stats.add(gson.fromJson(stat, Stat.class));
            }
            for (JsonElement m : o.getAsJsonArray("matches")) {
                Match match = gson.fromJson(m, Match.class);
                match.id = matches.size() + 1;
                match.player = player.name;
                match.time = time(match.time);
                matches.add(match);
            }
            players.put(player.name.toLowerCase(), player);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
            settings.put(e.getKey(), e.getValue().getAsString());
        }
        about = seed.getAsJsonObject("about");
    }

    String setting(String key) {
        Object value = settings.get(key);
        return value == null ? "" : value.toString();
    }

    User userByName(String username) {
        for (User user : users.values()) {
            if (username != null && username.equals(user.username)) {
                return user;
            }
        }
        return null;
    }

    User userByDevice(String device) {
        for (User user : users.values()) {
            if (device != null && device.equals(user.device)) {
                return user;
            }
        }
        return null;
    }
}
