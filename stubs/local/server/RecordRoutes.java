/*
 * Stand-in for the app's own API server (outside, can't be had): players' game records, computed
 * from the seed players' season/region/mode totals and matches.
 */
package local.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.ToDoubleFunction;

class RecordRoutes {
    private static final String[] MODES = {"solo", "duo", "squad"};

    private final Store store;

    RecordRoutes(AppServer server) {
        this.store = server.store;
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put("pubg/search/search_all", this::searchAllPubg);
        routes.put("pubg/search/search_by_param", this::searchByParam);
        routes.put("pubg/search/get_match_list", this::matchList);
        routes.put("pubg/search/unbind", this::unbind);
        routes.put("core/search/default_search", this::defaultSearch);
        routes.put("core/search/search", this::search);
        routes.put("core/search/search_all", this::searchAll);
    }

    // ---- finding the records ----

    private Store.Player player(AppServer.Call call) {
        String name = call.str("name");
        if (name.isEmpty()) {
            throw new AppServer.ApiError("请输入游戏角色名");
        }
        Store.Player player = store.players.get(name.toLowerCase(Locale.ROOT));
        if (player == null) {
            throw new AppServer.ApiError("未找到该玩家");
        }
        return player;
    }

    private static List<String> seasons(Store.Player p) {
        TreeSet<String> set = new TreeSet<>();
        for (Store.Stat s : p.stats) {
            set.add(s.season);
        }
        return new ArrayList<>(set.descendingSet());
    }

    private static List<String> regions(Store.Player p, String season) {
        List<String> list = new ArrayList<>();
        for (Store.Stat s : p.stats) {
            if (s.season.equals(season) && !list.contains(s.region)) {
                list.add(s.region);
            }
        }
        return list;
    }

    private static String season(Store.Player p, String requested) {
        String season = requested.isEmpty() ? p.default_season : requested;
        if (!seasons(p).contains(season)) {
            throw new AppServer.ApiError("暂无该赛季战绩");
        }
        return season;
    }

    /** The requested region, else the player's default, else the first one played that season. */
    private static String region(Store.Player p, String season, String requested) {
        List<String> regions = regions(p, season);
        if (regions.contains(requested)) {
            return requested;
        }
        return regions.contains(p.default_region) ? p.default_region : regions.get(0);
    }

