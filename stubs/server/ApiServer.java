// Stand-in for the app's own API server and the Instagram sign-in page it fronts, which can't be
// had: a small HTTP server on this machine that answers the app's calls from data.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Answers base_url: GET /auth/authenticate (sign-in stand-in), DELETE /auth/signout,
 * POST /v1/sessions, GET /v1/users/me, GET /v1/events, GET /v1/events/&lt;id&gt;/feed and the files
 * of media/. Data and media come from the folder in system property server.dir (default
 * stubs/server under the working directory, else under the project these classes were built in).
 * Plain sockets rather than com.sun.net.httpserver, which would send the header as
 * "X-pul-force-upgrade", a name the app does not match.
 */
public class ApiServer {
    private static final Pattern FEED_PATH = Pattern.compile("/v1/events/([^/]+)/feed");

    private final File mDir;
    private final JsonObject mData;
    private final List<JsonObject> mEvents = new ArrayList<>();
    private final Map<String, List<JsonObject>> mUpdates = new HashMap<>();
    private final Set<String> mTokens = new HashSet<>();
    private int mPort;
    private ServerSocket mSocket;
    private boolean mMaintenance;
    private boolean mForbidden;
    private boolean mForceUpgrade;
    private int mSessionCount;
    private int mAddedCount;
    private long mLastBefore;
    private Map<String, String> mLastHeaders = Collections.emptyMap();

    /**
     * Loads data.json and turns its relative times into epoch seconds from now. Port 0 picks a
     * free port at start().
     */
    public ApiServer(int port) throws IOException {
        mPort = port;
        File dir = new File(System.getProperty("server.dir", "stubs/server"));
        if (!dir.isDirectory()) {
            try {
                // <project>/<build dir>/classes/ holds these classes
                File classes = new File(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                dir = new File(classes.getParentFile().getParentFile(), "stubs/server");
            } catch (Exception e) {
                throw new IOException("no " + dir, e);
            }
        }
        mDir = dir;
        try (InputStreamReader reader = new InputStreamReader(
                Files.newInputStream(new File(mDir, "data.json").toPath()), StandardCharsets.UTF_8)) {
            mData = JsonParser.parseReader(reader).getAsJsonObject();
        }
        long now = now();
        JsonObject users = mData.getAsJsonObject("users");
        for (JsonElement element : mData.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            JsonArray updates = (JsonArray) event.remove("updates");
            event.addProperty("starts_at", now + event.remove("starts_in").getAsLong());
            event.addProperty("ends_at", now + event.remove("ends_in").getAsLong());
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement u : updates) {
                JsonObject update = u.getAsJsonObject();
                update.addProperty("created_at", now + update.remove("created_in").getAsLong());
                update.add("user", users.get(update.get("user").getAsString()));
                update.add("coordinates", event.get("coordinates"));
                list.add(update);
            }
            mEvents.add(event);
            mUpdates.put(event.get("id").getAsString(), list);
        }
    }

    public void start() throws IOException {
        mSocket = new ServerSocket(mPort, 50, InetAddress.getLoopbackAddress());
        mPort = mSocket.getLocalPort();
        Thread acceptor = new Thread(() -> {
            while (!mSocket.isClosed()) {
                try {
                    Socket socket = mSocket.accept();
                    Thread worker = new Thread(() -> serve(socket));
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "ApiServer:" + mPort);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() throws IOException {
        mSocket.close();
    }

    public int getPort() {
        return mPort;
    }

    /** Every API call answers 503. */
    public synchronized void setMaintenance(boolean maintenance) {
        mMaintenance = maintenance;
    }

    /** Every API call answers 403. */
    public synchronized void setForbidden(boolean forbidden) {
        mForbidden = forbidden;
    }

    /** API answers carry the header X-Pul-Force-Upgrade: true. */
    public synchronized void setForceUpgrade(boolean forceUpgrade) {
        mForceUpgrade = forceUpgrade;
    }

    /**
     * Puts a text post of the signed-in user on top of the event's feed and returns its id. It is
     * stamped a second after both now and the last feed answer's "before", so the next poll
     * (after=that before) brings it.
     */
    public synchronized String addUpdate(String eventId, String text) {
        JsonObject update = new JsonObject();
        String id = eventId + "-new-" + (++mAddedCount);
        update.addProperty("id", id);
        update.addProperty("text", text);
        update.addProperty("created_at", Math.max(now(), mLastBefore) + 1);
        update.add("user", me());
        update.add("coordinates", event(eventId).get("coordinates"));
        mUpdates.get(eventId).add(0, update);
        return id;
    }

    /** Headers of the last API call, names in lower case. */
    public synchronized Map<String, String> getLastHeaders() {
        return mLastHeaders;
    }

    public synchronized int getSessionCount() {
        return mSessionCount;
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = readLine(in).split(" ");
            if (request.length < 2) return;
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
            }
            // read the body (the sessions form) so closing does not reset the connection
            if (headers.containsKey("content-length")) {
                new DataInputStream(in).readFully(new byte[Integer.parseInt(headers.get("content-length"))]);
            }
            s.getOutputStream().write(answer(request[0], request[1], headers));
        } catch (IOException e) {
            // the client went away
        }
    }

    private synchronized byte[] answer(String method, String target, Map<String, String> headers) throws IOException {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> params = new HashMap<>();
        for (String pair : q < 0 ? new String[0] : target.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }

        if (path.startsWith("/media/")) {
            File file = new File(mDir, "media/" + new File(path).getName());
            if (!file.isFile()) return response(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8), "");
            String name = file.getName();
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "text/html; charset=utf-8";
            return response(200, type, Files.readAllBytes(file.toPath()), "");
        }
        if (path.equals("/auth/authenticate")) {
            // stands in for the provider's sign-in page: signs in at once
            String token = UUID.randomUUID().toString().replace("-", "");
            mTokens.add(token);
            String returnUrl = params.get("return_url");
            return response(302, null, new byte[0], "Location: " + returnUrl + (returnUrl.contains("?") ? "&" : "?")
                    + "auth_token=" + token + "\r\nSet-Cookie: remember_token=" + token + "; Path=/\r\n");
        }

        mLastHeaders = headers;
        String token = headers.get("x-pul-auth-token");
        boolean signedIn = token != null && mTokens.contains(token);
        Matcher feed = FEED_PATH.matcher(path);
        int status = 200;
        JsonObject body;
        if (mMaintenance) {
            status = 503;
            body = errors("Down for maintenance");
        } else if (mForbidden) {
            status = 403;
            body = errors("Forbidden");
        } else if (method.equals("POST") && path.equals("/v1/sessions")) {
            // also made before sign-in: then the session has no user
            body = new JsonObject();
            body.addProperty("id", "session-" + (++mSessionCount));
            if (signedIn) body.add("user", me());
            body.add("settings", mData.get("settings"));
            body.add("configurations", mData.get("configurations"));
        } else if (!signedIn) {
            status = 401;
            body = errors("Not signed in");
        } else if (method.equals("DELETE") && path.equals("/auth/signout")) {
            mTokens.remove(token);
            body = new JsonObject();
        } else if (method.equals("GET") && path.equals("/v1/users/me")) {
            body = new JsonObject();
            body.add("user", me());
        } else if (method.equals("GET") && path.equals("/v1/events")) {
            JsonObject category = mData.getAsJsonObject("category");
            boolean known = category.get("id").getAsString().equals(params.get("event_category_id"));
            body = page(known ? mEvents : Collections.<JsonObject>emptyList(), params, "events_page_size", "events");
            body.addProperty("id", params.get("event_category_id"));
            if (known) body.add("name", category.get("name"));
        } else if (method.equals("GET") && feed.matches() && mUpdates.containsKey(feed.group(1))) {
            body = feed(feed.group(1), params);
        } else {
            status = 404;
            body = errors("Not found: " + method + " " + path);
        }
        String json = body.toString().replace("\"media/", "\"http://localhost:" + mPort + "/media/");
        return response(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8),
                mForceUpgrade ? "X-Pul-Force-Upgrade: true\r\n" : "");
    }

