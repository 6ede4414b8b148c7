/*
 * Answers the app's HTTP requests from JSON files under dir: answer() sends ip-api.com requests to
 * ipApi, image paths to png(), and all other requests to the handler keyed by the path's last
 * segment. Handlers build their JSON with obj, arr and result from data files that data() parses
 * once and then caches, so edits to those files after their first read are not seen.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Stand-in for the app's backends: one handler per endpoint family, each computing its answer
 * from the request's parameters and the small data set in stubs/server/data. JSON keys follow
 * the app's parsing code and models. Reached only through {@link StubServer}.
 */
final class Backend {

    /** A request as the handlers see it: host, path, and query plus form parameters. */
    record Req(String host, String path, Map<String, String> params) {
        String p(String name) {
            return params.getOrDefault(name, "");
        }
    }

    /** An answer with a status other than 200. */
    record Reply(int status, Object body) {
    }

    private final Path dir;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, JsonElement> files = new ConcurrentHashMap<>();

    Backend(Path dir) {
        this.dir = dir;
        // news (BrowserFragment, CustomNewsFragment, Utility.loadNewsApi) and the unused news APIs
        routes.put("getAllTabData.php", r -> result(tabs(r.p("lang")).map(t -> obj("tabName", s(t, "name"), "tabCode", s(t, "code")))));
        routes.put("getTabJasonData.php", r -> result(list("news", "feeds").filter(f -> s(f, "tab").equals(r.p("tabcode")))
                .map(f -> obj("tabCode", s(f, "tab"), "rssFeed", s(f, "url"), "authorName", s(f, "author")))));
        routes.put("api.json", this::rss2json);
        routes.put("getTopNews.php", r -> result(items(null).map(i -> obj("name", s(i, "title"), "source", s(i, "author"),
                "image", s(i, "thumbnail"), "description", s(i, "text"), "postdate", s(i, "pubDate"), "link", s(i, "link")))));
        routes.put("content", this::personalContent);
        routes.put("distribution", r -> obj("countries", arr(list("countries").map(c -> obj("countryCode", s(c, "code"),
                "languages", arr(strings(c, "langs").map(l -> obj("languageName", l, "languageCode", langCode(l),
                        "categories", arr(tabs(l).map(t -> t.get("name")))))))))));
        routes.put("getVideoNews.php", r -> result(list("sites", "liveNews").map(Backend::site)));
        // country, search and home screen (SplashActivity, ChooseCountryActivity, BrowserFragment, MainActivity)
        routes.put("json", this::ipApi);
        routes.put("getCountryCode.php", r -> result(list("countries").map(c -> obj("countryname", s(c, "name")))));
        routes.put("sg", this::suggest);
        routes.put("getSearchKey.php", r -> result(list("search", "hints").map(h -> obj("key", s(h, "key"), "url", s(h, "url")))));
        routes.put("getFixBookmarsApps.php", r -> grid(list("countries").findFirst().orElseThrow()));
        // a country the data set lacks, or a blank one, gets the full grid of the first country
        routes.put("getFixBookmarsCommonApp.php", r -> grid(list("countries").filter(c -> s(c, "name").equals(r.p("country_code")))
                .findFirst().orElseGet(() -> list("countries").findFirst().orElseThrow())));
        routes.put("getFixBookmarsAds.php", r -> result(list("home", "banners").map(b -> obj("name", s(b, "name"),
                "link", s(b, "link"), "image", image(s(b, "name")), "type", "Ads"))));
        routes.put("getOverAds.php", r -> result(list("home", "menuAds").map(a -> obj("name", s(a, "name"), "link", s(a, "link"), "image", image(s(a, "name"))))));
        routes.put("getAllAdsdata.php", r -> {
            List<JsonObject> ads = list("home", "menuAds").collect(Collectors.toList());
            return obj("items", arr(ads.stream().map(a -> obj("AdsId", String.valueOf(ads.indexOf(a) + 1), "AdsTitle", s(a, "name"),
                    "AdsImage", image(s(a, "name")), "AdsDescription", s(a, "text"), "AdsLink", s(a, "link")))));
        });
        routes.put("getFixHomeApps.php", r -> result(list("home", "homeApps").map(a -> obj("name", s(a, "name"), "image", image(s(a, "name"))))));
        routes.put("getTopApps.php", r -> result(list("home", "homeApps").map(Backend::nameImageLink)));
        routes.put("getShoppingApps.php", r -> result(sites("Shopping", null).map(Backend::nameImageLink)));
        routes.put("getTopVideos.php", r -> result(list("sites", "liveNews").map(Backend::nameImageLink)));
        routes.put("getRunningText.php", r -> arr(list("home", "runningText").map(t -> obj("text", s(t, "text"), "link", s(t, "link")))));
        routes.put("getDialogOffer.php", r -> result(list("home", "offers").map(o -> obj("link", s(o, "link"),
                "image", image(s(o, "type") + " offer"), "type", s(o, "type")))));
        routes.put("getPopUpBlockerText.php", r -> arr(strings(data("search"), "popupBlock").map(t -> obj("popuptext", t))));
        routes.put("adshost.txt", r -> strings(data("search"), "adHosts").collect(Collectors.joining("\n", "", "\n")));
        routes.put("insertErrorRecordUrl.php", r -> obj("success", r.p("webUrl").isEmpty() ? "0" : "1"));
        // instant apps, deals, top categories (SplashActivity, InstantAppFragment, DealsOfDayActivity, MainActivity)
        routes.put("getCountryCategory.php", this::countryCategories);
        routes.put("getCategorySites.php", r -> result(sites(r.p("category"), country("code", r.p("country_code"))).map(Backend::site)));
        routes.put("getCategoryDeals.php", r -> result(list("sites", "categoryDeals").map(d -> obj("links", s(d, "link"),
                "image", image(s(d, "link")), "category", s(d, "category")))));
        routes.put("getDeal.php", r -> result(list("sites", "deals").map(d -> obj("link", s(d, "link"), "image", image(s(d, "link"))))));
        routes.put("getTopCategoryRecords.php", r -> result(list("sites", "categories").flatMap(c -> objects(c, "sites")
                .map(st -> obj("website_name", s(st, "name"), "website_url", s(st, "link"), "web_search_url", s(st, "link") + "search?q=",
                        "web_category", s(c, "name"))))));
        routes.put("getTopcatName.php", r -> {
            List<JsonObject> cats = list("sites", "categories").collect(Collectors.toList());
            return result(cats.stream().map(c -> obj("cat_code", s(c, "name"), "serial_no", String.valueOf(cats.indexOf(c) + 1), "cat_name", s(c, "name"))));
        });
        // games (GamesFrgament)
        routes.put("games", r -> obj("games", arr(list("games").map(g -> game(g, r.p("id"))))));
        routes.put("getTopGames.php", r -> result(list("games").map(g -> obj("name", s(g, "name"), "image", gameAsset(g, "thumb")))));
    }

