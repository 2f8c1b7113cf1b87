/*
 * Stand-in for the weather web service that MainFragment's URLs name; that service is gone.
 * The app reaches it with no change to any URL: the JVM's proxy setting (http.proxyHost
 * 127.0.0.1, http.proxyPort its port) sends the requests here, and the service path is read
 * from the absolute URL of each request. Any key is taken.
 *
 * Its data is a folder with one file a place, a line a record, fields split by '|':
 *   place|town|country|lat|lon
 *   now|temp_c|weather|relative_humidity|wind_kph|wind_dir|pressure_mb|visibility_km|solarradiation|UV|dewpoint_c
 *   hour|civil|weekday_name|temp|dewpoint|condition|wspd|wdir|humidity|sky|feelslike|snow   (24 lines)
 *   day|d/m/y|title|icon|fcttext|fcttext_metric|night title|icon|fcttext|fcttext_metric   (10 lines)
 */
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherServer implements HttpHandler {

    /**
     * The key segment accepts any text here, unlike the real service, which answered an unknown
     * key with an error object.
     */
    private static final Pattern PATH =
            Pattern.compile("/api/[^/]+/conditions/(hourly|forecast10day)/q/(.+)\\.json");

    /** Each place: its records, each split into fields. */
    private final List<List<String[]>> places = new ArrayList<>();

    public WeatherServer(File folder) throws IOException {
        File[] files = folder.listFiles();
        for (File file : files) {
            List<String[]> records = new ArrayList<>();
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) records.add(line.split("\\|"));
            }
            places.add(records);
        }
    }

    /** Serves the places in folder on 127.0.0.1 at port (0 for a free one). */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new WeatherServer(folder));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("weather stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        byte[] body;
        int status = 200;
        try {
            if (!m.matches()) {
                status = 404;
                body = new byte[0];
            } else {
                List<String[]> place = find(m.group(2));
                JSONObject reply = place == null ? error() : current(place);
                if (place != null && m.group(1).equals("hourly")) reply.put("hourly_forecast", hourly(place));
                if (place != null && m.group(1).equals("forecast10day")) reply.put("forecast", forecast(place));
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** "country/town" (underscores for spaces) by name; "lat,lon" the nearest place. */
    private List<String[]> find(String query) {
        List<String[]> found = null;
        double best = Double.MAX_VALUE;
        String[] coordinates = query.split(",");
        for (List<String[]> place : places) {
            String[] p = record(place, "place").get(0);
            if (query.contains("/")) {
                String name = (p[2] + "/" + p[1]).replace(' ', '_');
                if (name.equalsIgnoreCase(query)) return place;
            } else {
                double dLat = Double.parseDouble(p[3]) - Double.parseDouble(coordinates[0]);
                double dLon = Double.parseDouble(p[4]) - Double.parseDouble(coordinates[1]);
                if (dLat * dLat + dLon * dLon < best) {
                    best = dLat * dLat + dLon * dLon;
                    found = place;
                }
            }
        }
        return found;
    }

    private static List<String[]> record(List<String[]> place, String kind) {
        List<String[]> records = new ArrayList<>();
        for (String[] r : place) {
            if (r[0].equals(kind)) records.add(r);
        }
        return records;
    }

    private static JSONObject error() throws JSONException {
        return new JSONObject().put("response", new JSONObject().put("error", new JSONObject()
                .put("type", "querynotfound").put("description", "No cities match your search query")));
    }

    private static String iconUrl(String condition) {
        return "/icons/" + condition.toLowerCase().replace(" ", "") + ".gif";
    }

    private static JSONObject current(List<String[]> place) throws JSONException {
        String[] p = record(place, "place").get(0);
        String[] n = record(place, "now").get(0);
        return new JSONObject().put("current_observation", new JSONObject()
                .put("display_location", new JSONObject()
                        .put("city", p[1]).put("full", p[1] + ", " + p[2]).put("country", p[2]))
                .put("temp_c", n[1]).put("weather", n[2]).put("icon_url", iconUrl(n[2]))
                .put("relative_humidity", n[3]).put("wind_kph", n[4]).put("wind_dir", n[5])
                .put("pressure_mb", n[6]).put("visibility_km", n[7]).put("solarradiation", n[8])
                .put("UV", n[9]).put("dewpoint_c", n[10]));
    }

    private static JSONArray hourly(List<String[]> place) throws JSONException {
        JSONArray hours = new JSONArray();
        for (String[] h : record(place, "hour")) {
            hours.put(new JSONObject()
                    .put("FCTTIME", new JSONObject().put("civil", h[1]).put("weekday_name", h[2]))
                    .put("temp", new JSONObject().put("metric", h[3]))
                    .put("dewpoint", new JSONObject().put("metric", h[4]))
                    .put("condition", h[5]).put("icon_url", iconUrl(h[5]))
                    .put("wspd", new JSONObject().put("metric", h[6]))
                    .put("wdir", new JSONObject().put("dir", h[7]))
                    .put("humidity", h[8]).put("sky", h[9])
                    .put("feelslike", new JSONObject().put("metric", h[10]))
                    .put("snow", new JSONObject().put("metric", h[11])));
        }
        return hours;
    }

    /** Two text entries (day and night) to each date. */
    private static JSONObject forecast(List<String[]> place) throws JSONException {
        JSONArray texts = new JSONArray();
        JSONArray dates = new JSONArray();
        for (String[] d : record(place, "day")) {
            String[] dmy = d[1].split("/");
            dates.put(new JSONObject().put("date", new JSONObject().put("day", Integer.parseInt(dmy[0]))
                    .put("month", Integer.parseInt(dmy[1])).put("year", Integer.parseInt(dmy[2]))));
            for (int i = 2; i <= 6; i += 4) {
                texts.put(new JSONObject().put("title", d[i]).put("icon", d[i + 1])
                        .put("icon_url", iconUrl(d[i + 1])).put("fcttext", d[i + 2]).put("fcttext_metric", d[i + 3]));
            }
        }
        return new JSONObject()
                .put("txt_forecast", new JSONObject().put("forecastday", texts))
                .put("simpleforecast", new JSONObject().put("forecastday", dates));
    }
}
