/*
 * Stand-in for the app's own API server (outside, can't be had): the user centre (messages, use and
 * buy records, updates, activities) and a billing stand-in that answers unpaid: an
 * order becomes paid only through AppServer.setOrderPaid, a call no HTTP path reaches.
 */
package local.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class CenterRoutes {
    private static final String SIGN_KEY = UUID.randomUUID().toString();

    private final Store store;

    CenterRoutes(AppServer server) {
        this.store = server.store;
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put("api/msg/get_unread", this::unreadMessages);
        routes.put("api/msg/get_unread_num", this::unreadNumber);
        routes.put("api/msg/set_msg_all_read", this::allRead);
        routes.put("api/client/record", this::useRecord);
        routes.put("api/client/check_update", this::checkUpdate);
        routes.put("api/bus/buy_list", this::buyList);
        routes.put("api/server/get_active", this::activeList);
        routes.put("api/account/get_user_bus", this::userBus);
        routes.put("api/bus/get_pak_list", this::packageList);
        routes.put("api/ticket/get_list", this::ticketList);
        routes.put("core/bus/gateway", this::gateway);
        routes.put("core/unionpay/api_wx_sign", c -> sign(c, "wx"));
        routes.put("core/unionpay/api_ali_sign", c -> sign(c, "ali"));
    }

    // ---- messages ----

    /** SystemMessage / MessageEntity. */
    static Map<String, Object> messageEntity(Store.Message m, boolean read) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", m.id);
        map.put("title", m.title);
        map.put("content", m.content);
        map.put("time", m.time);
        map.put("is_read", read ? 1 : 0);
        return map;
    }

    private List<Store.Message> unread(Store.User user) {
        java.util.Set<Integer> read = store.readMessages.computeIfAbsent(user.id, k -> new java.util.HashSet<>());
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message m : store.messages) {
            if ((m.uid == 0 || m.uid == user.id) && !read.contains(m.id)) {
                list.add(m);
            }
        }
        list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    private Object unreadMessages(AppServer.Call call) {
        List<Store.Message> list = unread(call.user());
        int perPage = Math.max(1, call.integer("per_page", ContentRoutes.PAGE_SIZE));
        int from = (call.page() - 1) * perPage;
        List<Object> rows = new ArrayList<>();
        for (int i = from; i < list.size() && i < from + perPage; i++) {
            rows.add(messageEntity(list.get(i), false));
        }
        return rows;
    }

    private Object unreadNumber(AppServer.Call call) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("num", unread(call.user()).size());
        return map;
    }

    private Object allRead(AppServer.Call call) {
        Store.User user = call.user();
        for (Store.Message m : unread(user)) {
            store.readMessages.get(user.id).add(m.id);
        }
        return null;
    }

    // ---- records, update, activities ----

    private Object useRecord(AppServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>(
                store.logins.getOrDefault(call.user().id, Collections.<Map<String, Object>>emptyList()));
        Collections.reverse(list);
        return ContentRoutes.page(list, call.page());
    }

    private Object checkUpdate(AppServer.Call call) {
        String version = call.str("version");
        if (version.isEmpty()) {
            version = call.str("version_name");
        }
        String latest = store.setting("latest_version");
        boolean older = !version.isEmpty() && AccountRoutes.compareVersions(version, latest) < 0;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("web_domain", call.base());
        map.put("exec_type", older ? "update" : "none");
        map.put("force_update", older && AccountRoutes.compareVersions(version, store.setting("min_version")) < 0);
        map.put("desc", older ? store.setting("update_desc") : "已是最新版本");
        map.put("download_path", older ? call.url(store.setting("download_path")) : "");
        map.put("version", latest);
        return map;
    }

    private Object activeList(AppServer.Call call) {
        call.user();
        long now = AccountRoutes.now();
        List<Object> rows = new ArrayList<>();
        for (Store.Activity a : store.activities) {
            if (a.start_time <= now && now <= a.end_time) {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("id", a.id);
                map.put("title", a.title);
                map.put("pic", call.url(a.pic));
                map.put("url", call.url(a.url));
                map.put("start_time", a.start_time);
                map.put("end_time", a.end_time);
                rows.add(map);
            }
        }
        return rows;
    }

    // ---- packages and billing ----

    private Map<String, Object> packageEntity(Store.Pack p) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", p.id);
        map.put("name", p.name);
        map.put("days", p.days);
        map.put("price", money(p.price));
        map.put("desc", p.desc);
        return map;
    }

    private Object packageList(AppServer.Call call) {
        List<Object> rows = new ArrayList<>();
        for (Store.Pack p : store.packages.values()) {
            rows.add(packageEntity(p));
        }
        return rows;
    }

    private Map<String, Object> ticketEntity(Store.Ticket t) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", t.id);
        map.put("title", t.title);
        map.put("ticket_money", money(t.money));
        map.put("min_money", money(t.min_money));
        map.put("expires", t.expires);
        return map;
    }

    private boolean usable(Store.Ticket t) {
        return t.used_order == null && t.expires >= AccountRoutes.now();
    }

    private Object ticketList(AppServer.Call call) {
        Store.User user = call.user();
        List<Object> display = new ArrayList<>();
        List<Object> disabled = new ArrayList<>();
        for (Store.Ticket t : store.tickets.values()) {
            if (t.uid == user.id) {
                (usable(t) ? display : disabled).add(ticketEntity(t));
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("display", display);
        map.put("disabled", disabled);
        return map;
    }

    /** action "coupon": the price with a coupon (CouponEntity); otherwise a new unpaid order (PayInfo). */
    private Object gateway(AppServer.Call call) {
        Store.User user = call.user();
        String packageId = call.str("package_id");
        if (packageId.isEmpty()) {
            throw new AppServer.ApiError("请选择套餐");
        }
        Store.Pack pack = store.packages.get(packageId);
        if (pack == null) {
            throw new AppServer.ApiError("套餐不存在");
        }
        Store.Ticket ticket = null;
        if (!call.str("ticket_id").isEmpty()) {
            ticket = store.tickets.get(call.str("ticket_id"));
            if (ticket == null || ticket.uid != user.id || !usable(ticket) || pack.price < ticket.min_money) {
                throw new AppServer.ApiError("优惠券不可用");
            }
        }
        double due = Math.max(0.01, pack.price - (ticket == null ? 0 : ticket.money));
        if ("coupon".equals(call.str("action"))) {
            if (ticket == null) {
                throw new AppServer.ApiError("请选择优惠券");
            }
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", ticket.id);
            map.put("title", ticket.title);
            map.put("ticket_money", money(ticket.money));
            map.put("need_pay", Double.valueOf(money(due)));
            return map;
        }
        Store.Order order = new Store.Order();
        order.id = String.format("%d%04d", AccountRoutes.now(), store.nextOrderId++);
        order.uid = user.id;
        order.package_id = pack.id;
        order.ticket_id = ticket == null ? null : ticket.id;
        order.money = due;
        order.pay_type = call.str("pay_type");
        order.created_at = AccountRoutes.now();
        store.orders.put(order.id, order);
        if (ticket != null) {
            ticket.used_order = order.id;
        }
        AppServer.log("order " + order.id + " made, unpaid, " + money(due));
        return orderEntity(order);
    }

    /** PayInfo / BuyEntity. */
    private Map<String, Object> orderEntity(Store.Order o) {
        Store.Pack pack = store.packages.get(o.package_id);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", o.id);
        map.put("order_id", o.id);
        map.put("package_id", o.package_id);
        map.put("title", pack.name);
        map.put("money", money(o.money));
        map.put("pay_type", o.pay_type);
        map.put("status", o.status);
        map.put("created_at", o.created_at);
        map.put("paid_at", o.paid_at);
        return map;
    }

    private Object sign(AppServer.Call call, String payType) {
        Store.User user = call.user();
        Store.Order order = store.orders.get(call.str("order_id"));
        if (order == null || order.uid != user.id) {
            throw new AppServer.ApiError("订单不存在");
        }
        if (order.status == 1) {
            throw new AppServer.ApiError("订单已支付");
        }
        order.pay_type = payType;
        Map<String, String> params = new TreeMap<>();
        params.put("order_id", order.id);
        params.put("total_fee", money(order.money));
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("timestamp", String.valueOf(AccountRoutes.now()));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        Map<String, Object> map = new LinkedHashMap<>(params);
        map.put("pay_type", payType);
        map.put("sign", md5(plain + "key=" + SIGN_KEY));
        map.put("order_string", plain + "sign=" + map.get("sign"));
        map.put("status", order.status);
        return map;
    }

    /** Test-only: sets an order paid (no HTTP path calls this). */
    boolean markPaid(String orderId) {
        Store.Order order = store.orders.get(orderId);
        if (order == null) {
            return false;
        }
        if (order.status == 0) {
            order.status = 1;
            order.paid_at = AccountRoutes.now();
            AppServer.log("order " + orderId + " set paid by a test");
        }
        return true;
    }

    private Object buyList(AppServer.Call call) {
        Store.User user = call.user();
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (o.uid == user.id) {
                rows.add(0, orderEntity(o));
            }
        }
        int perPage = Math.max(1, call.integer("pre_page", ContentRoutes.PAGE_SIZE));
        int from = (call.page() - 1) * perPage;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + perPage)));
    }

    /** UserBus: the package time bought by paid orders. */
    private Object userBus(AppServer.Call call) {
        Store.User user = call.user();
        List<Store.Order> paid = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (o.uid == user.id && o.status == 1) {
                paid.add(o);
            }
        }
        paid.sort((x, y) -> Long.compare(x.paid_at, y.paid_at));
        long start = 0;
        long end = 0;
        String name = "";
        for (Store.Order o : paid) {
            Store.Pack pack = store.packages.get(o.package_id);
            if (start == 0) {
                start = o.paid_at;
            }
            end = Math.max(end, o.paid_at) + pack.days * 86400L;
            name = pack.name;
        }
        long now = AccountRoutes.now();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("package_name", name);
        map.put("start_time", start);
        map.put("end_time", end);
        map.put("is_expire", end > now ? "0" : "1");
        map.put("left_days", end > now ? (end - now + 86399) / 86400 : 0);
        return map;
    }

    // ---- helpers ----

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString().toUpperCase(java.util.Locale.ROOT);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