    /** The answer to a request: a JsonElement, a String (text), a byte[] (PNG), a Reply, or null (not found). */
    Object answer(Req r) {
        // Unlike ip-api.com, which locates the caller by IP address, every request to that host,
        // whatever its path, gets the country named by the stubs.server.country property (or the
        // first listed country), with query fixed at 127.0.0.1.
        if (r.host().equals("ip-api.com")) {
            return ipApi(r);
        }
        String[] parts = r.path().split("/");
        String last = parts.length == 0 ? "" : parts[parts.length - 1];
        // Any path ending in an image extension, on any host, gets a generated 96x96 PNG coloured
        // from a hash of host plus path, never the real picture; the same path always gives the
        // same colour.
        if (last.matches(".*\\.(png|jpe?g|gif|webp)")) {
            return png(r.host() + r.path());
        }
        // A last segment with no handler gives null (not found); since only that segment is
        // matched, different hosts and folders with the same file name share one handler.
        Function<Req, Object> route = routes.get(last);
        return route == null ? null : route.apply(r);
    }

    // ----- endpoint families -----

    /** ip-api.com: the caller's country, taken as the property stubs.server.country (default: the first country). */
    private Object ipApi(Req r) {
        JsonObject c = country("name", System.getProperty("stubs.server.country", ""));
        if (c == null) {
            c = list("countries").findFirst().orElseThrow();
        }
        return obj("status", "success", "country", s(c, "name"), "countryCode", s(c, "code"), "query", "127.0.0.1");
    }

