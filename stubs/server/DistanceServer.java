/*
 * A plain stand-in of the Distance game server, for running the app and its tests here. It is not
 * the real server: it answers the requests of com.dradalin.client's services from what they send,
 * keeps players and their coats in memory and reads the rest from the data files beside it.
 * Run: java -cp <classes and gson> server.DistanceServer [port]  (127.0.0.1, port 8083 unless told)
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DistanceServer {
    private static final List<String> NUMBERS = Arrays.asList("id", "userId", "coatId", "score", "praise", "funds");
    private static final String[] USER = {"name", "loginId", "password", "email", "type", "state", "pic",
            "score", "praise", "funds", "mac", "version"};
    private static final String[] COAT_USER = {"userId", "coatId", "state"};
    private static final String ITEM = String.valueOf((char) 1), ATTR = String.valueOf((char) 2);

    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> coatUsers = new ArrayList<>();
    private final List<Map<String, Object>> coats = new ArrayList<>();
    private final Gson gson = new Gson();

    /** Serves on 127.0.0.1:port; a taken port throws java.net.BindException. */
    public static HttpServer start(int port) throws IOException {
        DistanceServer server = new DistanceServer();
        // coats.txt: id;name;funds;state;mark;skills;multiple;detail
        for (String[] f : lines("coats.txt")) {
            Map<String, Object> coat = new LinkedHashMap<>();
            coat.put("id", Integer.valueOf(f[0]));
            coat.put("name", f[1]);
            coat.put("funds", Integer.valueOf(f[2]));
            coat.put("state", f[3]);
            coat.put("mark", f[4]);
            coat.put("skills", f[5]);
            coat.put("multiple", Float.valueOf(f[6]));
            coat.put("detail", f[7]);
            server.coats.add(coat);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", server::handle);
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("dradalin.port", 8083);
        start(port);
        System.out.println("Distance server stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String op = q.getOrDefault("operateType", "");
        // .txt goes out as UTF-8 bytes without a charset: the services decode it as ISO-8859-1 and back
        String type = path.endsWith(".txt") ? "text/plain" : "text/plain; charset=UTF-8";
        Object answer;
        if (path.equals("/distance/setting.txt")) {
            answer = read("setting.txt");
        } else if (path.equals("/distance/notice.txt")) {
            answer = read("setting.txt").replaceAll("(?s).*notice=([^;]*).*", "$1");
        } else if (path.startsWith("/southlake/") && path.endsWith(".txt")) {
            answer = book(path.substring(11, path.length() - 4));
        } else if (path.equals("/gameUser.html")) {
            answer = gameUser(op, q);
        } else if (path.equals("/gameCoat.html")) {
            answer = op.equals("select") ? coats : null;
        } else if (path.equals("/gameCoatUser.html")) {
            answer = gameCoatUser(op, q);
        } else if (path.equals("/tkItemsInfo.html") || path.equals("/tmItemsInfo.html")) {
            answer = items(path.substring(1, 3), q.get("categoryId"), q.getOrDefault("key", ""));
        } else if (path.equals("/tkItemcatsInfo.html")) {
            StringBuilder sb = new StringBuilder(); // cats.txt: parentCid;cid;name
            for (String[] f : lines("cats.txt")) {
                if (f[0].equals(q.get("parentCId"))) {
                    sb.append(f[1]).append(ATTR).append(f[2]).append(ITEM);
                }
            }
            answer = sb.toString();
        } else if (path.equals("/tkItemsDetailInfo.html")) {
            answer = items(null, null, q.get("numIid"));
        } else {
            answer = null;
        }
        if (answer != null && !(answer instanceof String)) {
            answer = gson.toJson(answer);
            type = "application/json; charset=UTF-8";
        } else if (answer != null && path.endsWith(".html")) {
            answer = answer + "\r\n"; // the text of a page ends with a line break
        }
        byte[] body = answer == null ? new byte[0] : ((String) answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object gameUser(String op, Map<String, String> q) {
        Map<String, Object> me = find(users, "id", q.get("id"));
        boolean own = owns(me, q);
        switch (op) {
            case "insert":
                Map<String, Object> user = insert(users, q, USER);
                for (String key : new String[] {"score", "praise", "funds"}) {
                    user.putIfAbsent(key, 0);
                }
                return user.get("id").toString();
            case "selectById":
                return own ? me : "";
            case "select":
                List<Map<String, Object>> list = select(users, q, USER);
                list.removeIf(u -> !String.valueOf(u.get("password")).equals(q.get("np")));
                return list;
            case "update":
                if (own) {
                    put(me, q, USER);
                }
                return String.valueOf(own);
            case "updateLoginDate":
                if (own) {
                    me.put("loginDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                }
                return String.valueOf(own);
            case "insertScore":
                if (own) {
                    me.put("lastScore", Integer.valueOf(q.get("score")));
                }
                return String.valueOf(own);
            case "plusFunds":
                int funds = own ? (Integer) me.get("funds") + Integer.parseInt(q.get("funds")) : -1;
                if (funds >= 0) {
                    me.put("funds", funds);
                }
                return String.valueOf(funds >= 0);
            case "plusPraise":
                Map<String, Object> friend = find(users, "id", q.get("targetUserId"));
                if (own && friend != null) {
                    friend.put("praise", (Integer) friend.get("praise") + Integer.parseInt(q.get("praise")));
                }
                return String.valueOf(own && friend != null);
            case "selectOrderByScore":
                List<Map<String, Object>> ranking = new ArrayList<>();
                users.forEach(u -> ranking.add(open(u)));
                ranking.sort((a, b) -> (Integer) b.get("score") - (Integer) a.get("score"));
                return ranking;
            case "selectRandomUser":
                return users.isEmpty() ? "" : open(users.get(new Random().nextInt(users.size())));
            default:
                return null;
        }
    }

    private Object gameCoatUser(String op, Map<String, String> q) {
        Map<String, Object> user = find(users, "id", q.get("userId"));
        boolean own = owns(user, q);
        switch (op) {
            case "insert":
                return own ? insert(coatUsers, q, COAT_USER).get("id").toString() : "";
            case "update":
                Map<String, Object> record = find(coatUsers, "id", q.get("id"));
                boolean mine = own && record != null && record.get("userId").equals(user.get("id"));
                if (mine) {
                    put(record, q, COAT_USER);
                }
                return String.valueOf(mine);
            case "select":
                return select(coatUsers, q, "id", "userId", "coatId", "state");
            case "selectByUserIds":
                List<String> ids = Arrays.asList(q.getOrDefault("userIds", "").split(","));
                List<Map<String, Object>> list = new ArrayList<>();
                coatUsers.stream().filter(r -> ids.contains(r.get("userId").toString()) && "SELECT".equals(r.get("state")))
                        .forEach(list::add);
                return list;
            case "buyCoat":
                Map<String, Object> coat = find(coats, "id", q.get("coatId"));
                if (!own || coat == null || !"OPEN".equals(coat.get("state"))) {
                    return "0";
                }
                if (select(coatUsers, q, "userId", "coatId").stream().anyMatch(r -> !"NOT_BUY".equals(r.get("state")))) {
                    return "-1";
                }
                int funds = (Integer) user.get("funds") - (Integer) coat.get("funds");
                if (funds < 0) {
                    return "-2";
                }
                user.put("funds", funds);
                return insert(coatUsers, q, COAT_USER).get("id").toString();
            default:
                return null;
        }
    }

    /** items.txt: market;categoryId;numIid;title;picUrl;price;couponPrice;clickUrl;volume */
    private static String items(String market, String categoryId, String key) {
        StringBuilder sb = new StringBuilder();
        for (String[] f : lines("items.txt")) {
            if (market == null && f[2].equals(key)) {
                return f[2] + ATTR + f[3]; // the detail of numIid
            }
            if (f[0].equals(market) && f[1].equals(categoryId) && f[3].contains(key)) {
                sb.append(String.join(ATTR, Arrays.copyOfRange(f, 2, 9))).append(ITEM);
            }
        }
        return sb.toString();
    }

    /** books.txt: bookId;title;imageUrl;pageId,pageUrl|pageId,pageUrl... */
    private static String book(String bookId) {
        List<String> books = new ArrayList<>();
        for (String[] f : lines("books.txt")) {
            if (f[0].equals(bookId)) {
                books.add(f[1] + "," + f[2] + "||" + f[3]);
            }
        }
        return String.join("|||", books);
    }

    /** the request's np is this player's password */
    private static boolean owns(Map<String, Object> user, Map<String, String> q) {
        return user != null && user.get("password") != null && user.get("password").equals(q.get("np"));
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get(key)).equals(value)) {
                return m;
            }
        }
        return null;
    }

    /** the records whose given keys, when sent, hold the sent values */
    private static List<Map<String, Object>> select(List<Map<String, Object>> list, Map<String, String> q, String... keys) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> m : list) {
            boolean match = true;
            for (String key : keys) {
                match &= !q.containsKey(key) || q.get(key).equals(String.valueOf(m.get(key)));
            }
            if (match) {
                found.add(m);
            }
        }
        return found;
    }

    private static Map<String, Object> insert(List<Map<String, Object>> list, Map<String, String> q, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", list.size() + 1);
        put(m, q, keys);
        list.add(m);
        return m;
    }

    private static void put(Map<String, Object> m, Map<String, String> q, String... keys) {
        for (String key : keys) {
            if (q.containsKey(key)) {
                m.put(key, NUMBERS.contains(key) ? Integer.valueOf(q.get(key)) : q.get(key));
            }
        }
    }

    /** a player as others see him: without login id and password */
    private static Map<String, Object> open(Map<String, Object> user) {
        Map<String, Object> m = new LinkedHashMap<>(user);
        m.remove("loginId");
        m.remove("password");
        return m;
    }

    private static List<String[]> lines(String file) {
        List<String[]> list = new ArrayList<>();
        for (String line : read(file).split("\r?\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                list.add(line.split(";", -1));
            }
        }
        return list;
    }

    private static String read(String file) {
        try (InputStream in = DistanceServer.class.getResourceAsStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
