package local.server;

import java.util.ArrayList;
import java.util.List;

/** Test-side hold on the server stand-in's state, so a test that changes it can put it back. */
public class ServerState {

    /** Keeps a seed user's password, nickname, avatar and game name; run the result to put them back. */
    public static Runnable keepUser(final AppServer server, String username) {
        synchronized (server.store) {
            final Store.User user = server.store.userByName(username);
            final String password = user.password;
            final String nickname = user.nickname;
            final String avatar = user.avatar;
            final String pubgName = user.pubg_name;
            return () -> {
                synchronized (server.store) {
                    user.password = password;
                    user.nickname = nickname;
                    user.avatar = avatar;
                    user.pubg_name = pubgName;
                }
            };
        }
    }

    /** Takes every announcement away; run the result to put them back. */
    public static Runnable withoutAnnouncements(final AppServer server) {
        synchronized (server.store) {
            final List<Store.Message> kept = new ArrayList<>(server.store.announcements);
            server.store.announcements.clear();
            return () -> {
                synchronized (server.store) {
                    server.store.announcements.addAll(kept);
                }
            };
        }
    }

    /** Adds count announcements older than the seed's ("公告1" ...); run the result to take them away. */
    public static Runnable moreAnnouncements(final AppServer server, int count) {
        synchronized (server.store) {
            final List<Store.Message> added = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                Store.Message message = new Store.Message();
                message.id = 1000 + i;
                message.title = "公告" + i;
                message.content = "";
                message.time = count - i;
                added.add(message);
            }
            server.store.announcements.addAll(added);
            return () -> {
                synchronized (server.store) {
                    server.store.announcements.removeAll(added);
                }
            };
        }
    }
}