    /** rss2json: the items of the feed named by rss_url. */
    private Object rss2json(Req r) {
        // Unlike rss2json, which fetches any feed URL, only feeds listed in the news data are
        // known; any other rss_url gets the 422 error reply.
        JsonObject feed = list("news", "feeds").filter(f -> s(f, "url").equals(r.p("rss_url"))).findFirst().orElse(null);
        if (feed == null) {
            return new Reply(422, obj("status", "error", "message", "Cannot download this RSS feed, make sure the Rss URL is correct."));
        }
        return obj("status", "ok", "feed", obj("url", s(feed, "url"), "title", s(feed, "author"), "link", s(feed, "url")),
                "items", arr(items(s(feed, "url")).map(i -> obj("title", s(i, "title"), "pubDate", s(i, "pubDate"), "link", s(i, "link"),
                        "guid", s(i, "link"), "author", s(i, "author"), "thumbnail", s(i, "thumbnail"), "description", s(i, "description"),
                        "content", s(i, "description")))));
    }

    /** News-content API: items of the given language (name or code) and category (tab name), at most limit. */
    private Object personalContent(Req r) {
        String lang = r.p("language");
        String category = r.p("category");
        int limit = r.p("limit").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(r.p("limit"));
        List<String> feeds = list("news", "feeds").filter(f -> list("news", "tabs").anyMatch(t -> s(t, "code").equals(s(f, "tab"))
                        && (lang.isEmpty() || s(t, "lang").equalsIgnoreCase(lang) || langCode(s(t, "lang")).equalsIgnoreCase(lang))
                        && (category.isEmpty() || s(t, "name").equalsIgnoreCase(category))))
                .map(f -> s(f, "url")).collect(Collectors.toList());
        return obj("items", arr(items(null).filter(i -> feeds.contains(s(i, "feed"))).limit(limit)
                .map(i -> obj("title", s(i, "title"), "contentSource", s(i, "author"), "contentURL", s(i, "link"),
                        "images", obj("mainImageThumbnail", obj("shortURL", s(i, "thumbnail")))))));
    }

    /** Search suggestions: phrases that contain the typed text, at most nresults. */
    private Object suggest(Req r) {
        String typed = r.p("command").toLowerCase(Locale.ROOT);
        int n = r.p("nresults").isEmpty() ? 10 : Integer.parseInt(r.p("nresults"));
        return obj("gossip", obj("qry", r.p("command"), "gprid", Integer.toHexString(typed.hashCode()),
                "results", arr(strings(data("search"), "suggestions").filter(s -> !typed.isEmpty() && s.contains(typed)).limit(n)
                        .map(s -> obj("key", s, "mrk", s.indexOf(typed) + typed.length())))));
    }

    /** The categories offered in a country, each with the link to its site list. */
    private Object countryCategories(Req r) {
        String code = r.p("country_code");
        JsonObject c = country("code", code);
        return result(c == null ? Stream.empty() : inCountry(list("sites", "categories"), c).map(cat -> obj("countrycategory", s(cat, "name"),
                "jsonlink", "https://catalog-host.example/WorldShopping/getCategorySites.php?country_code=" + enc(code)
                        + "&category=" + enc(s(cat, "name")))));
    }

    /** The home grid of a country: tiles for it and for every country. */
    private Object grid(JsonObject country) {
        return result(inCountry(list("home", "tiles"), country).map(t -> obj("name", s(t, "name"), "link", s(t, "link"),
                "image", image(s(t, "name")), "type", t.has("type") ? s(t, "type") : "Main")));
    }

    private static JsonObject game(JsonObject g, String id) {
        return obj("code", s(g, "code"), "url", "https://www.gamezop.com/g/" + s(g, "code") + "?id=" + id,
                "name", obj("en", s(g, "name")),
                "assets", obj("brick", gameAsset(g, "brick"), "thumb", gameAsset(g, "thumb"), "cover", gameAsset(g, "cover")),
                "categories", obj("en", arr(Stream.of(new JsonPrimitive(s(g, "category"))))));
    }

    // ----- data -----

    private Stream<JsonObject> tabs(String lang) {
        boolean known = list("news", "tabs").anyMatch(t -> s(t, "lang").equals(lang));
        // a language the data set has no tabs for gets the English tabs
        return list("news", "tabs").filter(t -> s(t, "lang").equals(known ? lang : "English"));
    }