    private static List<Store.Stat> rows(Store.Player p, String season, String region) {
        List<Store.Stat> list = new ArrayList<>();
        for (String mode : MODES) {
            for (Store.Stat s : p.stats) {
                if (s.season.equals(season) && s.region.equals(region) && s.mode.equals(mode)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    private static Store.Stat row(List<Store.Stat> rows, String mode) {
        for (Store.Stat s : rows) {
            if (s.mode.equals(mode)) {
                return s;
            }
        }
        return null;
    }

    private List<Store.Match> matches(Store.Player p, String season, String region, String mode) {
        List<Store.Match> list = new ArrayList<>();
        for (Store.Match m : store.matches) {
            if (m.player.equals(p.name) && m.season.equals(season) && m.region.equals(region)
                    && (mode == null || m.type.equals(mode))) {
                list.add(m);
            }
        }
        list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    // ---- figures ----

    private static double winRate(Store.Stat s) {
        return s.wins / Math.max(1, s.matches);
    }

    private static double top10Rate(Store.Stat s) {
        return s.top10 / Math.max(1, s.matches);
    }

    private static double kd(Store.Stat s) {
        return s.kills / Math.max(1, s.matches - s.wins);
    }

    private static double avgKills(Store.Stat s) {
        return s.kills / Math.max(1, s.matches);
    }

    private static double avgSurvival(Store.Stat s) {
        return s.survival / Math.max(1, s.matches);
    }

    private static double assistsPerMatch(Store.Stat s) {
        return s.assists / Math.max(1, s.matches);
    }

    private List<Store.Stat> sameMode(String mode) {
        List<Store.Stat> list = new ArrayList<>();
        for (Store.Player p : store.players.values()) {
            for (Store.Stat s : p.stats) {
                if (s.mode.equals(mode)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /** "前12%": the share of all records of the mode that are at least this good. */
    private String topPercent(Store.Stat s, ToDoubleFunction<Store.Stat> metric) {
        List<Store.Stat> all = sameMode(s.mode);
        double value = metric.applyAsDouble(s);
        int better = 0;
        for (Store.Stat other : all) {
            if (metric.applyAsDouble(other) > value) {
                better++;
            }
        }
        return "前" + Math.max(1, Math.round(100.0 * (better + 1) / all.size())) + "%";
    }

    /** 0-100: the share of all records of the mode this one equals or beats. */
    private String score(Store.Stat s, ToDoubleFunction<Store.Stat> metric) {
        List<Store.Stat> all = sameMode(s.mode);
        double value = metric.applyAsDouble(s);
        int beaten = 0;
        for (Store.Stat other : all) {
            if (metric.applyAsDouble(other) <= value) {
                beaten++;
            }
        }
        return oneDecimal(100.0 * beaten / all.size());
    }

    private static Store.Stat sum(List<Store.Stat> rows) {
        Store.Stat t = new Store.Stat();
        double most = -1;
        for (Store.Stat s : rows) {
            t.matches += s.matches;
            t.wins += s.wins;
            t.top10 += s.top10;
            t.kills += s.kills;
            t.assists += s.assists;
            t.headshots += s.headshots;
            t.damage += s.damage;
            t.walk += s.walk;
            t.ride += s.ride;
            t.survival += s.survival;
            t.heals += s.heals;
            t.revives += s.revives;
            t.rating += s.rating * s.matches;
            if (s.matches > most) {
                most = s.matches;
                t.rank = s.rank;
            }
        }
        t.rating = t.matches == 0 ? 0 : t.rating / t.matches;
        return t;
    }

    static String oneDecimal(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    static String twoDecimals(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String pct(double v) {
        return oneDecimal(v * 100) + "%";
    }

    static String whole(double v) {
        return String.valueOf(Math.round(v));
    }

    private static String km(double meters) {
        return oneDecimal(meters / 1000) + "km";
    }

    private static String minutes(double seconds) {
        return oneDecimal(seconds / 60) + "min";
    }

    // ---- shapes ----

    /** MatchEntity. */
    static Map<String, Object> matchEntity(AppServer.Call call, Store.Match m) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", m.id);
        map.put("match_num", "#" + m.rank);
        map.put("updated_at", m.time);
        map.put("season", m.season);
        map.put("region", m.region);
        map.put("type", m.type);
        map.put("rating", String.valueOf(m.rating));
        map.put("kill_num", String.valueOf(m.kills));
        map.put("kd", twoDecimals(m.kills));
        map.put("damage", whole(m.damage));
        map.put("rank", m.rank);
        map.put("wins", m.rank == 1 ? 1 : 0);
        map.put("top10", m.rank <= 10 ? 1 : 0);
        map.put("rating_change", m.rating_change);
        map.put("url", call.base() + "share/match/" + m.id);
        return map;
    }

    private List<Object> matchEntities(AppServer.Call call, List<Store.Match> list, int limit) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.size() && i < limit; i++) {
            rows.add(matchEntity(call, list.get(i)));
        }
        return rows;
    }

    /** MoShiEntity: one mode's overview. */
    private Map<String, Object> modeOverview(Store.Stat s) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", s.mode);
        map.put("total_match", whole(s.matches));
        map.put("rating", whole(s.rating));
        map.put("rank", whole(s.rank));
        map.put("wins", whole(s.wins));
        map.put("win_rate", pct(winRate(s)));
        map.put("top10", whole(s.top10));
        map.put("top10_rank", topPercent(s, x -> x.top10));
        map.put("top_rate", pct(top10Rate(s)));
        map.put("top10_rate_rank", topPercent(s, RecordRoutes::top10Rate));
        map.put("avg_kills", twoDecimals(avgKills(s)));
        map.put("kills_rank", topPercent(s, RecordRoutes::avgKills));
        map.put("kd", twoDecimals(kd(s)));
        map.put("kd_rank", topPercent(s, RecordRoutes::kd));
        return map;
    }

    /** PubRecordDetailsEntity: the season's totals over all modes. */
    private static Map<String, Object> totals(List<Store.Stat> rows) {
        Store.Stat t = sum(rows);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("total_match", whole(t.matches));
        map.put("wins", whole(t.wins));
        map.put("win_rate", pct(winRate(t)));
        map.put("top10", whole(t.top10));
        map.put("top10_rate", pct(top10Rate(t)));
        map.put("kills", whole(t.kills));
        map.put("kd", twoDecimals(kd(t)));
        map.put("head_kill", whole(t.headshots));
        map.put("head_kill_rate", pct(t.headshots / Math.max(1, t.kills)));
        map.put("distance", t.walk + t.ride);
        map.put("survival_time", avgSurvival(t));
        map.put("damage", t.damage);
        for (String mode : MODES) {
            Store.Stat s = row(rows, mode);
            map.put(mode + "_rating", s == null ? "0" : whole(s.rating));
            map.put(mode + "_rank", s == null ? 0 : s.rank);
        }
        return map;
    }

    // ---- pubg/search ----

    private Object searchAllPubg(AppServer.Call call) {
        Store.Player p = player(call);
        String season = season(p, call.str("season"));
        String region = region(p, season, call.str("region"));
        List<Store.Stat> rows = rows(p, season, region);
        if ("1".equals(call.str("is_bind"))) {
            Store.User user = call.optionalUser();
            if (user != null) {
                user.pubg_name = p.name;
            }
        }
        Store.Stat t = sum(rows);
        List<Object> overview = new ArrayList<>();
        for (Store.Stat s : rows) {
            overview.add(modeOverview(s));
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("grade", whole(t.rating));
        map.put("rank", t.rank);
        map.put("total_match", whole(t.matches));
        map.put("match", matchEntities(call, matches(p, season, region, null), 5));
        map.put("overview", overview);
        map.put("total", totals(rows));
        map.put("default_region", region);
        map.put("default_season", season);
        map.put("avatar_url", call.url(p.avatar));
        map.put("region", String.join(",", regions(p, season)));
        map.put("season", String.join(",", seasons(p)));
        return map;
    }

    private Object searchByParam(AppServer.Call call) {
        Store.Player p = player(call);
        String season = season(p, call.str("season"));
        String region = region(p, season, call.str("region"));
        List<Store.Stat> rows = rows(p, season, region);
        Store.Stat s = row(rows, call.str("type"));
        if (s == null) {
            s = rows.get(0);
        }
        List<Object> types = new ArrayList<>();
        for (Store.Stat r : rows) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("type", r.mode);
            type.put("num", whole(r.matches));
            types.add(type);
        }
        Map<String, Object> overview = new LinkedHashMap<>();
        overview.put("rank", whole(s.rank));
        overview.put("rating", whole(s.rating));
        overview.put("total_match", whole(s.matches));
        overview.put("wins", whole(s.wins));
        overview.put("win_rate", pct(winRate(s)));
        overview.put("win_rank", topPercent(s, RecordRoutes::winRate));
        overview.put("win_rating", whole(s.rating * (1 + winRate(s))));
        overview.put("top10", whole(s.top10));
        overview.put("top10_per", topPercent(s, x -> x.top10));
        overview.put("top10_rate", pct(top10Rate(s)));
        overview.put("top10_rate_per", topPercent(s, RecordRoutes::top10Rate));
        overview.put("kd", twoDecimals(kd(s)));
        overview.put("kd_per", topPercent(s, RecordRoutes::kd));
        overview.put("avg_kill_per", twoDecimals(avgKills(s)));
        overview.put("kils", whole(s.kills));
        overview.put("head_kil", whole(s.headshots));
        overview.put("distance", km((s.walk + s.ride) / Math.max(1, s.matches)));
        overview.put("survival_time", minutes(avgSurvival(s)));

        Map<String, Object> radar = new LinkedHashMap<>();
        radar.put("survival_p", score(s, RecordRoutes::avgSurvival));
        radar.put("rating_p", score(s, x -> x.rating));
        radar.put("total_p", score(s, x -> x.matches));
        radar.put("assists_p", score(s, RecordRoutes::assistsPerMatch));
        radar.put("win_rate_p", score(s, RecordRoutes::winRate));

        Map<String, Object> combat = new LinkedHashMap<>();
        combat.put("avg_kill", twoDecimals(avgKills(s)));
        combat.put("damage", whole(s.damage));
        combat.put("hand_shot", whole(s.headshots));
        combat.put("hand_shot_rate", pct(s.headshots / Math.max(1, s.kills)));
        combat.put("round_kill", whole(s.round_most_kills));
        combat.put("streaks_kill", whole(s.max_streak));
        combat.put("longest_kill", oneDecimal(s.longest_kill) + "m");
        combat.put("road_kill", whole(s.road_kills));
        combat.put("v_destroys", whole(s.v_destroys));

        Map<String, Object> survival = new LinkedHashMap<>();
        survival.put("most_survival", minutes(s.most_survival));
        survival.put("v_destroys", whole(s.v_destroys));
        survival.put("v_survival", minutes(avgSurvival(s)));

        Map<String, Object> support = new LinkedHashMap<>();
        support.put("assists", whole(s.assists));
        support.put("heal", whole(s.heals));
        support.put("revives", whole(s.revives));

        Map<String, Object> forward = new LinkedHashMap<>();
        forward.put("walk", km(s.walk));
        forward.put("ride", km(s.ride));
        forward.put("total", km(s.walk + s.ride));

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type_num", types);
        map.put("overview", overview);
        map.put("radar", radar);
        map.put("combat", combat);
        map.put("survival", survival);
        map.put("support", support);
        map.put("forward", forward);
        map.put("match", matchEntities(call, matches(p, season, region, s.mode), 10));
        return map;
    }

    private Object matchList(AppServer.Call call) {
        Store.Player p = player(call);
        String season = season(p, call.str("season"));
        String region = region(p, season, call.str("region"));
        List<Object> rows = matchEntities(call, matches(p, season, region, null), Integer.MAX_VALUE);
        return ContentRoutes.page(rows, call.page());
    }

    private Object unbind(AppServer.Call call) {
        Store.User user = call.user();
        if (user.pubg_name == null || user.pubg_name.isEmpty()) {
            throw new AppServer.ApiError("尚未绑定游戏账号");
        }
        user.pubg_name = "";
        return null;
    }

    // ---- core/search (the older record shapes) ----

    private static String grade(double rating) {
        if (rating < 1200) {
            return "青铜";
        } else if (rating < 1400) {
            return "白银";
        } else if (rating < 1600) {
            return "黄金";
        } else if (rating < 1800) {
            return "铂金";
        } else if (rating < 2000) {
            return "钻石";
        }
        return "大师";
    }

    /** RecordDetailsEntity; id 0 solo, 1 duo, 2 squad (the app picks the row icon by it). */
    private Map<String, Object> recordDetails(int id, String mode, List<Store.Stat> rows) {
        Store.Stat s = mode == null ? sum(rows) : row(rows, mode);
        if (s == null) {
            s = new Store.Stat();
        }
        double beaten = 0;
        List<Store.Stat> all = new ArrayList<>();
        for (String m : MODES) {
            if (mode == null || m.equals(mode)) {
                all.addAll(sameMode(m));
            }
        }
        for (Store.Stat other : all) {
            if (other.rating < s.rating) {
                beaten++;
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("evaluation", whole(s.rating));
        map.put("total_match_num", whole(s.matches));
        map.put("ranking_num", whole(s.rank));
        map.put("wins_num", whole(s.wins));
        map.put("ranking", grade(s.rating));
        map.put("ranking_top_percent", all.isEmpty() ? oneDecimal(0) : oneDecimal(100 * beaten / all.size()));
        map.put("k_d", twoDecimals(kd(s)));
        map.put("wins_ration", pct(winRate(s)));
        map.put("top_10", whole(s.top10));
        map.put("top_10_ration", pct(top10Rate(s)));
        map.put("shot_head_ration", pct(s.headshots / Math.max(1, s.kills)));
        return map;
    }

    private Map<String, Object> recordSearch(AppServer.Call call, Store.Player p, String season, String region, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("data", data);
        map.put("avatar_url", call.url(p.avatar));
        map.put("hot_region", String.join(",", regions(p, season)));
        map.put("default_region", region);
        map.put("default_season", season);
        map.put("season", String.join(",", seasons(p)));
        return map;
    }

    private Object defaultSearch(AppServer.Call call) {
        Store.Player p = player(call);
        String season = season(p, "");
        String region = region(p, season, "");
        return recordSearch(call, p, season, region, recordDetails(0, null, rows(p, season, region)));
    }

    private Object search(AppServer.Call call) {
        Store.Player p = player(call);
        String season = season(p, call.str("season"));
        String region = region(p, season, call.str("region"));
        String mode = call.str("type").isEmpty() ? MODES[0] : call.str("type");
        int id = 0;
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i].equals(mode)) {
                id = i;
            }
        }
        return recordSearch(call, p, season, region, recordDetails(id, mode, rows(p, season, region)));
    }

    private Object searchAll(AppServer.Call call) {
        Store.Player p = player(call);
        String season = season(p, call.str("season"));
        String region = region(p, season, call.str("region"));
        List<Store.Stat> rows = rows(p, season, region);
        Map<String, Object> modes = new LinkedHashMap<>();
        for (int i = 0; i < MODES.length; i++) {
            modes.put(MODES[i], recordDetails(i, MODES[i], rows));
        }
        return recordSearch(call, p, season, region, modes);
    }
}
