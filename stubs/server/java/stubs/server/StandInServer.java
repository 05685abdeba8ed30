// Stand-in server (stubs/): answers on this machine for the hosts the app names: the sticker store, the weather icon themes, the preset backgrounds and the weather service.
package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Serves, from stubs/server/data (or the folder in the system property stubs.server.data):
 * <ul>
 * <li>https://stickers.example/sticker.json, the packs under data/stickers, each zipped as
 * &lt;name&gt;/&lt;files&gt; at /packs/&lt;name&gt;.zip, its files at /packs/&lt;name&gt;/&lt;file&gt;;</li>
 * <li>https://weather-styles.example/json.json, the themes under data/weather_styles, each zipped
 * with its icons at the root at /themes/&lt;name&gt;.zip, its files at /themes/&lt;name&gt;/&lt;file&gt;;</li>
 * <li>any path on i.ibb.co, www.dropbox.com or dl.dropboxusercontent.com: a plain JPEG whose colour
 * follows the path;</li>
 * <li>https://weather.example/data/forecast?lat=&amp;lon=: a forecast computed from the position
 * and the current time (sun times from the solar declination, temperature from latitude, season and
 * hour, conditions from a hash of place and time), in Celsius.</li>
 * </ul>
 */
public class StandInServer {

    static final List<String> HOSTS = Arrays.asList("stickers.example", "weather-styles.example", "i.ibb.co",
            "www.dropbox.com", "dl.dropboxusercontent.com", "weather.example");

    private static final File DATA = new File(System.getProperty("stubs.server.data", "stubs/server/data"));

    /**
     * Starts the server on 127.0.0.1 at a free port and sends http and https requests for HOSTS to
     * it; other hosts go out as before. Safe to call again in the same JVM, also from another
     * class loader: the port is kept in the system property stubs.server.port.
     */
    public static synchronized int install() throws IOException {
        String running = System.getProperty("stubs.server.port");
        if (running != null) {
            return Integer.parseInt(running);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        int port = server.getAddress().getPort();
        // A URL made with one of these as context keeps the JDK's own handler for its protocol.
        URL http = new URL("http://localhost/");
        URL https = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new Redirect(port, http, http)
                : "https".equals(protocol) ? new Redirect(port, http, https) : null);
        System.setProperty("stubs.server.port", String.valueOf(port));
        return port;
    }

    static class Redirect extends URLStreamHandler {
        private final int port;
        private final URL http;
        private final URL own;

        Redirect(int port, URL http, URL own) {
            this.port = port;
            this.http = http;
            this.own = own;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return target(u).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            return target(u).openConnection(proxy);
        }

        private URL target(URL u) throws IOException {
            if (HOSTS.contains(u.getHost().toLowerCase())) {
                return new URL(http, "http://127.0.0.1:" + port + "/" + u.getHost().toLowerCase() + u.getFile());
            }
            return new URL(own, u.toExternalForm());
        }

        // The JDK's versions resolve the host name, which these hosts don't have.
        @Override
        protected int hashCode(URL u) {
            return u.toExternalForm().hashCode();
        }

