// Stands in for the web services the app fetches: OpenWeatherMap (XML), Google reverse geocoding
// (XML) and the app's news/video host (app.example, weather.example). An HTTP proxy on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    // OpenWeatherMap condition codes the weather is picked from
    private static final int[] CODES = {200, 211, 301, 500, 501, 502, 520, 600, 701, 741, 800, 801, 802, 803, 804};
    private static final Path DATA = Path.of("stubs/server/data"), PROVINCES = Path.of("src/main/assets/provinces.tsv");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final HttpServer server;

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at port (0: a free one). */
    public static StandInServer start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", StandInServer::handle);
            s.start();
            return new StandInServer(s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).port());
    }

    // The path is the same whether the request line holds the whole URL (proxy) or only the path.
    private static void handle(HttpExchange x) throws IOException {
        URI u = x.getRequestURI();
        String p = u.getPath(), type = "text/xml; charset=utf-8", text = null;
        byte[] body = null;
        int status = 200;
        try {
            Map<String, String> q = query(u.getRawQuery());
            if (p.equals("/data/2.5/weather")) text = current(q);
            else if (p.equals("/data/2.5/forecast/daily")) text = daily(q);
            else if (p.equals("/data/2.5/forecast")) text = hourly(q);
            else if (p.equals("/maps/api/geocode/xml")) text = geocode(q);
            else if (p.equals("/xosoplus/news/getNews") || p.equals("/xosoplus/WeatherVideos/getVideo")) {
                type = "application/json; charset=utf-8";
                text = p.endsWith("News") ? page("news.json", "News", q) : page("videos.json", "WeatherVideo", q);
            } else if (p.equals("/xosoplus/news/getNewsDetail")) {
                type = "text/html; charset=utf-8";
                text = detail(q);
            } else if (p.matches("/xosoplus/thumb/(news|videos)/\\d+\\.png")) {
                type = "image/png";
                body = png(Integer.parseInt(p.substring(p.lastIndexOf('/') + 1, p.length() - 4)));
            }
            if (text != null) body = text.getBytes(UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            text = "bad request: " + e;
        } catch (IOException e) {
            status = 500;
            text = "server error: " + e;
        }
        if (status == 200 && body == null) {
            status = 404;
            text = "not found: " + p;
        }
        if (status != 200) {
            type = "text/plain; charset=utf-8";
            body = text.getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) m.put(kv.substring(0, e), URLDecoder.decode(kv.substring(e + 1), UTF_8));
            }
        }
        return m;
    }

    private static double num(String s) {
        if (s == null) throw new IllegalArgumentException("missing parameter");
        return Double.parseDouble(s);
    }

    /** A non-negative hash of the coordinates (to 2 decimals) and k. */
    private static long mix(double lat, double lon, long k) {
        long x = Math.round(lat * 100) * 1000003L + Math.round(lon * 100) + k * 0x9E3779B97F4A7C15L;
        x = (x ^ (x >>> 33)) * 0xff51afd7ed558ccdL;
        x = (x ^ (x >>> 33)) * 0xc4ceb9fe1a85ec53L;
        return (x ^ (x >>> 33)) >>> 1;
    }

    /** One reading: code, temperature, min, max (°C), humidity (%), wind (m/s). */
    private static double[] reading(double lat, double lon, long k) {
        // Nothing is fetched: each value comes from a hash of the coordinates and k, so the same
        // place and k always give the same reading, unlike live OpenWeatherMap data.
        long h = mix(lat, lon, k);
        double t = 27 - Math.abs(lat - 10) * 0.6 + h % 80 / 10.0;
        return new double[] {CODES[(int) (h % CODES.length)], t, t - 1 - h % 3, t + 1 + h % 4, 50 + h % 50, h / 7 % 120 / 10.0};
    }

    private static String f(double d) {
        return String.format(Locale.US, "%.1f", d);
    }

    /** OpenWeatherMap's icon code for a condition, "d" from 6 to 18 h local time, else "n". */
    private static String icon(double code, int hour) {
        // OpenWeatherMap picks d or n from the place's sunrise and sunset, while this uses a fixed
        // window of 6 to 18 h.
        int c = (int) code;
        String i = c < 300 ? "11" : c < 500 ? "09" : c < 520 ? "10" : c < 600 ? "09" : c < 700 ? "13"
                : c < 800 ? "50" : c == 800 ? "01" : c == 801 ? "02" : c == 802 ? "03" : "04";
        return i + (hour >= 6 && hour < 18 ? "d" : "n");
    }

    private static String symbol(double[] r, int hour) {
        return "<symbol number=\"" + (int) r[0] + "\" var=\"" + icon(r[0], hour) + "\"/>";
    }

    /** Local time at a longitude: UTC plus lon/15 hours. */
    private static OffsetDateTime local(OffsetDateTime utc, double lon) {
        return utc.plusMinutes(Math.round(lon * 4));
    }

    private static String current(Map<String, String> q) {
        // Only lat and lon are read: the units and API key parameters are ignored, so values are
        // always Celsius and no key is needed. OpenWeatherMap answers in Kelvin unless
        // units=metric is given, and it rejects a request with no key with 401.
        double lat = num(q.get("lat")), lon = num(q.get("lon"));
        double[] r = reading(lat, lon, 0);
        int hour = local(OffsetDateTime.now(ZoneOffset.UTC), lon).getHour();
        return "<current><temperature value=\"" + f(r[1]) + "\" min=\"" + f(r[2]) + "\" max=\"" + f(r[3])
                + "\" unit=\"metric\"/><humidity value=\"" + (int) r[4] + "\" unit=\"%\"/><wind><speed value=\""
                + f(r[5]) + "\"/></wind><weather number=\"" + (int) r[0] + "\" icon=\"" + icon(r[0], hour) + "\"/></current>";
    }

    private static String daily(Map<String, String> q) {
        double lat = num(q.get("lat")), lon = num(q.get("lon"));
        int cnt = q.containsKey("cnt") ? Integer.parseInt(q.get("cnt")) : 7;
        if (cnt < 1 || cnt > 16) throw new IllegalArgumentException("cnt must be 1..16");
        LocalDate d = local(OffsetDateTime.now(ZoneOffset.UTC), lon).toLocalDate();
        StringBuilder s = new StringBuilder("<weatherdata><forecast>");
        for (int i = 0; i < cnt; i++, d = d.plusDays(1)) {
            double[] r = reading(lat, lon, d.toEpochDay());
            s.append("<time day=\"").append(d).append("\">").append(symbol(r, 12)).append("<temperature day=\"")
                    .append(f(r[1])).append("\" min=\"").append(f(r[2])).append("\" max=\"").append(f(r[3])).append("\"/></time>");
        }
        return s.append("</forecast></weatherdata>").toString();
    }

    /** Eight 3-hour entries from the next 3-hour mark (UTC). */
    private static String hourly(Map<String, String> q) {
        double lat = num(q.get("lat")), lon = num(q.get("lon"));
        OffsetDateTime t = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS);
        t = t.plusHours(3 - t.getHour() % 3);
        StringBuilder s = new StringBuilder("<weatherdata><forecast>");
        for (int i = 0; i < 8; i++, t = t.plusHours(3)) {
            double[] r = reading(lat, lon, t.toEpochSecond() / 3600);
            s.append("<time from=\"").append(ISO.format(t)).append("\" to=\"").append(ISO.format(t.plusHours(3))).append("\">")
                    .append(symbol(r, local(t, lon).getHour())).append("<temperature value=\"").append(f(r[1]))
                    .append("\" min=\"").append(f(r[2])).append("\" max=\"").append(f(r[3])).append("\"/></time>");
        }
        return s.append("</forecast></weatherdata>").toString();
    }

    /** An address in the nearest province of the app's provinces.tsv (id, name, lon, lat). */
    private static String geocode(Map<String, String> q) throws IOException {
        String[] ll = q.get("latlng").split(",");
        double lat = num(ll[0]), lon = num(ll[1]), best = Double.MAX_VALUE;
        String name = null;
        for (String line : Files.readAllLines(PROVINCES, UTF_8)) {
            String[] c = line.split("\t");
            if (c.length < 4) continue;
            double dx = Double.parseDouble(c[2]) - lon, dy = Double.parseDouble(c[3]) - lat;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                name = c[1];
            }
        }
        if (name == null) return "<GeocodeResponse><status>ZERO_RESULTS</status></GeocodeResponse>";
        // Google's geocoding returns the real address at the point, but here the ward and district
        // numbers come from the hash, and the province is only the nearest one in provinces.tsv.
        long h = mix(lat, lon, 1);
        return "<GeocodeResponse><status>OK</status><result><formatted_address>Phường " + (h % 15 + 1) + ", Quận "
                + (h / 15 % 12 + 1) + ", " + name + ", Việt Nam</formatted_address></result></GeocodeResponse>";
    }

    /** The JSON objects of a data file, one a line inside its array. */
    private static List<String> items(String file) throws IOException {
        List<String> r = new ArrayList<>();
        for (String l : Files.readAllLines(DATA.resolve(file), UTF_8)) {
            l = l.trim();
            if (l.startsWith("{")) r.add(l.endsWith(",") ? l.substring(0, l.length() - 1) : l);
        }
        return r;
    }

    /** Page n (from 1) of ten items. */
    private static String page(String file, String key, Map<String, String> q) throws IOException {
        int n = Integer.parseInt(q.get("page"));
        if (n < 1) throw new IllegalArgumentException("page must be 1 or more");
        List<String> all = items(file);
        int from = (int) Math.min((n - 1) * 10L, all.size());
        return "{\"" + key + "\":[" + String.join(",", all.subList(from, Math.min(from + 10, all.size()))) + "]}";
    }

    private static String field(String item, String key) {
        int i = item.indexOf("\"" + key + "\":\"") + key.length() + 4;
        return item.substring(i, item.indexOf('"', i));
    }

    private static String detail(Map<String, String> q) throws IOException {
        String id = "\"id\":\"" + Integer.parseInt(q.get("id")) + "\"";
        for (String it : items("news.json")) {
            if (it.contains(id)) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + field(it, "title") + "</title></head><body><h1>"
                        + field(it, "title") + "</h1><p>" + field(it, "short_des") + "</p></body></html>";
            }
        }
        return null;
    }

    /** A 64x48 PNG of one colour picked by the id. */
    private static byte[] png(int id) throws IOException {
        BufferedImage im = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(id * 0.13f % 1, 0.6f, 0.9f);
        for (int i = 0; i < 64 * 48; i++) im.setRGB(i % 64, i / 64, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }
}