    /**
     * Updates newest first, those created after "after" when given; "before" is the time the next
     * poll asks after.
     */
    private JsonObject feed(String eventId, Map<String, String> params) {
        List<JsonObject> updates = mUpdates.get(eventId);
        long newest = updates.isEmpty() ? 0 : updates.get(0).get("created_at").getAsLong();
        if (params.containsKey("after")) {
            long after = Long.parseLong(params.get("after"));
            updates = updates.stream().filter(u -> u.get("created_at").getAsLong() > after).collect(Collectors.toList());
        }
        JsonObject body = page(updates, params, "feed_page_size", "updates");
        body.add("event", event(eventId));
        mLastBefore = Math.max(mLastBefore, Math.max(now(), newest));
        body.addProperty("before", mLastBefore);
        return body;
    }

    private JsonObject page(List<JsonObject> items, Map<String, String> params, String sizeKey, String key) {
        int offset = params.containsKey("offset") ? Integer.parseInt(params.get("offset")) : 0;
        int end = Math.min(items.size(), offset + mData.get(sizeKey).getAsInt());
        JsonArray array = new JsonArray();
        for (int i = offset; i < end; i++) {
            array.add(items.get(i));
        }
        JsonObject body = new JsonObject();
        body.add(key, array);
        body.addProperty("next_offset", end < items.size() ? end : -1);
        return body;
    }

    private JsonObject event(String id) {
        return mEvents.stream().filter(e -> e.get("id").getAsString().equals(id)).findFirst().get();
    }

    private JsonElement me() {
        return mData.getAsJsonObject("users").get(mData.get("me").getAsString());
    }

    private static JsonObject errors(String message) {
        JsonArray errors = new JsonArray();
        errors.add(message);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return body;
    }

    private static byte[] response(int status, String type, byte[] body, String headers) throws IOException {
        String reason = status == 200 ? "OK" : status == 302 ? "Found" : status == 401 ? "Unauthorized"
                : status == 403 ? "Forbidden" : status == 404 ? "Not Found" : "Service Unavailable";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(("HTTP/1.1 " + status + " " + reason + "\r\n" + headers
                + (type == null ? "" : "Content-Type: " + type + "\r\n")
                + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        return out.toByteArray();
    }

    /** One header line without its CRLF; "" at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Args: [port] (default 8765), --maintenance, --forbidden, --force-upgrade. */
    public static void main(String[] args) throws Exception {
        List<String> list = Arrays.asList(args);
        int port = 8765;
        for (String arg : args) {
            if (!arg.startsWith("--")) port = Integer.parseInt(arg);
        }
        ApiServer server = new ApiServer(port);
        server.setMaintenance(list.contains("--maintenance"));
        server.setForbidden(list.contains("--forbidden"));
        server.setForceUpgrade(list.contains("--force-upgrade"));
        server.start();
        System.out.println("ApiServer on http://localhost:" + server.getPort());
        Thread.currentThread().join();
    }
}