        @Override
        protected boolean hostsEqual(URL u1, URL u2) {
            return u1.getHost() == null ? u2.getHost() == null : u1.getHost().equalsIgnoreCase(u2.getHost());
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int slash = path.indexOf('/', 1);
        String host = slash < 0 ? path.substring(1) : path.substring(1, slash);
        String rest = slash < 0 ? "/" : path.substring(slash);
        int status = 200;
        String type = "application/octet-stream";
        byte[] body;
        try {
            switch (host) {
                case "stickers.example":
                    body = rest.equals("/sticker.json") ? json(stickerList()) : folderFile("stickers", "/packs/", rest, true);
                    break;
                case "weather-styles.example":
                    body = rest.equals("/json.json") ? json(themeList()) : folderFile("weather_styles", "/themes/", rest, false);
                    break;
                case "weather.example":
                    body = rest.equals("/data/forecast") ? json(forecast(query(exchange.getRequestURI().getRawQuery()), System.currentTimeMillis() / 1000)) : null;
                    break;
                // The real hosts serve content that was uploaded; here any path, uploaded or not,
                // gets a generated one-colour JPEG and never a 404.
                case "i.ibb.co":
                case "www.dropbox.com":
                case "dl.dropboxusercontent.com":
                    body = plainImage(rest);
                    type = "image/jpeg";
                    break;
                default:
                    body = null;
            }
            if (body == null) {
                status = 404;
                body = "not found".getBytes("UTF-8");
            } else if (rest.endsWith(".json") || host.equals("weather.example")) {
                type = "application/json";
            } else if (rest.endsWith(".png")) {
                type = "image/png";
            } else if (rest.endsWith(".zip")) {
                type = "application/zip";
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            body = String.valueOf(e.getMessage()).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] json(Object value) throws IOException {
        return new Gson().toJson(value).getBytes("UTF-8");
    }

    private static File[] folders(String kind) {
        File[] folders = new File(DATA, kind).listFiles(File::isDirectory);
        if (folders == null) {
            return new File[0];
        }
        Arrays.sort(folders);
        return folders;
    }

    private static List<Map<String, Object>> stickerList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (File pack : folders("stickers")) {
            String[] files = pack.list((dir, name) -> !name.contains("thumb"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", pack.getName());
            item.put("url", "https://stickers.example/packs/" + pack.getName() + ".zip");
            item.put("preview", "https://stickers.example/packs/" + pack.getName() + "/thumb.png");
            item.put("number", String.valueOf(files == null ? 0 : files.length));
            item.put("price", "0");
            list.add(item);
        }
        return list;
    }

    private static List<Map<String, Object>> themeList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (File theme : folders("weather_styles")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", theme.getName());
            item.put("price", 0);
            item.put("thumb", "https://weather-styles.example/themes/" + theme.getName() + "/thumb.png");
            item.put("link", "https://weather-styles.example/themes/" + theme.getName() + ".zip");
            list.add(item);
        }
        return list;
    }

    /**
     * prefix + "name.zip" zips the folder data/kind/name (under a top folder "name/" when inFolder),
     * prefix + "name/file" is that file. Anything else, or a name that leaves the folder, is null.
     */
    private static byte[] folderFile(String kind, String prefix, String rest, boolean inFolder) throws IOException {
        if (!rest.startsWith(prefix)) {
            return null;
        }
        String name = URLDecoder.decode(rest.substring(prefix.length()), "UTF-8");
        File root = new File(DATA, kind).getCanonicalFile();
        if (name.endsWith(".zip")) {
            File folder = new File(root, name.substring(0, name.length() - 4)).getCanonicalFile();
            if (!folder.getParentFile().equals(root) || !folder.isDirectory()) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                File[] files = folder.listFiles(File::isFile);
                Arrays.sort(files);
                for (File file : files) {
                    zip.putNextEntry(new ZipEntry((inFolder ? folder.getName() + "/" : "") + file.getName()));
                    zip.write(Files.readAllBytes(file.toPath()));
                    zip.closeEntry();
                }
            }
            return bytes.toByteArray();
        }
        File file = new File(root, name).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            return null;
        }
        return Files.readAllBytes(file.toPath());
    }