    /** News items with their feed's author, a thumbnail, an HTML description and a date; of one feed, or all if feed is null. */
    private Stream<JsonObject> items(String feed) {
        List<JsonObject> all = list("news", "items").collect(Collectors.toList());
        return all.stream().filter(i -> feed == null || s(i, "feed").equals(feed)).map(i -> {
            JsonObject x = i.deepCopy();
            String thumb = image(s(i, "title"));
            x.addProperty("link", "https://news.example/articles/" + slug(s(i, "title")) + ".html");
            x.addProperty("author", list("news", "feeds").filter(f -> s(f, "url").equals(s(i, "feed"))).map(f -> s(f, "author")).findFirst().orElse(""));
            x.addProperty("thumbnail", thumb);
            x.addProperty("description", "<img src=\"" + thumb + "\"><p>" + s(i, "text") + "</p>");
            // Real feeds carry their own publish dates; here each item is dated by its index in
            // the whole item list, so the item at index 2 is two hours older than now, whichever
            // feed is asked for.
            x.addProperty("pubDate", LocalDateTime.now().withNano(0).minusHours(all.indexOf(i)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return x;
        });
    }

    /** The sites of a category, for one country (or every country if country is null). */
    private Stream<JsonObject> sites(String category, JsonObject country) {
        Stream<JsonObject> all = list("sites", "categories").filter(c -> s(c, "name").equals(category)).flatMap(c -> objects(c, "sites"));
        return country == null ? all : inCountry(all, country);
    }

    /** Entries without a "countries" list, or whose list holds the country's code. */
    private static Stream<JsonObject> inCountry(Stream<JsonObject> entries, JsonObject country) {
        return entries.filter(e -> !e.has("countries") || strings(e, "countries").anyMatch(code -> code.equals(s(country, "code"))));
    }

    /** The country whose name or code key ("india91": name without spaces plus dialling code) matches. */
    private JsonObject country(String by, String value) {
        return list("countries").filter(c -> by.equals("name") ? s(c, "name").equals(value)
                : (s(c, "name").replace(" ", "") + s(c, "dial")).equalsIgnoreCase(value)).findFirst().orElse(null);
    }

    private String langCode(String name) {
        return list("news", "languages").filter(l -> s(l, "name").equals(name)).map(l -> s(l, "code")).findFirst().orElse("");
    }

    private JsonElement data(String file) {
        return files.computeIfAbsent(file, f -> {
            try {
                return JsonParser.parseString(Files.readString(dir.resolve(f + ".json")));
            } catch (IOException e) {
                throw new IllegalStateException("stub server data " + f, e);
            }
        });
    }

    /** The objects of a data file that is an array, or of one array member of a data file. */
    private Stream<JsonObject> list(String file, String... member) {
        JsonElement e = data(file);
        return objects(member.length == 0 ? e : e.getAsJsonObject().get(member[0]));
    }

    // ----- JSON helpers -----

    private static Stream<JsonObject> objects(JsonObject o, String key) {
        return objects(o.get(key));
    }

    private static Stream<JsonObject> objects(JsonElement array) {
        return StreamSupport.stream(array.getAsJsonArray().spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private static Stream<String> strings(JsonElement o, String key) {
        return StreamSupport.stream(o.getAsJsonObject().getAsJsonArray(key).spliterator(), false).map(JsonElement::getAsString);
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonObject site(JsonObject st) {
        return obj("site_name", s(st, "name"), "site_image", image(s(st, "name")), "site_link", s(st, "link"));
    }

    private static JsonObject nameImageLink(JsonObject o) {
        return obj("name", s(o, "name"), "image", image(s(o, "name")), "link", s(o, "link"));
    }

    private static JsonObject result(Stream<JsonObject> rows) {
        return obj("result", arr(rows));
    }

    private static JsonArray arr(Stream<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new Gson().toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** Image URLs point back at this server, which draws a placeholder for any image path. */
    private static String image(String name) {
        return "https://img.example/" + slug(name) + ".png";
    }

    /** A small PNG in a colour of its own for each image path. */
    private static byte[] png(String key) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(28, 28, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String gameAsset(JsonObject g, String kind) {
        return "https://static.gamezop.com/" + s(g, "code") + "/" + kind + ".png";
    }

    private static String slug(String text) {
        String s = text.toLowerCase(Locale.ROOT).replaceFirst("^https?://", "").replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        return s.isEmpty() ? Integer.toHexString(text.hashCode()) : s;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
