/*
 * Stands in for: the shop's database behind its web servers (cities, user accounts).
 * Test-only code, not part of the app.
 *
 * Read with Gson from shop-data.json (see ShopServer.dataFile()). Accounts created by SMS login are
 * kept in memory only, for the life of the JVM.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

final class ShopData {

    static final class City {
        String id;
        String name;
        /** Lower-case pinyin; its first letter picks the A..Z group. */
        String pinyin;
        boolean hot;
        /** Sent as v="1"; the app hides such cities. */
        boolean hidden;
    }

    static final class User {
        String user_id;
        String phone;
        String userName;
        String token;
        String alias;
        /** Path under http://image.shop.example/zximages/ */
        String avatar;
        /** "0" secret, "1" male, "2" female */
        String sex;
    }

    static final class NewUser {
        String alias_prefix = "用户";
        String avatar = "default/avatar.png";
        String sex = "0";
        String userName_prefix = "mll_";
    }

    List<City> cities = new ArrayList<City>();
    List<User> users = new ArrayList<User>();
    NewUser new_user = new NewUser();

    private static final SecureRandom RANDOM = new SecureRandom();

    static ShopData load(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            ShopData d = new Gson().fromJson(r, ShopData.class);
            if (d == null) {
                throw new IOException("empty data file " + file);
            }
            if (d.cities == null) {
                d.cities = new ArrayList<City>();
            }
            if (d.users == null) {
                d.users = new ArrayList<User>();
            }
            if (d.new_user == null) {
                d.new_user = new NewUser();
            }
            return d;
        }
    }

    /** The data file named by the system property (default: defaultPath), read with Gson as type. */
    static <T> T readJson(String property, String defaultPath, Class<T> type) {
        Path file = Paths.get(System.getProperty(property, defaultPath));
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            T d = new Gson().fromJson(r, type);
            if (d == null) {
                throw new IOException("empty data file");
            }
            return d;
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("stubserver: cannot read " + file.toAbsolutePath() + ": " + e, e);
        }
    }

    synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    synchronized User userByPhone(String phone) {
        for (User u : users) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    synchronized User userById(String id) {
        for (User u : users) {
            if (id != null && id.equals(u.user_id)) {
                return u;
            }
        }
        return null;
    }

    /** The account for this phone, created from new_user if there is none. */
    synchronized User userForLogin(String phone) {
        User u = userByPhone(phone);
        if (u != null) {
            return u;
        }
        long max = 1000;
        for (User x : users) {
            try {
                max = Math.max(max, Long.parseLong(x.user_id));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not take part
            }
        }
        u = new User();
        u.user_id = String.valueOf(max + 1);
        u.phone = phone;
        u.userName = new_user.userName_prefix + phone;
        u.token = randomHex(16);
        u.alias = new_user.alias_prefix + phone.substring(Math.max(0, phone.length() - 4));
        u.avatar = new_user.avatar;
        u.sex = new_user.sex;
        users.add(u);
        return u;
    }

    /** True if some account uses this avatar path (or it is the new-user default). */
    synchronized boolean knownAvatar(String avatar) {
        if (avatar.equals(new_user.avatar)) {
            return true;
        }
        for (User u : users) {
            if (avatar.equals(u.avatar)) {
                return true;
            }
        }
        return false;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }
}