    /**
     * A 480 px square JPEG of one colour, whose hue follows the path, so each preset background
     * differs from the next.
     */
    private static byte[] plainImage(String path) throws IOException {
        BufferedImage image = new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.6f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static double coordinate(Map<String, String> query, String key, double limit) {
        try {
            double value = Double.parseDouble(query.get(key));
            if (Math.abs(value) <= limit) {
                return value;
            }
        } catch (NullPointerException | NumberFormatException ignored) {
        }
        throw new IllegalArgumentException("bad or missing " + key);
    }

    /**
     * The forecast at now (seconds): current conditions, 48 hourly and 8 daily entries.
     */
    static Map<String, Object> forecast(Map<String, String> query, long now) {
        double lat = coordinate(query, "lat", 90);
        double lon = coordinate(query, "lon", 180);
        int offset = (int) Math.round(lon / 15) * 3600;
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("lat", lat);
        root.put("lon", lon);
        root.put("timezone", offset == 0 ? "UTC" : String.format("UTC%+d", offset / 3600));
        root.put("timezone_offset", offset);
        root.put("current", hour(lat, lon, offset, now));
        List<Object> hourly = new ArrayList<>();
        long firstHour = now - Math.floorMod(now, 3600);
        for (int i = 0; i < 48; i++) {
            hourly.add(hour(lat, lon, offset, firstHour + i * 3600L));
        }
        root.put("hourly", hourly);
        List<Object> daily = new ArrayList<>();
        long localMidnight = now - Math.floorMod(now + offset, 86400);
        for (int i = 0; i < 8; i++) {
            long noon = localMidnight + i * 86400L + 12 * 3600;
            long[] sun = sun(lat, lon, noon);
            int code = code(lat, lon, noon, temperature(lat, offset, noon));
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("dt", noon);
            day.put("sunrise", sun[0]);
            day.put("sunset", sun[1]);
            Map<String, Object> temp = new LinkedHashMap<>();
            temp.put("day", round(temperature(lat, offset, noon + 2 * 3600) - wet(code)));
            temp.put("min", round(temperature(lat, offset, noon - 7 * 3600) - wet(code)));
            temp.put("max", round(temperature(lat, offset, noon + 3 * 3600) - wet(code)));
            day.put("temp", temp);
            day.put("weather", weather(code, true));
            day.put("pop", pop(code));
            daily.add(day);
        }
        root.put("daily", daily);
        return root;
    }

    private static Map<String, Object> hour(double lat, double lon, int offset, long t) {
        double temp = temperature(lat, offset, t);
        int code = code(lat, lon, t, temp);
        temp -= wet(code);
        long[] sun = sun(lat, lon, t);
        boolean day = t >= sun[0] && t < sun[1];
        long hash = hash(lat, lon, t / 3600);
        double wind = 1 + Math.floorMod(hash, 90) / 10.0;
        int clouds = code == 800 ? 5 : code == 801 ? 20 : code == 802 ? 45 : code == 803 ? 70 : 90;
        int humidity = Math.min(100, 40 + clouds / 2 + (wet(code) > 0 ? 10 : 0));
        Map<String, Object> hour = new LinkedHashMap<>();
        hour.put("dt", t);
        hour.put("temp", round(temp));
        hour.put("feels_like", round(temp - (temp < 10 ? wind * 0.7 : 0)));
        hour.put("pressure", 1013 + (int) Math.floorMod(hash >> 8, 21) - 10);
        hour.put("humidity", humidity);
        hour.put("dew_point", round(temp - (100 - humidity) / 5.0));
        double elevation = day ? Math.sin(Math.PI * (t - sun[0]) / (double) (sun[1] - sun[0])) : 0;
        hour.put("uvi", round(Math.max(0, 11 * Math.cos(Math.toRadians(lat - declination(t))) * elevation * (1 - clouds / 150.0))));
        hour.put("clouds", clouds);
        hour.put("visibility", code / 100 == 7 ? 2000 : 10000);
        hour.put("wind_speed", round(wind));
        hour.put("wind_deg", (int) Math.floorMod(hash >> 16, 360));
        hour.put("wind_gust", round(wind * 1.6));
        hour.put("weather", weather(code, day));
        hour.put("pop", pop(code));
        if (code / 100 == 5) {
            Map<String, Object> rain = new LinkedHashMap<>();
            rain.put("1h", code == 500 ? 0.6 : 2.4);
            hour.put("rain", rain);
        }
        return hour;
    }

    /**
     * Sunrise and sunset (seconds) of the day around t, from the solar declination and the
     * hour angle at which the sun meets the horizon; in polar day or night the two are 12 hours
     * from noon or both at noon.
     */
    private static long[] sun(double lat, double lon, long t) {
        long solarNoon = t - Math.floorMod(t, 86400) + Math.round((12 - lon / 15) * 3600);
        if (solarNoon - t > 43200) {
            solarNoon -= 86400;
        } else if (t - solarNoon > 43200) {
            solarNoon += 86400;
        }
        double cos = -Math.tan(Math.toRadians(lat)) * Math.tan(Math.toRadians(declination(t)));
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15 * 3600;
        return new long[]{solarNoon - Math.round(halfDay), solarNoon + Math.round(halfDay)};
    }

    private static double declination(long t) {
        return 23.44 * Math.sin(2 * Math.PI * (dayOfYear(t) + 284) / 365);
    }

    private static int dayOfYear(long t) {
        return Instant.ofEpochSecond(t).atZone(ZoneOffset.UTC).getDayOfYear();
    }

    /**
     * Yearly mean falls with latitude, the season swings more far from the equator (warmest near
     * late July in the north, late January in the south), and the day peaks at 15:00 local time.
     */
    private static double temperature(double lat, int offset, long t) {
        double season = 0.15 * lat * Math.cos(2 * Math.PI * (dayOfYear(t) - 200) / 365);
        double hour = Math.floorMod(t + offset, 86400) / 3600.0;
        return 30 - 0.4 * Math.abs(lat) + season + 4 * Math.cos(2 * Math.PI * (hour - 15) / 24);
    }

    /**
     * The condition of the three-hour block around t at this place, snow instead of rain, drizzle
     * or thunder at or below 1 degree.
     */
    private static int code(double lat, double lon, long t, double temp) {
        int roll = (int) Math.floorMod(hash(lat, lon, Math.floorDiv(t, 10800)), 100);
        int code = roll < 35 ? 800 : roll < 48 ? 801 : roll < 58 ? 802 : roll < 70 ? 804 : roll < 80 ? 500
                : roll < 85 ? 501 : roll < 90 ? 300 : roll < 94 ? 200 : 701;
        if (temp <= 1 && wet(code) > 0) {
            code = code == 501 ? 601 : 600;
        }
        return code;
    }

    private static double wet(int code) {
        return code / 100 == 5 || code / 100 == 3 || code / 100 == 2 ? 2 : 0;
    }

    private static double pop(int code) {
        return code / 100 == 8 ? (code == 804 ? 0.2 : 0) : code / 100 == 7 ? 0.1 : code == 501 || code == 601 ? 0.9 : 0.6;
    }

    private static List<Object> weather(int code, boolean day) {
        String main;
        String icon;
        switch (code / 100) {
            case 2:
                main = "Thunderstorm";
                icon = "11";
                break;
            case 3:
                main = "Drizzle";
                icon = "09";
                break;
            case 5:
                main = "Rain";
                icon = "10";
                break;
            case 6:
                main = "Snow";
                icon = "13";
                break;
            case 7:
                main = "Mist";
                icon = "50";
                break;
            default:
                main = code == 800 ? "Clear" : "Clouds";
                icon = code == 800 ? "01" : code == 801 ? "02" : code == 802 ? "03" : "04";
        }
        Map<String, Object> weather = new LinkedHashMap<>();
        weather.put("id", code);
        weather.put("main", main);
        weather.put("icon", icon + (day ? "d" : "n"));
        List<Object> list = new ArrayList<>();
        list.add(weather);
        return list;
    }

    private static long hash(double lat, double lon, long slot) {
        long h = Math.round(lat * 10) * 73856093L ^ Math.round(lon * 10) * 19349663L ^ slot * 83492791L;
        h ^= h >>> 29;
        h *= 0xbf58476d1ce4e5b9L;
        return h ^ (h >>> 32);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
