// Stand-in for the app's content server (guest login, catalogues, images, templates, search tags), answering from stubs/data.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Answers the POST calls under /api/public/api/ with {"code","message","cause","data"}, always over
 * HTTP 200, and serves the files named in the answers by GET: /resource/NAME from data/images and
 * any other path from data/web. Every call but the login and the install report needs
 * "Authorization: Bearer TOKEN": an unknown token gets code 400 (log in again), a token older than
 * tokenTtlMillis gets code 401 with a fresh token in "cause". A template search without a match
 * answers code 427 with a message and the sub-category's templates. The data folder is the system
 * property "storymaker.data", by default stubs/data.
 */
public class ContentServer {
    private static final String API = "/api/public/api/";
    private final HttpServer server;
    private final Path data;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    public volatile long tokenTtlMillis = 60 * 60 * 1000L;

    private ContentServer(int port) throws IOException {
        data = Paths.get(System.getProperty("storymaker.data", "stubs/data"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // Each exchange on a thread of its own: a client that stops reading a large file (a player
        // let go mid-load) holds up no other request.
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static ContentServer start(int port) {
        try {
            ContentServer contentServer = new ContentServer(port);
            contentServer.server.start();
            return contentServer;
        } catch (IOException e) {
            throw new IllegalStateException("content server cannot listen on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(API) && "POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                send(exchange, 200, "application/json", answer(path.substring(API.length()), request,
                        exchange.getRequestHeaders().getFirst("Authorization"), base).toString().getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                Path file = path.startsWith("/resource/") ? data.resolve("images").resolve(path.substring(10))
                        : data.resolve("web").resolve(path.substring(1));
                if (!file.normalize().startsWith(data) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String name = file.getFileName().toString();
                    send(exchange, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html" : "application/octet-stream",
                            Files.readAllBytes(file));
                }
            } else {
                send(exchange, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 200, "application/json", result(500, e.toString(), "", new JsonObject()).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String api, JsonObject request, String authorization, String base) throws IOException {
        if (api.equals("doLoginForGuest")) {
            JsonObject login = new JsonObject();
            login.addProperty("session_token", newToken());
            login.addProperty("sub_category_id", integer(request, "sub_category_id"));
            login.add("language_list", read("languages.json"));
            return result(200, "Login successfully.", "", login);
        }
        if (api.equals("addAnalyticsForAppInstallByAdvertise")) {
            return result(200, "Saved.", "", new JsonObject());
        }
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
        Long issued = tokens.get(token);
        if (issued == null) {
            return result(400, "Invalid token.", "", new JsonObject());
        }
        if (System.currentTimeMillis() - issued > tokenTtlMillis) {
            tokens.remove(token);
            return result(401, "Token Expired.", newToken(), new JsonObject());
        }
        int subCategoryId = integer(request, "sub_category_id");
        int mainSubCategoryId = integer(request, "main_sub_category_id");
        JsonObject out = new JsonObject();
        switch (api) {
            case "getCatalogBySubCategoryId":
                out.add("catalog_list", filter(read("catalogs.json"), o -> integer(o, "sub_category_id") == subCategoryId));
                return result(200, "All catalogs fetched successfully.", "", out);
            case "getImagesByCatalogId": {
                int catalogId = integer(request, "catalog_id");
                JsonArray images = filter(read("images.json"), o -> integer(o, "catalog_id") == catalogId);
                for (JsonElement image : images) {
                    JsonObject o = image.getAsJsonObject();
                    String url = base + "resource/" + o.remove("file").getAsString();
                    o.addProperty("compressed_img", url);
                    o.addProperty("web_thumbnail_img", url);
                    if (o.has("video")) {
                        o.addProperty("video_file", base + "resource/" + o.remove("video").getAsString());
                    }
                }
                out.add("image_list", images);
                return result(200, "Images fetched successfully.", "", out);
            }
            case "getCatalogsWithFeaturedTemplates": {
                String language = string(request, "language");
                Predicate<JsonObject> inLanguage = o -> language.isEmpty() || string(o, "language_code").isEmpty()
                        || Arrays.asList(language.split(",")).contains(string(o, "language_code"));
                JsonArray catalogs = filter(read("catalogs.json"), o -> integer(o, "sub_category_id") == subCategoryId && inLanguage.test(o));
                int catalogId = integer(request, "catalog_id");
                if (integer(request, "is_get_data_for_1st_catalog") == 1 && catalogs.size() > 0) {
                    catalogId = integer(catalogs.get(0).getAsJsonObject(), "catalog_id");
                }
                int wanted = catalogId;
                out.add("category_list", catalogs);
                page(out, filter(read("templates.json"), o -> integer(o, "sub_category_id") == subCategoryId && inLanguage.test(o)
                        && (wanted == 0 || integer(o, "catalog_id") == wanted)), request, base);
                out.add("language_list", read("languages.json"));
                return result(200, "Templates fetched successfully.", "", out);
            }
            case "getTemplateSearchTagBySubCategoryId": {
                JsonArray tags = filter(read("tags.json"), o -> integer(o, "sub_category_id") == subCategoryId
                        || integer(o, "sub_category_id") == mainSubCategoryId);
                out.add("tag_list", pageOf(tags, request, out));
                return result(200, "Tags fetched successfully.", "", out);
            }
            case "searchCardsBySubCategoryId": {
                String tag = string(request, "search_category").trim().toLowerCase(Locale.ROOT);
                JsonArray inSubCategory = filter(read("templates.json"), o -> integer(o, "sub_category_id") == subCategoryId
                        || integer(o, "sub_category_id") == mainSubCategoryId);
                JsonArray found = filter(inSubCategory, o -> o.getAsJsonArray("tags").toString().toLowerCase(Locale.ROOT).contains(tag));
                if (found.size() == 0) {
                    page(out, inSubCategory, request, base);
                    return result(427, "No templates found for \"" + tag + "\". You may like these.", "", out);
                }
                page(out, found, request, base);
                return result(200, "Templates fetched successfully.", "", out);
            }
            case "getJsonData": {
                int jsonId = integer(request, "json_id");
                JsonArray found = filter(read("templates.json"), o -> integer(o, "json_id") == jsonId);
                if (found.size() == 0) {
                    return result(404, "Template not found.", "", new JsonObject());
                }
                JsonObject template = found.get(0).getAsJsonObject();
                template.addProperty("sample_image", base + "resource/" + string(template, "sample_image"));
                template.addProperty("prefix_url", base);
                return result(200, "Template fetched successfully.", "", template);
            }
            case "getFontsByCatalogId": {
                // The font families of the font picker; each font file is served under resource/fonts/.
                JsonArray families = read("fonts.json");
                for (JsonElement family : families) {
                    for (JsonElement font : family.getAsJsonObject().getAsJsonArray("font_list")) {
                        JsonObject o = font.getAsJsonObject();
                        o.addProperty("font_url", base + "resource/fonts/" + string(o, "font_file"));
                    }
                }
                out.add("font_family", families);
                return result(200, "Fonts fetched successfully.", "", out);
            }
            default:
                return result(404, "Unknown call " + api + ".", "", new JsonObject());
        }
    }

    /**
     * Puts page "page" (from 1) of item_count templates into out as sample_cards, with
     * is_next_page.
     */
    private void page(JsonObject out, JsonArray templates, JsonObject request, String base) {
        JsonArray cards = pageOf(templates, request, out);
        for (JsonElement card : cards) {
            JsonObject o = card.getAsJsonObject();
            o.addProperty("sample_image", base + "resource/" + string(o, "sample_image"));
        }
        out.add("sample_cards", cards);
    }

    private JsonArray pageOf(JsonArray all, JsonObject request, JsonObject out) {
        int page = Math.max(1, integer(request, "page"));
        int count = integer(request, "item_count") > 0 ? integer(request, "item_count") : 10;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            items.add(all.get(i));
        }
        out.addProperty("is_next_page", page * count < all.size());
        return items;
    }

    private String newToken() {
        String token = UUID.randomUUID().toString();
        tokens.put(token, System.currentTimeMillis());
        return token;
    }

    private JsonArray read(String name) throws IOException {
        try (InputStream in = Files.newInputStream(data.resolve(name))) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        }
    }

    private static JsonArray filter(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : all) {
            if (keep.test(e.getAsJsonObject())) {
                kept.add(e);
            }
        }
        return kept;
    }

    private static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject result(int code, String message, String cause, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("cause", cause);
        o.add("data", data);
        return o;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
