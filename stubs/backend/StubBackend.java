// Stand-in for the app's radio backend (not the real service): a small local HTTP server that
// serves menu, config, geo, playlists, podcasts, the RSS feed, server-sent events, pages, images
// and HLS playlists from the data files in stubs/backend/data. Every "{{base}}" in what it serves
// becomes its own base URL, so all the URLs it hands out point back at it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubBackend {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String NAME = "[A-Za-z0-9_-]+";
    private static final int SEGMENT_SECONDS = 10;
    private static final int PLAYLIST_WINDOW = 7;

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Timer keepAlive = new Timer("stub-backend-keepalive", true);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<OutputStream> streams = new ArrayList<>();
    private final String baseUrl;
    private String event;

    private StubBackend(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.event = compact(read(new File(dataDir, "events.json")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        keepAlive.schedule(new TimerTask() {
            @Override
            public void run() {
                broadcast(": keep-alive\n\n");
            }
        }, 15000, 15000);
    }

    /** Starts on 127.0.0.1:port (0 = a free port); dataDir null = stubs/backend/data. */
    public static StubBackend start(File dataDir, int port) {
        try {
            return new StubBackend(dataDir != null ? dataDir : new File("stubs/backend/data"), port);
        } catch (IOException e) {
            throw new RuntimeException("stub backend failed to start: " + e, e);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Sends one event to every open event stream and keeps it for the streams that open later. */
    public void sendEvent(String json) {
        String data = compact(json);
        synchronized (streams) {
            event = data;
            broadcast("data: " + data + "\n\n");
        }
    }

    public void stop() {
        keepAlive.cancel();
        synchronized (streams) {
            for (OutputStream out : streams) {
                closeQuietly(out);
            }
            streams.clear();
        }
        server.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: [port] [dataDir]. Runs until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = args.length > 1 ? new File(args[1]) : null;
        StubBackend backend = start(dir, port);
        System.out.println("Stub radio backend at " + backend.getBaseUrl());
    }

    // ---- routing

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed");
            } else if (path.equals("/api/menu_mobile")) {
                sendFile(ex, "menu.json", JSON);
            } else if (path.equals("/export/new_next_geomobile")) {
                sendFile(ex, "config.json", JSON);
            } else if (path.equals("/api/geo")) {
                geo(ex);
            } else if (path.matches("/api/playlist/" + NAME)) {
                boolean shortList = ("&" + query + "&").contains("&short=1&");
                playlist(ex, path.substring("/api/playlist/".length()), shortList);
            } else if (path.matches("/api/podcasts/" + NAME)) {
                sendFile(ex, "podcasts/" + path.substring("/api/podcasts/".length()) + ".json", JSON);
            } else if (path.equals("/rss/news.xml")) {
                sendFile(ex, "news.xml", "application/rss+xml; charset=utf-8");
            } else if (path.equals("/events")) {
                events(ex);
            } else if (path.matches("/pages/" + NAME + "\\.html")) {
                sendFile(ex, path, "text/html; charset=utf-8");
            } else if (path.matches("/images/" + NAME + "\\.png")) {
                sendFile(ex, path, "image/png");
            } else if (path.matches("/ads/" + NAME + "\\.xml")) {
                sendFile(ex, path, "application/xml; charset=utf-8");
            } else if (path.matches("/streams/" + NAME + "/(hq|lq)\\.m3u8")) {
                liveStream(ex, path);
            } else if (path.matches("/audio/" + NAME + "\\.m3u8")) {
                audio(ex, path.substring("/audio/".length(), path.length() - ".m3u8".length()));
            } else {
                notFound(ex);
            }
        } catch (Exception e) {
            System.out.println("  failed: " + e);
            try {
                send(ex, 500, "text/plain; charset=utf-8", "stub backend error: " + e);
            } catch (IOException | RuntimeException alreadyAnswered) {
                ex.close();
            }
        }
    }

    // ---- computed routes

    /** The caller's city: its address (X-Forwarded-For first) looked up by prefix in geo.json. */
    private void geo(HttpExchange ex) throws IOException {
        String forwarded = ex.getRequestHeaders().getFirst("X-Forwarded-For");
        String address = forwarded != null && !forwarded.trim().isEmpty()
                ? forwarded.split(",")[0].trim()
                : ex.getRemoteAddress().getAddress().getHostAddress();
        for (JsonElement e : parse(new File(dataDir, "geo.json")).getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            if (address.startsWith(entry.get("prefix").getAsString())) {
                JsonObject city = new JsonObject();
                city.add("city", entry.get("city"));
                city.add("city_ru", entry.get("city_ru"));
                JsonObject body = new JsonObject();
                body.add("data", city);
                send(ex, 200, JSON, gson.toJson(body));
                return;
            }
        }
        notFound(ex);
    }

    /**
     * The station's songs play in a loop that started at epoch 0, so the song on air now is where
     * now falls in that loop. Returns, oldest first, up to 3 past songs, the current one and up to
     * 3 coming ones (short=1: the current and the coming ones only).
     */
    private void playlist(HttpExchange ex, String name, boolean shortList) throws IOException {
        File file = new File(dataDir, "playlists/" + name + ".json");
        if (!file.isFile()) {
            notFound(ex);
            return;
        }
        JsonArray songs = parse(file).getAsJsonArray();
        int n = songs.size();
        long total = 0;
        for (JsonElement song : songs) {
            total += duration(song);
        }
        JsonArray out = new JsonArray();
        if (total > 0) {
            long now = System.currentTimeMillis() / 1000;
            int current = 0;
            long start = now - now % total;
            while (start + duration(songs.get(current)) <= now) {
                start += duration(songs.get(current));
                current++;
            }
            int size = Math.min(n, PLAYLIST_WINDOW);
            int past = shortList ? 0 : (size - 1) / 2;
            int count = shortList ? size - (size - 1) / 2 : size;
            int index = current;
            for (int k = 0; k < past; k++) {
                index = (index - 1 + n) % n;
                start -= duration(songs.get(index));
            }
            for (int k = 0; k < count; k++) {
                JsonObject song = songs.get(index).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", songId(song));
                item.add("artist", song.get("artist"));
                item.add("song", song.get("song"));
                item.addProperty("start", start);
                item.addProperty("duration", duration(song));
                item.add("image", song.get("image"));
                item.add("file", song.get("file"));
                item.addProperty("next", start > now);
                out.add(item);
                start += duration(song);
                index = (index + 1) % n;
            }
        }
        send(ex, 200, JSON, gson.toJson(out));
    }

    /** A stable number per song: from its artist and title. */
    private static long songId(JsonObject song) {
        String key = song.get("artist").getAsString() + " - " + song.get("song").getAsString();
        return key.hashCode() & 0x7fffffffL;
    }

    private static long duration(JsonElement song) {
        return song.getAsJsonObject().get("duration").getAsLong();
    }

    /** Server-sent events: the current event state first, then whatever sendEvent pushes. */
    private void events(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        synchronized (streams) {
            try {
                write(out, "data: " + event + "\n\n");
                streams.add(out);
            } catch (IOException e) {
                closeQuietly(out);
            }
        }
    }

    /** Writes to every open event stream; drops the ones whose client went away. */
    private void broadcast(String text) {
        synchronized (streams) {
            for (Iterator<OutputStream> it = streams.iterator(); it.hasNext(); ) {
                OutputStream out = it.next();
                try {
                    write(out, text);
                } catch (IOException e) {
                    closeQuietly(out);
                    it.remove();
                }
            }
        }
    }

    private void write(OutputStream out, String text) throws IOException {
        out.write(text.replace("{{base}}", baseUrl).getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** A live HLS playlist (no end): the last few 10 s segments up to now. Only for streams in config. */
    private void liveStream(HttpExchange ex, String path) throws IOException {
        if (!configStreamUrls().contains("{{base}}" + path)) {
            notFound(ex);
            return;
        }
        String dir = path.substring(0, path.length() - ".m3u8".length()).replace("/streams/", "/segments/");
        long last = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:"
                + SEGMENT_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:" + (last - 2) + "\n");
        for (long seq = last - 2; seq <= last; seq++) {
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n")
                    .append("{{base}}").append(dir).append('/').append(seq).append(".aac\n");
        }
        send(ex, 200, "application/vnd.apple.mpegurl", m3u8.toString());
    }

    private List<String> configStreamUrls() throws IOException {
        JsonObject config = parse(new File(dataDir, "config.json")).getAsJsonObject();
        List<JsonElement> stations = new ArrayList<>();
        for (String key : config.getAsJsonObject("stations").keySet()) {
            stations.add(config.getAsJsonObject("stations").get(key));
        }
        config.getAsJsonArray("region_stations").forEach(stations::add);
        List<String> urls = new ArrayList<>();
        for (JsonElement station : stations) {
            for (JsonElement stream : station.getAsJsonObject().getAsJsonArray("streams")) {
                urls.add(stream.getAsJsonObject().get("url").getAsString());
            }
        }
        return urls;
    }

    /** A VOD HLS playlist for a podcast episode or a playlist song, as long as that item. */
    private void audio(HttpExchange ex, String id) throws IOException {
        long seconds = audioDuration("{{base}}/audio/" + id + ".m3u8");
        if (seconds <= 0) {
            notFound(ex);
            return;
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:"
                + SEGMENT_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long at = 0, seq = 0; at < seconds; at += SEGMENT_SECONDS, seq++) {
            double length = Math.min(SEGMENT_SECONDS, seconds - at);
            m3u8.append(String.format(Locale.ROOT, "#EXTINF:%.1f,\n", length))
                    .append("{{base}}/segments/audio/").append(id).append('/').append(seq).append(".aac\n");
        }
        m3u8.append("#EXT-X-ENDLIST\n");
        send(ex, 200, "application/vnd.apple.mpegurl", m3u8.toString());
    }

    /** Seconds of the episode (duration "HH:mm:ss") or song (duration in seconds) at this link; 0 if none. */
    private long audioDuration(String link) throws IOException {
        File[] podcasts = new File(dataDir, "podcasts").listFiles((d, f) -> f.endsWith(".json"));
        for (File file : podcasts != null ? podcasts : new File[0]) {
            JsonObject podcast = parse(file).getAsJsonObject().getAsJsonObject("data");
            for (JsonElement e : podcast.getAsJsonArray("episodes")) {
                JsonObject episode = e.getAsJsonObject();
                if (link.equals(episode.get("audioLink").getAsString())) {
                    long seconds = 0;
                    for (String part : episode.get("duration").getAsString().split(":")) {
                        seconds = seconds * 60 + Long.parseLong(part.trim());
                    }
                    return seconds;
                }
            }
        }
        File[] playlists = new File(dataDir, "playlists").listFiles((d, f) -> f.endsWith(".json"));
        for (File file : playlists != null ? playlists : new File[0]) {
            for (JsonElement song : parse(file).getAsJsonArray()) {
                if (link.equals(song.getAsJsonObject().get("file").getAsString())) {
                    return duration(song);
                }
            }
        }
        return 0;
    }

    // ---- helpers

    private void sendFile(HttpExchange ex, String name, String type) throws IOException {
        File file = new File(dataDir, name);
        if (!file.isFile()) {
            notFound(ex);
        } else if (type.startsWith("image/")) {
            sendBytes(ex, 200, type, Files.readAllBytes(file.toPath()));
        } else if (type.equals(JSON)) {
            send(ex, 200, type, gson.toJson(parse(file))); // leaves out the data file's "//" comment
        } else {
            send(ex, 200, type, read(file));
        }
    }

    private void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found");
    }

    private void send(HttpExchange ex, int code, String type, String text) throws IOException {
        sendBytes(ex, code, type, text.replace("{{base}}", baseUrl).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Lenient, so data files may start with a "//" comment line. */
    private static JsonElement parse(File file) throws IOException {
        return new JsonParser().parse(read(file));
    }

    /** One-line JSON, as a server-sent event's data line must be. */
    private String compact(String json) {
        return gson.toJson(new JsonParser().parse(json));
    }

    private static void closeQuietly(OutputStream out) {
        try {
            out.close();
        } catch (IOException ignored) {
            // the client is gone already
        }
    }
}
