package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands for the IPTV provider's Xtream Codes portal, which can't be had here. It serves the data
 * file beside it (portal.json: accounts, live channels with a daily EPG and catch-up, films,
 * series) through the Xtream player API (player_api.php) and the Xtream stream URL shapes, with
 * the placeholder media and images of media/ and images/, and an XMLTV guide (xmltv.php). It also
 * stands for the app's update server: /update/version.json (the newest version, from
 * update/version.json) and the update file it names.
 * Run it alone: {@code java stubs/portal/src/portal/Portal.java [port...]} (default 8089 and 8090, the
 * servers of assets/rtx.json); tests call {@link #ensureRunning()}.
 */
public final class Portal {
    public static final int[] DEFAULT_PORTS = {8089, 8090};
    private static final DateTimeFormatter EPG_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SHIFT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm");
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
    /**
     * Every server started in this JVM, shared by all calls, which is why ensureRunning is
     * synchronized.
     */
    private static final List<HttpServer> started = new ArrayList<>();

    private final Path dir;
    private final Map<String, Object> data;
    private final ZoneId zone;

    Portal(Path dir) throws IOException {
        this.dir = dir;
        // The data file is read once, when the portal is built; later edits to it need a restart.
        this.data = map(new Json(Files.readString(dir.resolve("portal.json"))).value());
        // server.timezone must be a valid zone id; every time shown to clients uses it.
        this.zone = ZoneId.of(str(map(data.get("server")).get("timezone")));
    }

    public static void main(String[] args) throws IOException {
        // Each argument must be a whole port number, or parseInt throws.
        int[] ports = args.length == 0 ? DEFAULT_PORTS : java.util.Arrays.stream(args).mapToInt(Integer::parseInt).toArray();
        ensureRunning(ports);
        for (HttpServer server : started) System.out.println("portal: listening on http://127.0.0.1:" + server.getAddress().getPort());
        if (started.isEmpty()) System.out.println("portal: every port is taken already");
    }

    /** Starts the portal on 127.0.0.1 at each port where nothing listens yet. */
    public static synchronized void ensureRunning(int... ports) throws IOException {
        Portal portal = null;
        for (int port : ports.length == 0 ? DEFAULT_PORTS : ports) {
            // One portal per call, shared by all its servers; a missing or bad data file fails
            // before any port is bound.
            if (portal == null) portal = new Portal(findDir());
            try {
                // Loopback only. A port already in use throws BindException and is skipped, so a
                // repeated call starts nothing on ports it already holds.
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", portal::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "portal-" + port);
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                started.add(server);
            } catch (BindException alreadyListening) {
                // another portal (or a run of this one) has the port
            }
        }
    }

    private static Path findDir() {
        // The portal.dir property overrides the search.
        String given = System.getProperty("portal.dir");
        if (given != null) return Paths.get(given);
        // Walks up from the working directory to the first one holding stubs/portal/portal.json.
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path candidate = p.resolve("stubs/portal");
            if (Files.exists(candidate.resolve("portal.json"))) return candidate;
        }
        throw new IllegalStateException("stubs/portal/portal.json not found above " + Paths.get("").toAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // URLs in answers are built from the Host header, so they point back at the address
            // the client used.
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            // "/live/u/p/7.ts" gives live, u, p, 7.ts once the leading slash is cut.
            String[] parts = path.substring(1).split("/");
            if (path.equals("/player_api.php")) {
                json(ex, api(query(ex.getRequestURI().getRawQuery()), base, ex.getLocalAddress().getPort()));
            } else if (path.equals("/xmltv.php")) {
                xmltv(ex, query(ex.getRequestURI().getRawQuery()));
            } else if (parts[0].equals("images") && parts.length == 2) {
                file(ex, dir.resolve("images").resolve(Paths.get(parts[1]).getFileName()), "image/png");
            } else if (parts.length == 4 && (parts[0].equals("live") || parts[0].equals("movie") || parts[0].equals("series"))) {
                stream(ex, parts[0], parts[1], parts[2], parts[3], base);
            } else if (parts[0].equals("update") && parts.length == 2) {
                Path file = dir.resolve("update").resolve(Paths.get(parts[1]).getFileName());
                // Names ending in .json go out as JSON, anything else as an Android package.
                file(ex, file, parts[1].endsWith(".json") ? "application/json" : "application/vnd.android.package-archive");
            } else if (parts.length == 6 && parts[0].equals("timeshift")) {
                timeshift(ex, parts);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- player_api.php

    private Object api(Map<String, String> q, String base, int port) {
        // Unknown credentials give auth 0 whatever the action.
        Map<String, Object> account = account(q.get("username"), q.get("password"));
        if (account == null) return Map.of("user_info", Map.of("auth", 0));
        String action = q.getOrDefault("action", "");
        // A login without an action answers even for an expired or disabled account, so its status
        // can be shown; every other action needs Active.
        if (action.isEmpty()) return login(account, port);
        if (!status(account).equals("Active")) return Map.of("user_info", Map.of("auth", 0));
        switch (action) {
            case "get_live_categories": return absolute(data.get("live_categories"), base);
            case "get_vod_categories": return absolute(data.get("vod_categories"), base);
            case "get_series_categories": return absolute(data.get("series_categories"), base);
            case "get_live_streams": return absolute(inCategory("live_streams", q.get("category_id")), base);
            case "get_vod_streams": return absolute(inCategory("vod_streams", q.get("category_id")), base);
            case "get_series": return absolute(inCategory("series", q.get("category_id")), base);
            case "get_vod_info": return absolute(vodInfo(q.get("vod_id")), base);
            case "get_series_info": return absolute(seriesInfo(q.get("series_id")), base);
            // Four programmes unless limit is given; a non-numeric limit gives 500.
            case "get_short_epg": return epg(q.get("stream_id"), false, q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 4);
            case "get_simple_data_table": return epg(q.get("stream_id"), true, Integer.MAX_VALUE);
            // An unknown action answers an empty JSON array.
            default: return List.of();
        }
    }

    private Map<String, Object> account(String user, String password) {
        for (Object o : list(data.get("accounts"))) {
            Map<String, Object> a = map(o);
            if (a.get("username").equals(user) && a.get("password").equals(password)) return a;
        }
        return null;
    }

    /** The panel's status, with an account past its exp_date reported as Expired. */
    private static String status(Map<String, Object> account) {
        Object exp = account.get("exp_date");
        // exp_date is epoch seconds, as a number or as text; without one the account never
        // expires.
        boolean past = exp != null && Long.parseLong(str(exp)) < Instant.now().getEpochSecond();
        // Only Active turns into Expired; any other status is passed on as it is.
        return past && "Active".equals(account.get("status")) ? "Expired" : str(account.get("status"));
    }

    private Object login(Map<String, Object> account, int port) {
        // A copy, so the account in the data stays unchanged.
        Map<String, Object> user = new LinkedHashMap<>(account);
        user.put("auth", 1);
        user.put("status", status(account));
        Map<String, Object> server = new LinkedHashMap<>(map(data.get("server")));
        server.put("port", String.valueOf(port));
        long now = Instant.now().getEpochSecond();
        server.put("timestamp_now", now);
        // The same instant as timestamp_now, shown in the portal's time zone.
        server.put("time_now", EPG_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(now), zone)));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user_info", user);
        answer.put("server_info", server);
        return answer;
    }

    private List<Object> inCategory(String key, String categoryId) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(data.get(key))) {
            // Without a category_id every entry is listed; otherwise the match is on text, so the
            // data's category_id must be a JSON string.
            if (categoryId == null || categoryId.equals(map(o).get("category_id"))) out.add(o);
        }
        return out;
    }

    private Map<String, Object> find(String key, String idKey, String id) {
        for (Object o : list(data.get(key))) {
            // str lets a numeric or textual id in the data match the id asked for.
            if (str(map(o).get(idKey)).equals(id)) return map(o);
        }
        return null;
    }

    private Object vodInfo(String id) {
        Map<String, Object> film = find("vod_streams", "stream_id", id);
        if (film == null) return List.of();
        Map<String, Object> movieData = new LinkedHashMap<>();
        for (String k : new String[] {"stream_id", "name", "added", "category_id", "container_extension", "custom_sid", "direct_source"}) {
            movieData.put(k, film.get(k));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        // vod_info is keyed by the film's id as text; no entry gives an empty info object.
        answer.put("info", map(data.get("vod_info")).getOrDefault(id, Map.of()));
        answer.put("movie_data", movieData);
        return answer;
    }

    private Object seriesInfo(String id) {
        Map<String, Object> show = find("series", "series_id", id);
        if (show == null) return List.of();
        List<Object> seasons = new ArrayList<>();
        Map<String, Object> episodes = new LinkedHashMap<>();
        Map<String, Object> bySeason = map(map(data.get("series_episodes")).getOrDefault(id, Map.of()));
        for (Map.Entry<String, Object> season : bySeason.entrySet()) {
            int number = Integer.parseInt(season.getKey());
            List<Object> titles = list(season.getValue());
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("air_date", show.get("releaseDate"));
            s.put("episode_count", titles.size());
            // The season id is the series id times 10 plus the season: series 42, season 3 gives
            // 423.
            s.put("id", Long.parseLong(id) * 10 + number);
            s.put("name", "Season " + number);
            s.put("overview", "");
            s.put("season_number", number);
            s.put("cover", show.get("cover"));
            seasons.add(s);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < titles.size(); i++) {
                Map<String, Object> info = new LinkedHashMap<>();
                // episode_run_time is in minutes: 45 gives 2700 seconds and "00:45:00", 90 gives
                // "01:30:00".
                long secs = Long.parseLong(str(show.get("episode_run_time"))) * 60;
                info.put("movie_image", show.get("cover"));
                info.put("plot", titles.get(i) + ": an episode of " + show.get("name") + ".");
                info.put("releasedate", show.get("releaseDate"));
                info.put("duration_secs", secs);
                info.put("duration", String.format("%02d:%02d:00", secs / 3600, secs / 60 % 60));
                info.put("video", Map.of("codec_name", "h264", "width", 1280, "height", 720, "display_aspect_ratio", "16:9"));
                info.put("audio", Map.of("codec_name", "aac", "channels", 2));
                info.put("rating", show.get("rating"));
                Map<String, Object> e = new LinkedHashMap<>();
                // The episode id packs series, season and episode: series 42, season 3, second
                // episode gives 4232. This layout holds only up to 9 seasons of up to 9 episodes;
                // episodeExists decodes it.
                e.put("id", String.valueOf(Long.parseLong(id) * 100 + number * 10 + i + 1));
                e.put("episode_num", i + 1);
                e.put("title", show.get("name") + " - S" + String.format("%02dE%02d", number, i + 1) + " - " + titles.get(i));
                e.put("container_extension", "mp4");
                e.put("info", info);
                e.put("custom_sid", "");
                e.put("added", show.get("last_modified"));
                e.put("season", number);
                e.put("direct_source", "");
                list.add(e);
            }
            episodes.put(season.getKey(), list);
        }
        Map<String, Object> info = new LinkedHashMap<>(show);
        info.remove("num");
        info.remove("series_id");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("seasons", seasons);
        answer.put("info", info);
        answer.put("episodes", episodes);
        return answer;
    }

    /**
     * The channel's programmes: its schedule in the data file repeats from midnight UTC. The short
     * EPG starts at the programme on air; the full table covers the archive days (at least one)
     * before now and one day after, with now_playing and has_archive.
     */
    private Object epg(String streamId, boolean table, int limit) {
        Map<String, Object> channel = find("live_streams", "stream_id", streamId);
        List<Object> listings = new ArrayList<>();
        // An unknown channel, or one without an epg entry, gives an empty listing rather than an
        // error.
        if (channel == null || !map(data.get("epg")).containsKey(streamId)) return Map.of("epg_listings", listings);
        long now = Instant.now().getEpochSecond();
        int archiveDays = ((Number) channel.get("tv_archive_duration")).intValue();
        boolean archive = ((Number) channel.get("tv_archive")).intValue() == 1;
        // The table reaches back at least one day, even for a channel without catch-up.
        long from = table ? now - 86400L * Math.max(1, archiveDays) : now;
        // The short EPG has no end time, so only the limit stops it.
        long until = table ? now + 86400L : Long.MAX_VALUE;
        for (Object[] slot : slots(list(map(data.get("epg")).get(streamId)), from, until, limit)) {
            long start = (Long) slot[0], end = (Long) slot[1];
            List<Object> p = list(slot[2]);
            Map<String, Object> e = new LinkedHashMap<>();
            // Built from the start minute and the stream id's last three digits: start 1700000040
            // (minute 28333334) on stream 205 gives 28333334205.
            e.put("id", String.valueOf(start / 60 * 1000 + Long.parseLong(streamId) % 1000));
            e.put("epg_id", streamId);
            // Title and description go out as Base64 of their UTF-8 text.
            e.put("title", base64(str(p.get(0))));
            e.put("lang", "en");
            e.put("start", EPG_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(start), zone)));
            e.put("end", EPG_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(end), zone)));
            e.put("description", base64(str(p.get(1))));
            e.put("channel_id", channel.get("epg_channel_id"));
            e.put("start_timestamp", String.valueOf(start));
            e.put("stop_timestamp", String.valueOf(end));
            if (table) {
                e.put("now_playing", start <= now && now < end ? 1 : 0);
                // A programme counts as archived once it has ended, if it started within
                // tv_archive_duration days.
                e.put("has_archive", archive && end <= now && start >= now - 86400L * archiveDays ? 1 : 0);
            }
            listings.add(e);
        }
        return Map.of("epg_listings", listings);
    }

    /**
     * The programmes of a schedule that repeats from midnight UTC (title, description, minutes),
     * from the one on air at {@code from} to {@code until}, at most {@code limit}: start, end (epoch
     * seconds) and the entry.
     */
    private static List<Object[]> slots(List<Object> schedule, long from, long until, int limit) {
        long cycle = 0;
        // Cycle length in seconds; an empty schedule, or one whose minutes sum to 0, makes it 0,
        // and floorMod below then throws ArithmeticException.
        for (Object p : schedule) cycle += ((Number) list(p).get(2)).longValue() * 60;
        List<Object[]> slots = new ArrayList<>();
        // Cycles are aligned to the epoch, so a schedule of exactly 24 hours restarts each
        // midnight UTC. For example, from 5400 with a 3600 cycle starts at 3600.
        long start = from - Math.floorMod(from, cycle);
        // Goes round the schedule until limit entries are kept or a start reaches until.
        for (int i = 0; slots.size() < limit && start < until; i = (i + 1) % schedule.size()) {
            long end = start + ((Number) list(schedule.get(i)).get(2)).longValue() * 60;
            // Programmes that ended by from are skipped, so the first one kept is the one on air
            // at from.
            if (end > from) slots.add(new Object[] {start, end, schedule.get(i)});
            start = end;
        }
        return slots;
    }

    /**
     * xmltv.php: the XMLTV guide of the channels by their epg_channel_id, from the data file's
     * xmltv schedules (another provider's listings) over the days get_simple_data_table covers,
     * in the server's time zone.
     */
    private void xmltv(HttpExchange ex, Map<String, String> q) throws IOException {
        // Needs an active account, like the streams do; otherwise the answer is 401 and no guide.
        if (denied(ex, q.get("username"), q.get("password"))) return;
        StringBuilder tv = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stub portal\">\n");
        long now = Instant.now().getEpochSecond();
        for (Object o : list(data.get("live_streams"))) {
            Map<String, Object> channel = map(o);
            String id = xml(str(channel.get("epg_channel_id")));
            // Every channel is listed, even one without an xmltv schedule.
            tv.append(" <channel id=\"").append(id).append("\"><display-name>").append(xml(str(channel.get("name")))).append("</display-name></channel>\n");
            List<Object> schedule = list(map(data.get("xmltv")).get(str(channel.get("epg_channel_id"))));
            // With no schedule for this epg_channel_id, the guide has the channel but no
            // programmes.
            if (schedule == null) continue;
            // The same window as get_simple_data_table: at least one archive day back and one day
            // ahead.
            long from = now - 86400L * Math.max(1, ((Number) channel.get("tv_archive_duration")).intValue());
            for (Object[] slot : slots(schedule, from, now + 86400L, Integer.MAX_VALUE)) {
                List<Object> p = list(slot[2]);
                // Times are in the portal's zone and carry their offset, such as +0100.
                tv.append(" <programme start=\"").append(XMLTV_TIME.format(Instant.ofEpochSecond((Long) slot[0]).atZone(zone)))
                        .append("\" stop=\"").append(XMLTV_TIME.format(Instant.ofEpochSecond((Long) slot[1]).atZone(zone)))
                        .append("\" channel=\"").append(id).append("\"><title>").append(xml(str(p.get(0))))
                        .append("</title><desc>").append(xml(str(p.get(1)))).append("</desc></programme>\n");
            }
        }
        send(ex, 200, "application/xml", tv.append("</tv>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String xml(String text) {
        // & is replaced first, so the entities added after it are not escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Image paths of the data file ("/images/…") as URLs of the server asked. */
    private static Object absolute(Object value, String base) {
        // Only strings starting with /images/ change, and they get the base put in front.
        if (value instanceof String && ((String) value).startsWith("/images/")) return base + value;
        if (value instanceof Map) {
            // New maps and lists are built, so the data's own objects stay unchanged.
            Map<String, Object> out = new LinkedHashMap<>();
            map(value).forEach((k, v) -> out.put(k, absolute(v, base)));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : list(value)) out.add(absolute(o, base));
            return out;
        }
        return value;
    }

    // ---- streams

    private void stream(HttpExchange ex, String kind, String user, String password, String file, String base) throws IOException {
        if (denied(ex, user, password)) return;
        // "17.ts" gives id 17 and extension ts; a name without a dot gives an empty extension.
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "" : file.substring(dot + 1);
        if (kind.equals("live")) {
            if (find("live_streams", "stream_id", id) == null || !(ext.equals("ts") || ext.equals("m3u8"))) {
                send(ex, 404, "text/plain", "no such channel".getBytes(StandardCharsets.UTF_8));
            } else if (ext.equals("m3u8")) {
                // A one-segment playlist pointing at this channel's .ts with the same credentials.
                String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:1.0,\n"
                        + base + "/live/" + user + "/" + password + "/" + id + ".ts\n";
                send(ex, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
            } else {
                file(ex, dir.resolve("media/placeholder.ts"), "video/mp2t");
            }
            return;
        }
        boolean known;
        if (kind.equals("movie")) {
            Map<String, Object> film = find("vod_streams", "stream_id", id);
            // The extension asked for must equal the film's container_extension.
            known = film != null && ext.equals(film.get("container_extension"));
        } else {
            // Episodes are served only as mp4, the extension get_series_info gives them.
            known = ext.equals("mp4") && episodeExists(id);
        }
        if (known) file(ex, dir.resolve("media/placeholder.mp4"), "video/mp4");
        else send(ex, 404, "text/plain", "no such stream".getBytes(StandardCharsets.UTF_8));
    }

    /** Answers 401 and says so unless the account exists and is active. */
    private boolean denied(HttpExchange ex, String user, String password) throws IOException {
        Map<String, Object> account = account(user, password);
        // Checked on every request, so an account that expires is refused from its next request
        // on.
        if (account != null && status(account).equals("Active")) return false;
        send(ex, 401, "text/plain", "access denied".getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private boolean episodeExists(String id) {
        // At least four digits: two or more for the series, then one each for season and episode.
        if (!id.matches("\\d{4,}")) return false;
        long n = Long.parseLong(id);
        // 4232 gives series 42, season 3, episode 2; episode 0, or one past the season's list, is
        // refused.
        Map<String, Object> seasons = map(map(data.get("series_episodes")).get(String.valueOf(n / 100)));
        Object titles = seasons == null ? null : seasons.get(String.valueOf(n / 10 % 10));
        return titles != null && n % 10 >= 1 && n % 10 <= list(titles).size();
    }

    /** /timeshift/user/password/minutes/yyyy-MM-dd:HH-mm/id.ts: a past programme of a channel with catch-up. */
    private void timeshift(HttpExchange ex, String[] parts) throws IOException {
        if (denied(ex, parts[1], parts[2])) return;
        Map<String, Object> channel = find("live_streams", "stream_id", parts[5].replaceFirst("\\.ts$", ""));
        long start;
        try {
            // The start is read in the portal's time zone, in the date:HH-mm form of SHIFT_TIME.
            start = LocalDateTime.parse(parts[4], SHIFT_TIME).atZone(zone).toEpochSecond();
            // The duration only has to parse as an integer; otherwise the answer is 400, as for a
            // bad start.
            Integer.parseInt(parts[3]);
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", "bad time".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long now = Instant.now().getEpochSecond();
        boolean inArchive = channel != null && ((Number) channel.get("tv_archive")).intValue() == 1
                && start < now && start >= now - 86400L * ((Number) channel.get("tv_archive_duration")).intValue();
        if (inArchive) file(ex, dir.resolve("media/placeholder.ts"), "video/mp2t");
        else send(ex, 404, "text/plain", "not in the archive".getBytes(StandardCharsets.UTF_8));
    }

    // ---- http

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are dropped; a repeated name keeps its last
            // value.
            if (eq > 0) {
                // Decoding turns + into a space and percent escapes into UTF-8 text.
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void json(HttpExchange ex, Object value) throws IOException {
        StringBuilder sb = new StringBuilder();
        Json.write(value, sb);
        send(ex, 200, "application/json", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange ex, Path file, String type) throws IOException {
        if (Files.isRegularFile(file)) send(ex, 200, type, Files.readAllBytes(file));
        else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // HEAD gets the headers only; a length of -1 tells the server that no body follows.
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    private static String str(Object o) {
        // JSON numbers become text so ids compare alike, whichever way the data holds them;
        // anything else must be a String or null, or the cast throws.
        return o instanceof Double || o instanceof Long || o instanceof Integer ? String.valueOf(o) : (String) o;
    }

    /** Just enough JSON for the data file and the answers: objects, arrays, strings, numbers, true/false/null. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        /**
         * Assumes well-formed input and checks nothing; text that is cut short throws
         * StringIndexOutOfBoundsException.
         */
        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                for (skip(); s.charAt(i) != '}'; skip()) {
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    Object v = value();
                    // Keys starting with _ are dropped, so the data file can carry notes.
                    if (!key.startsWith("_")) m.put(key, v);
                    skip();
                    if (s.charAt(i) == ',') i++;
                }
                i++;
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                for (skip(); s.charAt(i) != ']'; skip()) {
                    l.add(value());
                    skip();
                    if (s.charAt(i) == ',') i++;
                }
                i++;
                return l;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        // Only the u, n and t escapes are translated; any other escaped character
                        // is kept as it is, which covers quote and backslash.
                        ch = s.charAt(++i);
                        if (ch == 'u') {
                            // Four hex digits; a character outside the basic plane arrives as two
                            // escapes, one per surrogate.
                            ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else if (ch == 'n') {
                            ch = '\n';
                        } else if (ch == 't') {
                            ch = '\t';
                        }
                    }
                    sb.append(ch);
                }
                i++;
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.equals("null")) return null;
            if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
            // Whole numbers become Long, anything else Double.
            return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static void write(Object v, StringBuilder sb) {
            if (v instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    sb.append(sep);
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    sep = ",";
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    sb.append(sep);
                    write(o, sb);
                    sep = ",";
                }
                sb.append(']');
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    // Quotes and backslashes are escaped, and control characters become four-digit
                    // unicode escapes.
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            } else {
                // Numbers and booleans are written as their text, and null as null.
                sb.append(v);
            }
        }
    }
}
