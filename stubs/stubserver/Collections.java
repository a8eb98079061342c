/*
 * Stands in for: the shop's collection table ("我的收藏") behind its web servers.
 * Test-only code, not part of the app. Kept in memory for the life of the JVM (one class loader),
 * empty at start.
 *
 * Package-private API for the route files (WebRoutes adds; UserRoutes lists and deletes):
 *   Collections.add(userId, goodsId)      the new entry, or null if the user already holds that
 *                                         goods (the shop then answers error "3")
 *   Collections.list(userId)              the user's entries, newest first (a copy)
 *   Collections.find(userId, recId)       one of the user's entries by rec_id, or null
 *   Collections.remove(userId, recId)     true if the user's entry with that rec_id was deleted
 *   Collections.holds(userId, goodsId)    true if the user holds that goods
 * An Entry has rec_id (the collection id the app sends back to delete; unique across users),
 * user_id, goods_id and add_time (epoch seconds). Goods details come from GoodsData.byId(goods_id).
 *
 * Note: inside package stubserver this name hides java.util.Collections for files that do not
 * import that one by name.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class Collections {

    static final class Entry {
        final String rec_id;
        final String user_id;
        final String goods_id;
        final long add_time;

        Entry(String recId, String userId, String goodsId, long addTime) {
            this.rec_id = recId;
            this.user_id = userId;
            this.goods_id = goodsId;
            this.add_time = addTime;
        }
    }

    /** Every entry of every user, oldest first. */
    private static final List<Entry> ENTRIES = new ArrayList<Entry>();
    private static long nextRecId = 1;

    private Collections() {
    }

    static synchronized Entry add(String userId, String goodsId) {
        if (holds(userId, goodsId)) {
            return null;
        }
        Entry e = new Entry(String.valueOf(nextRecId++), userId, goodsId, System.currentTimeMillis() / 1000);
        ENTRIES.add(e);
        return e;
    }

    static synchronized List<Entry> list(String userId) {
        List<Entry> out = new ArrayList<Entry>();
        for (int i = ENTRIES.size() - 1; i >= 0; i--) {
            if (ENTRIES.get(i).user_id.equals(userId)) {
                out.add(ENTRIES.get(i));
            }
        }
        return out;
    }

    static synchronized Entry find(String userId, String recId) {
        for (Entry e : ENTRIES) {
            if (e.user_id.equals(userId) && e.rec_id.equals(recId)) {
                return e;
            }
        }
        return null;
    }

    static synchronized boolean remove(String userId, String recId) {
        return ENTRIES.remove(find(userId, recId));
    }

    static synchronized boolean holds(String userId, String goodsId) {
        for (Entry e : ENTRIES) {
            if (e.user_id.equals(userId) && e.goods_id.equals(goodsId)) {
                return true;
            }
        }
        return false;
    }
}
