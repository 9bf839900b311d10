/*
 * Stand-in for the app's own API server (outside, can't be had): what is served outside the API
 * envelope: the line-list file at the assets address, pictures, article and match-share pages, the
 * wap "chicken image" page, and object storage (the Aliyun OSS SDK's PutObject, path-style
 * /bucket/key, and GET of what was stored).
 */
package local.server;

import java.awt.Color;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class FileRoutes {
    /** Markers around the line list in the downloaded file (the app cuts the text between them). */
    static final String LINES_START = "5B2D3E";
    static final String LINES_END = "3C2D5D";

    private final AppServer server;
    private final Store store;

    FileRoutes(AppServer server) {
        this.server = server;
        this.store = server.store;
    }

    AppServer.Raw serve(AppServer.Call call) {
        String path = call.path;
        if ("PUT".equals(call.method)) {
            return putObject(call);
        }
        if (!"GET".equals(call.method) && !"HEAD".equals(call.method)) {
            return notFound();
        }
        if (path.equals("doman/bg.gif") || path.equals("doman/bg_back.gif")) {
            return lineList(call);
        }
        if (path.startsWith("img/") && path.endsWith(".png")) {
            return picture(path);
        }
        if (path.startsWith("article/page/")) {
            return articlePage(call, path.substring("article/page/".length()));
        }
        if (path.startsWith("share/match/")) {
            return matchPage(call, path.substring("share/match/".length()).split("/")[0]);
        }
        if (path.equals("wap/generate")) {
            return wapGenerate(call);
        }
        return getObject(path);
    }

    // ---- the line list ----

    private AppServer.Raw lineList(AppServer.Call call) {
        List<String> lines = new ArrayList<>();
        String configured = System.getProperty("server.lines", "");
        if (!configured.isEmpty()) {
            lines.addAll(Arrays.asList(configured.split(",")));
        } else {
            lines.add(call.base());
            lines.add(call.base().equals(server.getBaseUrl())
                    ? "http://localhost:" + server.getPort() + "/" : server.getBaseUrl());
        }
        return AppServer.Raw.text(200, "text/plain", LINES_START + String.join("|", lines) + LINES_END);
    }

    // ---- pictures and pages ----

    /** img/<kind>/<name>.png: a card showing what the name stands for in the state. */
    private AppServer.Raw picture(String path) {
        String[] parts = path.substring(4, path.length() - 4).split("/", 2);
        String kind = parts[0];
        String name = parts.length > 1 ? parts[1] : parts[0];
        String title = name;
        if ("avatar".equals(kind) && name.startsWith("u")) {
            try {
                Store.User user = store.users.get(Integer.parseInt(name.substring(1)));
                title = user == null || user.nickname == null ? name : user.nickname;
            } catch (NumberFormatException ignored) {
                // a name that is not a user id is drawn as it is
            }
        } else if ("player".equals(kind) && store.players.containsKey(name.toLowerCase(Locale.ROOT))) {
            title = store.players.get(name.toLowerCase(Locale.ROOT)).name;
        } else if ("article".equals(kind) && store.articles.containsKey(name)) {
            title = store.articles.get(name).title;
        }
        boolean square = "avatar".equals(kind) || "player".equals(kind);
        if (!Images.displayable(title)) {
            title = name;
        }
        String initial = square && !title.equals(name) ? title.substring(0, 1).toUpperCase(Locale.ROOT) : title;
        byte[] png = Images.card(square ? 160 : 640, square ? 160 : 360, Images.colorFor(name), Color.WHITE, initial,
                square ? null : kind);
        return new AppServer.Raw(200, "image/png", png);
    }

    private AppServer.Raw articlePage(AppServer.Call call, String id) {
        Store.Article a = store.articles.get(id);
        if (a == null) {
            return notFound();
        }
        String body = "<h2>" + escape(a.title) + "</h2><p>" + escape(a.writer) + " · "
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date(a.time * 1000)) + " · 阅读 " + a.look + "</p>"
                + (a.item_type == 2 && a.video_url != null ? "<video controls src=\"" + call.url(a.video_url) + "\"></video>" : "")
                + call.resolve(a.content);
        return page(a.title, body);
    }

    private AppServer.Raw matchPage(AppServer.Call call, String id) {
        Store.Match m = null;
        for (Store.Match match : store.matches) {
            if (String.valueOf(match.id).equals(id)) {
                m = match;
            }
        }
        if (m == null) {
            return notFound();
        }
        String body = "<h2>" + escape(m.player) + " 的战绩</h2>"
                + "<p>" + m.season + " · " + m.region + " · " + m.type + "</p>"
                + "<p>排名 #" + m.rank + (m.rank == 1 ? " 大吉大利，今晚吃鸡！" : "") + "</p>"
                + "<p>击杀 " + m.kills + " · 伤害 " + Math.round(m.damage) + " · 评分 " + m.rating
                + " (" + (m.rating_change >= 0 ? "+" : "") + m.rating_change + ")</p>"
                + (call.path.endsWith("/is_qr/1") ? "<p>扫码查看更多战绩: " + escape(call.base()) + "</p>" : "");
        return page("战绩分享", body);
    }

    /** The wap page: a form; with a name it also shows the generated picture. */
    private AppServer.Raw wapGenerate(AppServer.Call call) {
        String name = call.str("name");
        String kill = call.str("kill");
        StringBuilder body = new StringBuilder("<h2>吃鸡图生成器</h2><form method=\"get\">"
                + "<p><input name=\"name\" placeholder=\"角色名\" value=\"" + escape(name) + "\"></p>"
                + "<p><input name=\"kill\" placeholder=\"击杀数\" value=\"" + escape(kill) + "\"></p>"
                + "<p><input name=\"friend1\" placeholder=\"队友1\"> <input name=\"friend2\" placeholder=\"队友2\">"
                + " <input name=\"friend3\" placeholder=\"队友3\"></p><button>生成</button></form>");
        if (!name.isEmpty() && kill.matches("\\d{1,3}")) {
            List<String> friends = new ArrayList<>();
            for (String key : Arrays.asList("friend1", "friend2", "friend3")) {
                if (!call.str(key).isEmpty()) {
                    friends.add(call.str(key));
                }
            }
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            String key = "generate/" + (store.nextObjectId++) + ".png";
            store.objects.put(key, stored(Images.poster(call.str("type"), name, kill, friends, date), "image/png"));
            body.append("<p><img style=\"width:100%\" src=\"").append(call.base()).append(key).append("\"></p>");
        }
        return page("吃鸡图生成器", body.toString());
    }

    private static AppServer.Raw page(String title, String body) {
        return AppServer.Raw.text(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title></head><body>"
                + body + "</body></html>");
    }

    // ---- object storage ----

    static Store.Stored stored(byte[] bytes, String type) {
        Store.Stored stored = new Store.Stored();
        stored.bytes = bytes;
        stored.type = type;
        stored.etag = md5(bytes);
        stored.time = AccountRoutes.now();
        return stored;
    }

    /** PutObject: "Authorization: OSS <AccessKeyId>:<signature>" and the STS token from app/Upload/oss_auth. */
    private AppServer.Raw putObject(AppServer.Call call) {
        String path = call.path;
        int slash = path.indexOf('/');
        if (slash <= 0 || slash == path.length() - 1) {
            return ossError(400, "InvalidObjectName", "对象名不正确");
        }
        String authorization = call.header("Authorization");
        // Only the AccessKeyId is taken from the Authorization header; the signature after the
        // last colon is never checked, so any signature passes here. The real OSS PutObject
        // recomputes the signature and rejects a mismatch with SignatureDoesNotMatch.
        String keyId = authorization.startsWith("OSS ") && authorization.contains(":")
                ? authorization.substring(4, authorization.lastIndexOf(':')).trim() : "";
        Store.Credential credential = store.credentials.get(keyId);
        if (credential == null) {
            return ossError(403, "InvalidAccessKeyId", "AccessKeyId 不存在");
        }
        if (!credential.token.equals(call.header("x-oss-security-token"))) {
            return ossError(403, "InvalidSecurityToken", "SecurityToken 不正确");
        }
        if (credential.expiration < AccountRoutes.now()) {
            return ossError(403, "SecurityTokenExpired", "SecurityToken 已过期");
        }
        String type = call.header("Content-Type");
        Store.Stored stored = stored(call.raw, type.isEmpty() ? guessType(path) : type);
        store.objects.put(path, stored);
        AppServer.log("stored object " + path + " (" + call.raw.length + " bytes)");
        AppServer.Raw raw = new AppServer.Raw(200, "application/xml", new byte[0]);
        raw.headers.put("ETag", "\"" + stored.etag + "\"");
        raw.headers.put("x-oss-request-id", requestId());
        return raw;
    }

    /** GET of a stored object: as "bucket/key", or by its key alone (the upload hosts name only the key). */
    private AppServer.Raw getObject(String path) {
        Store.Stored stored = store.objects.get(path);
        if (stored == null) {
            for (Map.Entry<String, Store.Stored> e : store.objects.entrySet()) {
                String key = e.getKey().substring(e.getKey().indexOf('/') + 1);
                if (key.equals(path)) {
                    stored = e.getValue();
                }
            }
        }
        if (stored == null) {
            return notFound();
        }
        AppServer.Raw raw = new AppServer.Raw(200, stored.type, stored.bytes);
        raw.headers.put("ETag", "\"" + stored.etag + "\"");
        return raw;
    }

    private static AppServer.Raw ossError(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId() + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        AppServer.Raw raw = AppServer.Raw.text(status, "application/xml", xml);
        raw.headers.put("x-oss-request-id", requestId());
        return raw;
    }

    private static AppServer.Raw notFound() {
        return AppServer.Raw.text(404, "text/plain", "not found");
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT).substring(0, 24);
    }

    private static String guessType(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
