// Stand-in for the servers the app talks to and that can't be had here: the rugby content API
// (/api, SaruService), the Twitter timeline proxy (/twitter, TwitterService) and the ticket
// vendor (/vendor). It answers from the JSON files in its data folder, read on every request.
package za.co.melrefen.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

public class StandInServer {

    /** How long a basket is held after tickets are added. */
    static final long HOLD_SECONDS = 600;

    private final File mDataDir;
    private final HttpServer mServer;
    private final Map<String, Session> mSessions = new HashMap<>();

    static class Session {
        final List<JsonObject> basket = new ArrayList<>();
        long heldUntil;
    }

    public StandInServer(int port, File dataDir) throws IOException {
        mDataDir = dataDir;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/api/", handler(this::api));
        mServer.createContext("/twitter/timeline/", handler(this::timeline));
        mServer.createContext("/vendor/", handler(this::vendor));
    }

    public HttpServer httpServer() {
        return mServer;
    }

    public StandInServer start() {
        mServer.start();
        return this;
    }

    public void stop() {
        mServer.stop(0);
    }

    interface Route {
        Object answer(String[] path, Map<String, String> query, String body) throws IOException;
    }

    private HttpHandler handler(Route route) {
        return exchange -> {
            int status = 200;
            Object answer;
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String[] path = exchange.getRequestURI().getPath().replaceAll("^/|/$", "").split("/");
                answer = route.answer(path, query(exchange.getRequestURI().getRawQuery()), body);
                if (answer == null) {
                    status = 404;
                    answer = "not found";
                }
            } catch (Exception e) {
                status = 500;
                answer = "server error: " + e;
            }
            send(exchange, status, answer);
        };
    }

    private static void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = (answer instanceof JsonElement ? new Gson().toJson((JsonElement) answer) : answer.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof JsonElement
                ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    JsonElement read(String name) throws IOException {
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(new File(mDataDir, name).toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    private static JsonObject envelope(JsonElement data) {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", 200);
        JsonObject response = new JsonObject();
        response.add("meta", meta);
        response.add("data", data == null ? JsonNull.INSTANCE : data);
        return response;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- content API

    private Object api(String[] path, Map<String, String> query, String body) throws IOException {
        switch (path[1]) {
            case "start":
                return envelope(read("start.json"));
            case "matches":
                return path.length == 3 ? envelope(matches(path[2]))
                        : envelope(read("match_details.json").getAsJsonObject().get(path[3]));
            case "live":
                return envelope(live());
            case "galleries":
                return envelope(path.length == 2 ? read("galleries.json")
                        : read("gallery_images.json").getAsJsonObject().get(path[2]));
            case "squad":
                return envelope(read("squad.json"));
            case "stats":
                JsonObject stats = read("stats.json").getAsJsonObject();
                if (path.length == 3) {
                    return envelope(stats.get(path[2]));
                }
                JsonObject row = find(stats.getAsJsonArray(path[2]), "id", path[3]);
                return row == null ? null : envelope(find(read("squad.json").getAsJsonArray(), "personId", path[3]));
            default:
                return null;
        }
    }

    private static int year(JsonObject match) {
        return Integer.parseInt(match.get("matchDate").getAsString().substring(0, 4));
    }

    /**
     * The matches of a season ("2015"), of the latest season ("latest") or of all ("all"), with
     * the seasons there are and the ids of the last result and the next fixture.
     */
    JsonObject matches(String season) throws IOException {
        JsonArray all = read("matches.json").getAsJsonArray();
        TreeSet<Integer> years = new TreeSet<>();
        for (JsonElement match : all) {
            years.add(year(match.getAsJsonObject()));
        }
        int latest = years.isEmpty() ? 0 : years.last();
        JsonArray chosen = new JsonArray();
        JsonObject lastResult = null;
        JsonObject nextFixture = null;
        for (JsonElement element : all) {
            JsonObject match = element.getAsJsonObject();
            if (season.equals("all") || (season.equals("latest") ? year(match) == latest : season.equals(String.valueOf(year(match))))) {
                chosen.add(match);
            }
            String date = match.get("matchDate").getAsString();
            if (match.get("matchCompleted").getAsBoolean()) {
                if (lastResult == null || lastResult.get("matchDate").getAsString().compareTo(date) < 0) {
                    lastResult = match;
                }
            } else if (!match.get("isLive").getAsBoolean()
                    && (nextFixture == null || nextFixture.get("matchDate").getAsString().compareTo(date) > 0)) {
                nextFixture = match;
            }
        }
        JsonObject result = new JsonObject();
        result.add("matches", chosen);
        result.add("years", new Gson().toJsonTree(years.descendingSet()));
        result.addProperty("lastResult", lastResult == null ? 0 : lastResult.get("id").getAsInt());
        result.addProperty("nextFixture", nextFixture == null ? 0 : nextFixture.get("id").getAsInt());
        return result;
    }

    private static JsonObject liveTeam(JsonObject team) {
        JsonObject live = team.deepCopy();
        live.add("shortName", live.remove("short_name"));
        return live;
    }

    /**
     * The match being played now, as the live score shows it, or null when none is.
     */
    JsonObject live() throws IOException {
        JsonObject match = find(read("matches.json").getAsJsonArray(), "isLive", "true");
        if (match == null) {
            return null;
        }
        JsonObject live = new JsonObject();
        live.addProperty("id", match.get("id").getAsInt());
        live.add("homeTeam", liveTeam(match.getAsJsonObject("homeTeam")));
        live.add("awayTeam", liveTeam(match.getAsJsonObject("awayTeam")));
        live.add("tournament", match.get("tournament"));
        live.add("match_date", match.get("matchDate"));
        live.add("venue", match.get("venue"));
        live.add("timeRemaining", match.get("timeRemaining"));
        live.add("matchCompleted", match.get("matchCompleted"));
        return live;
    }

    // ---- Twitter timeline proxy

    private Object timeline(String[] path, Map<String, String> query, String body) throws IOException {
        JsonArray tweets = new JsonArray();
        for (JsonElement tweet : read("tweets.json").getAsJsonArray()) {
            if (path.length > 2 && tweet.getAsJsonObject().get("user").getAsString().equalsIgnoreCase(path[2])) {
                tweets.add(tweet);
            }
        }
        return tweets;
    }

    // ---- ticket vendor

    private synchronized Object vendor(String[] path, Map<String, String> query, String body) throws IOException {
        JsonArray events = read("vendor_events.json").getAsJsonArray();
        switch (path[1]) {
            case "events":
                return path.length == 2 ? eventList(events) : eventDetail(events, path[2], query.get("sessionId"));
            case "basket":
                return body.isEmpty() ? basket(query.get("sessionId")) : addToBasket(events, JsonParser.parseString(body).getAsJsonObject());
            case "checkout":
                return checkout(JsonParser.parseString(body).getAsJsonObject());
            default:
                File page = new File(mDataDir, path[1]);
                return page.getName().endsWith(".html") && page.isFile() ? new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8) : null;
        }
    }

    private static JsonObject eventList(JsonArray events) {
        JsonArray list = new JsonArray();
        for (JsonElement event : events) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "venue"}) {
                item.add(key, event.getAsJsonObject().get(key));
            }
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("events", list);
        return result;
    }

    private Session session(String sessionId) {
        Session session = sessionId == null ? null : mSessions.get(sessionId);
        if (session != null && session.heldUntil != 0 && session.heldUntil < System.currentTimeMillis()) {
            mSessions.remove(sessionId);
            return null;
        }
        return session;
    }

    private static JsonObject error(String reason) {
        JsonObject result = new JsonObject();
        result.addProperty("errorReason", reason);
        return result;
    }

    /**
     * An event's detail; an unknown or expired session is answered with a new one to retry with.
     */
    private Object eventDetail(JsonArray events, String id, String sessionId) {
        JsonObject event = find(events, "id", id);
        if (event == null) {
            return null;
        }
        JsonObject result = new JsonObject();
        if (session(sessionId) == null) {
            String newSession = UUID.randomUUID().toString();
            mSessions.put(newSession, new Session());
            result.addProperty("navState", "NewSession");
            result.addProperty("sessionId", newSession);
            return result;
        }
        for (String key : new String[]{"eventDesc", "venueDesc", "imgUrl", "gpsCords", "contentItems"}) {
            result.add(key, event.get(key));
        }
        result.addProperty("navState", "Detail");
        result.add("events", event.get("performances"));
        return result;
    }

    private Object addToBasket(JsonArray events, JsonObject request) {
        Session session = session(request.get("sessionId").getAsString());
        if (session == null) {
            return error("Your booking session has expired. Please start again.");
        }
        for (JsonElement event : events) {
            JsonObject performance = find(event.getAsJsonObject().getAsJsonArray("performances"), "id", request.get("performanceId").getAsString());
            if (performance == null) {
                continue;
            }
            if (!performance.get("open").getAsBoolean()) {
                return error("Booking is not open for this performance.");
            }
            JsonObject category = find(performance.getAsJsonArray("priceCategories"), "id", request.get("categoryId").getAsString());
            if (category == null) {
                return null;
            }
            JsonObject line = category.deepCopy();
            line.addProperty("event", event.getAsJsonObject().get("name").getAsString());
            line.addProperty("quantity", request.get("quantity").getAsInt());
            session.basket.add(line);
            session.heldUntil = System.currentTimeMillis() + HOLD_SECONDS * 1000;
            JsonObject result = new JsonObject();
            result.addProperty("remainingTime", HOLD_SECONDS);
            return result;
        }
        return null;
    }

    private Object basket(String sessionId) {
        Session session = session(sessionId);
        JsonObject result = new JsonObject();
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        if (session != null) {
            for (JsonObject line : session.basket) {
                BigDecimal price = new BigDecimal(line.get("price").getAsString());
                int quantity = line.get("quantity").getAsInt();
                items.add(quantity + " x " + line.get("event").getAsString() + ", " + line.get("name").getAsString() + " @ R " + price);
                total = total.add(price.multiply(BigDecimal.valueOf(quantity)));
            }
            result.addProperty("remainingTime", Math.max(0, (session.heldUntil - System.currentTimeMillis()) / 1000));
        }
        result.add("items", items);
        result.addProperty("total", "R " + total);
        return result;
    }

    /**
     * Checks the form and the basket. Payment is not taken here: a complete form is declined.
     */
    private Object checkout(JsonObject form) {
        Session session = session(form.get("sessionId").getAsString());
        if (session == null || session.basket.isEmpty()) {
            return error("Your basket is empty or your booking session has expired.");
        }
        for (Map.Entry<String, JsonElement> field : form.entrySet()) {
            if (field.getValue().getAsString().trim().isEmpty()) {
                return error("Please fill in <b>" + field.getKey().replace("INTENT_", "").toLowerCase() + "</b>.");
            }
        }
        return error("<p>Your payment was declined by the bank.</p>");
    }
}
