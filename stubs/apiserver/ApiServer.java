package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's JSON server, which can't be had here. It is reached as the JVM's HTTP
 * proxy (http.proxyHost/http.proxyPort), so it answers absolute-URI GETs for any host. Every answer
 * is {"BENKKSTUDIO":[...]}, computed per request from a data file (-Dapi.data=FILE, by default
 * stubs/api-data.json) that holds categories, videos, announcements, jadwal, manga, chapters and
 * images. An unknown id or genre gives an empty list; any other path answers 404.
 */
public class ApiServer {
    private final JSONObject data;

    public ApiServer(JSONObject data) {
        this.data = data;
    }

    /** Starts the server on a free loopback port with the data file that api.data names. */
    public static HttpServer start() throws IOException, JSONException {
        String file = System.getProperty("api.data", "stubs/api-data.json");
        final ApiServer api = new ApiServer(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> api.handle(exchange));
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        String[] pair = query.split("&")[0].split("=", 2);
        String key = pair[0];
        String value = pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "";
        JSONArray rows = null;
        try {
            if (uri.getPath().endsWith("/dalrevio3/dalrevio3/api.php")) {
                rows = anime(key, value);
            } else if (uri.getPath().endsWith("/dalrevio3/dalrevio3/komik/api.php")) {
                rows = manga(key, value);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = rows == null ? new byte[0]
                : ("{\"BENKKSTUDIO\":" + rows + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", rows == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(rows == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONArray anime(String key, String value) throws JSONException {
        List<JSONObject> categories = list("categories");
        switch (key) {
            case "cat_id":
                JSONArray result = new JSONArray();
                for (JSONObject category : categories) {
                    if (category.getString("cid").equals(value)) {
                        JSONObject row = pick(category, "cid", "category_name", "anime_status", "category_image",
                                "gen_names", "total_views", "category_description");
                        JSONArray related = new JSONArray();
                        for (JSONObject video : list("videos")) {
                            if (video.getString("cat_id").equals(value)) {
                                related.put(pick(video, "id", "video_title", "video_url"));
                            }
                        }
                        result.put(row.put("related", related));
                    }
                }
                return result;
            case "episode_list":
            case "gen_name":
                List<JSONObject> videos = list("videos");
                videos.sort(Comparator.comparingLong((JSONObject video) -> number(video, "id")).reversed());
                JSONArray episodes = new JSONArray();
                for (JSONObject video : videos) {
                    for (JSONObject category : categories) {
                        if (category.getString("cid").equals(video.getString("cat_id"))
                                && (key.equals("episode_list") || holds(category.getString("gen_names"), value))) {
                            episodes.put(pick(video, "cat_id", "video_title", "video_url").put("category_name", category.getString("category_name"))
                                    .put("category_image", category.getString("category_image"))
                                    .put("anime_status", category.getString("anime_status"))
                                    .put("category_description", category.getString("category_description")));
                        }
                    }
                }
                return episodes;
            case "action":
            case "best":
                if (key.equals("best")) {
                    categories.sort(Comparator.comparingDouble((JSONObject category) -> decimal(category, "rating")).reversed());
                }
                JSONArray shows = new JSONArray();
                for (JSONObject category : categories) {
                    if (key.equals("best") || holds(category.getString("gen_names"), "Action")) {
                        shows.put(pick(category, "cid", "category_name", "category_image", "anime_status", "total_views", "rating"));
                    }
                }
                return shows;
            case "genre_list":
                return genres(categories, "gen_names");
            case "announcement":
                return rows(list("announcements"), "announcement_title", "announcement_desc");
            case "jadwal":
                return rows(list("jadwal"), "hari", "tanggal", "anime_name");
            default:
                return new JSONArray();
        }
    }

    private JSONArray manga(String key, String value) throws JSONException {
        List<JSONObject> mangas = list("manga");
        String[] fields = {"manga_id", "manga_name", "manga_image", "manga_rate", "manga_view"};
        switch (key) {
            case "popular":
                mangas.sort(Comparator.comparingLong((JSONObject manga) -> number(manga, "manga_view")).reversed());
                return rows(mangas, fields);
            case "latest":
                mangas.sort(Comparator.comparingLong((JSONObject manga) -> number(manga, "manga_id")).reversed());
                return rows(mangas, fields);
            case "best_rate":
                mangas.sort(Comparator.comparingDouble((JSONObject manga) -> decimal(manga, "manga_rate")).reversed());
                return rows(mangas, fields);
            case "manga_list":
                mangas.sort(Comparator.comparing((JSONObject manga) -> manga.optString("manga_name")));
                return rows(mangas, fields);
            case "gen_name":
                JSONArray genre = new JSONArray();
                for (JSONObject manga : mangas) {
                    if (holds(manga.getString("manga_genre"), value)) {
                        genre.put(pick(manga, fields));
                    }
                }
                return genre;
            case "genre_list":
                return genres(mangas, "manga_genre");
            case "manga_id":
                JSONArray result = new JSONArray();
                for (JSONObject manga : mangas) {
                    if (manga.getString("manga_id").equals(value)) {
                        JSONArray chapters = new JSONArray();
                        for (JSONObject chapter : list("chapters")) {
                            if (chapter.getString("manga_id").equals(value)) {
                                chapters.put(pick(chapter, "chap_id", "chap_name", "chap_image", "manga_id"));
                            }
                        }
                        result.put(new JSONObject(manga.toString()).put("chapters", chapters));
                    }
                }
                return result;
            case "image_list":
                JSONArray images = new JSONArray();
                for (JSONObject image : list("images")) {
                    if (image.getString("chap_id").equals(value)) {
                        images.put(pick(image, "id", "chap_id", "image"));
                    }
                }
                return images;
            default:
                return new JSONArray();
        }
    }

    private List<JSONObject> list(String name) throws JSONException {
        JSONArray array = data.getJSONArray(name);
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            result.add(array.getJSONObject(i));
        }
        return result;
    }

    private static JSONObject pick(JSONObject from, String... fields) throws JSONException {
        JSONObject row = new JSONObject();
        for (String field : fields) {
            row.put(field, from.get(field));
        }
        return row;
    }

    private static JSONArray rows(List<JSONObject> from, String... fields) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject item : from) {
            result.put(pick(item, fields));
        }
        return result;
    }

    /** The distinct genres named in the comma-separated field, sorted by name. */
    private static JSONArray genres(List<JSONObject> from, String field) throws JSONException {
        TreeSet<String> names = new TreeSet<>();
        for (JSONObject item : from) {
            for (String name : item.getString(field).split(",")) {
                names.add(name.trim());
            }
        }
        JSONArray result = new JSONArray();
        for (String name : names) {
            result.put(new JSONObject().put("gen_name", name));
        }
        return result;
    }

    private static boolean holds(String genres, String genre) {
        return Arrays.stream(genres.split(",")).anyMatch(name -> name.trim().equalsIgnoreCase(genre));
    }

    private static long number(JSONObject item, String field) {
        return Long.parseLong(item.optString(field, "0"));
    }

    private static double decimal(JSONObject item, String field) {
        return Double.parseDouble(item.optString(field, "0"));
    }
}
