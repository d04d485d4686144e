// Replacement for the app's web service, which cannot be had here: a small working server on the
// JDK's HTTP server. It computes every answer from the items in stubs/items.tsv (kept in memory, so
// votes, comments and added items last as long as the server) and serves the JSON the app reads,
// an image for each item and plain HTML pages for comments and for adding an item.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ItemServer {

    /**
     * Built from "category" lines of the data file; id is the key that items refer to.
     */
    static class Category {
        String id, title;
    }

    /**
     * seedVotes come from the data file, and votes come from devices, keyed by device id, so each
     * device counts at most once.
     */
    static class Item {
        String id, categoryId, colour, title, content;
        final List<Float> seedVotes = new ArrayList<>();
        final Map<String, String> votes = new HashMap<>(); // device id -> its vote, as sent
        final List<String> comments = new ArrayList<>();

        /**
         * Seed votes plus device votes, e.g. two seeds and one device vote give 3.
         */
        int voteCount() {
            return seedVotes.size() + votes.size();
        }

        /**
         * The mean is rounded to one decimal. Seeds 3 and 4 plus a device vote "4.0" give sum 11
         * and n 3; 110 / 3 = 36.67, which rounds to 37, giving 3.7. No votes gives 0 instead of
         * dividing by zero. A stored vote that is not a number would throw here, but the vote
         * handler parses before storing.
         */
        float rating() {
            float sum = 0;
            for (float v : seedVotes) sum += v;
            for (String v : votes.values()) sum += Float.parseFloat(v);
            int n = voteCount();
            return n == 0 ? 0 : Math.round(sum * 10 / n) / 10f;
        }
    }

    /**
     * Both maps keep insertion order: file order first, then added items at the end, which "home"
     * reverses to list the newest first.
     */
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Random random = new Random();
    /**
     * One more than the highest numeric id seen so far; every id must parse as an int or loading
     * and adding throw.
     */
    private int nextId;
    /**
     * Set only by start, so url() and stop() need a server made through start.
     */
    private HttpServer http;

    /**
     * Reads tab-separated lines: "category", id, title; or "item", id, category id, colour, votes,
     * title, content. Lines of any other kind, blank lines included, are skipped. A line with too
     * few fields throws ArrayIndexOutOfBoundsException.
     */
    public ItemServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("category")) {
                Category c = new Category();
                c.id = f[1];
                c.title = f[2];
                categories.put(c.id, c);
            } else if (f[0].equals("item")) {
                Item item = new Item();
                item.id = f[1];
                item.categoryId = f[2];
                item.colour = f[3];
                // "-" means no seed votes; otherwise a comma list such as "3,4.5". An empty field
                // would fail in parseFloat.
                if (!f[4].equals("-")) {
                    for (String v : f[4].split(",")) item.seedVotes.add(Float.parseFloat(v));
                }
                item.title = f[5];
                item.content = f[6];
                add(item);
            }
        }
    }

    private void add(Item item) {
        items.put(item.id, item);
        // Math.max makes the file order of ids irrelevant: ids 3, 12 and 7 leave nextId at 13.
        nextId = Math.max(nextId, Integer.parseInt(item.id) + 1);
    }

    /** Starts on the given port, 0 for a free one; the data file is stubs/items.tsv. */
    public static ItemServer start(int port) throws IOException {
        // The path is relative, so it resolves against the working directory.
        ItemServer server = new ItemServer(Paths.get("stubs", "items.tsv"));
        server.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // One context at "/" sends every path to handle, which routes by the first path segment.
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    /** The base address the app takes as its server.url setting. */
    public String url() {
        // Reads the bound address, so a server started on port 0 reports the port actually chosen.
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ItemServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving on " + server.url());
    }

    /**
     * The first segment of the raw path picks the action, and the rest, decoded, is its argument.
     * "/item/10" gives "item" and "10", and "/home" gives a null argument. Splitting the raw path
     * keeps an encoded slash inside the argument: "/search/a%2Fb" searches for "a/b". Form fields
     * are read only from POST bodies.
     */
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            boolean post = ex.getRequestMethod().equals("POST");
            Map<String, String> form = post ? parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : new HashMap<>();
            // Links in the answers are built from the Host header, so they point back the way the
            // client reached the server.
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            String[] parts = path.substring(1).split("/", 2);
            String arg = parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : null;
            // The maps and lists are plain collections, so every read and change happens under
            // this server's lock.
            synchronized (this) {
                switch (parts[0]) {
                    case "home":
                        List<Item> newest = new ArrayList<>(items.values());
                        Collections.reverse(newest);
                        send(ex, "application/json", "{\"l\":" + rows(newest, base) + "}");
                        return;
                    case "item":
                        if (items.containsKey(arg)) {
                            send(ex, "application/json", full(items.get(arg), base));
                            return;
                        }
                        break;
                    case "random":
                        List<Item> all = new ArrayList<>(items.values());
                        // With no items, nextInt(0) throws and the request ends in 400.
                        send(ex, "application/json", full(all.get(random.nextInt(all.size())), base));
                        return;
                    case "categories":
                        StringBuilder sb = new StringBuilder("{\"l\":[");
                        for (Category c : categories.values()) {
                            // The builder holds six characters before the first entry, so every
                            // entry but the first gets a leading comma.
                            sb.append(sb.length() > 6 ? "," : "").append("{\"i\":").append(quote(c.id)).append(",\"t\":").append(quote(c.title)).append("}");
                        }
                        send(ex, "application/json", sb.append("]}").toString());
                        return;
                    case "category":
                        Category category = categories.get(arg);
                        if (category != null) {
                            List<Item> inCategory = new ArrayList<>();
                            for (Item item : items.values()) if (item.categoryId.equals(category.id)) inCategory.add(item);
                            send(ex, "application/json", "{\"i\":" + quote(category.id) + ",\"t\":" + quote(category.title)
                                    + ",\"u\":" + quote(base + "category/" + category.id) + ",\"l\":" + rows(inCategory, base) + "}");
                            return;
                        }
                        break;
                    case "search":
                        // A missing argument searches for the empty string and so lists every
                        // item; matching is case-insensitive over title and content.
                        String query = arg == null ? "" : arg.toLowerCase(Locale.ROOT);
                        List<Item> found = new ArrayList<>();
                        for (Item item : items.values()) {
                            if (item.title.toLowerCase(Locale.ROOT).contains(query) || item.content.toLowerCase(Locale.ROOT).contains(query)) found.add(item);
                        }
                        send(ex, "application/json", "{\"l\":" + rows(found, base) + "}");
                        return;
                    case "vote":
                        // Expects POST fields i (item id), id (device) and r (rating); any of them
                        // missing, or a GET, falls through to 404.
                        Item voted = items.get(form.get("i"));
                        String device = form.get("id");
                        if (post && voted != null && device != null && form.get("r") != null) {
                            String earlier = voted.votes.get(device);
                            // Only a device's first vote is kept. A repeat, e.g. 4.0 then 2,
                            // answers r "4.0" with "b":"1" and leaves the stored vote as it was.
                            if (earlier == null) {
                                // A vote that is not a number is refused (400) before it is kept.
                                Float.parseFloat(form.get("r"));
                                voted.votes.put(device, form.get("r"));
                            }
                            // r is echoed as the quoted string that was sent, unlike the unquoted
                            // number in listings.
                            send(ex, "application/json", "{\"i\":" + quote(voted.id) + ",\"r\":" + quote(voted.votes.get(device))
                                    + (earlier != null ? ",\"b\":\"1\"" : "") + "}");
                            return;
                        }
                        break;
                    case "comments":
                        Item commented = items.get(arg);
                        if (commented != null) {
                            // A POST with non-empty text appends a comment; any request then gets
                            // the page with all comments and the form.
                            if (post && form.get("text") != null && !form.get("text").isEmpty()) commented.comments.add(form.get("text"));
                            StringBuilder page = new StringBuilder("<h1>").append(html(commented.title)).append("</h1><ul>");
                            for (String comment : commented.comments) page.append("<li>").append(html(comment)).append("</li>");
                            page.append("</ul><form method=\"post\"><textarea name=\"text\"></textarea><input type=\"submit\" value=\"Comment\"></form>");
                            send(ex, "text/html", page(page.toString()));
                            return;
                        }
                        break;
                    case "add":
                        // An item is added only for a POST with a known category and a non-empty
                        // title; anything else gets the form.
                        if (post && categories.containsKey(form.get("category")) && form.get("title") != null && !form.get("title").isEmpty()) {
                            Item item = new Item();
                            item.id = String.valueOf(nextId);
                            item.categoryId = form.get("category");
                            item.colour = "757575";
                            item.title = form.get("title");
                            // Content is HTML-escaped when stored, while the title is stored raw
                            // and escaped only where it is written into a page.
                            item.content = html(form.getOrDefault("content", ""));
                            add(item);
                            send(ex, "text/html", page("<p>Added: " + html(item.title) + "</p>"));
                            return;
                        }
                        StringBuilder options = new StringBuilder();
                        for (Category c : categories.values()) options.append("<option value=\"").append(c.id).append("\">").append(html(c.title)).append("</option>");
                        send(ex, "text/html", page("<form method=\"post\"><select name=\"category\">" + options
                                + "</select><input name=\"title\"><textarea name=\"content\"></textarea><input type=\"submit\" value=\"Add\"></form>"));
                        return;
                    case "img":
                        // Only "<id>.png" names an image; any other argument gives 404.
                        Item pictured = arg != null && arg.endsWith(".png") ? items.get(arg.substring(0, arg.length() - 4)) : null;
                        if (pictured != null) {
                            send(ex, 200, "image/png", png(pictured.colour));
                            return;
                        }
                        break;
                }
            }
            // Unknown actions and lookups that found nothing all end here.
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Summary objects with id, title, category title, rating as an unquoted number (e.g. 3.7) and
     * image link; a length above 1 means an entry is already written and needs a comma.
     */
    private String rows(List<Item> list, String base) {
        StringBuilder sb = new StringBuilder("[");
        for (Item item : list) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"i\":").append(quote(item.id)).append(",\"t\":").append(quote(item.title))
                    .append(",\"ct\":").append(quote(categories.get(item.categoryId).title)).append(",\"r\":").append(item.rating())
                    .append(",\"im\":").append(quote(base + "img/" + item.id + ".png")).append("}");
        }
        return sb.append("]").toString();
    }

    /**
     * The detail object adds vote count v, content c and the item's page link u to the summary
     * fields.
     */
    private String full(Item item, String base) {
        return "{\"i\":" + quote(item.id) + ",\"t\":" + quote(item.title) + ",\"ct\":" + quote(categories.get(item.categoryId).title)
                + ",\"r\":" + item.rating() + ",\"v\":" + item.voteCount() + ",\"c\":" + quote(item.content)
                + ",\"u\":" + quote(base + "item/" + item.id) + ",\"im\":" + quote(base + "img/" + item.id + ".png") + "}";
    }

    /**
     * Pairs without '=' or with an empty name are dropped, a repeated name keeps its last value,
     * and URLDecoder turns '+' into a space.
     */
    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static String html(String s) {
        // '&' is replaced first so the entities added by the later replacements are not escaped
        // again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    /** A 32 x 32 PNG of one colour: 8-bit RGB rows, each led by filter byte 0. */
    private static byte[] png(String colour) throws IOException {
        // The colour is six hex digits, RRGGBB; anything unparsable throws and the request ends in
        // 400.
        int rgb = Integer.parseInt(colour, 16);
        // 32 rows of 1 filter byte plus 32 pixels of 3 bytes: 32 × 97 = 3104 bytes.
        byte[] raw = new byte[32 * (1 + 32 * 3)];
        for (int i = 0; i < raw.length; i++) {
            // x is the column within a row. Column 0 is the filter byte; otherwise (x-1) % 3 picks
            // red, green or blue by shifting 16, 8 or 0. For "FF8000", x = 1 gives 0xFF, x = 2
            // gives 0x80 and x = 3 gives 0x00.
            int x = i % (1 + 32 * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The fixed PNG signature.
        out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
        // IHDR: width and height 32, bit depth 8, colour type 2 (RGB), then compression, filter
        // and interlace methods all 0.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(32).putInt(32).put(new byte[] { 8, 2, 0, 0, 0 }).array());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        // DeflaterOutputStream writes the zlib format that IDAT needs, and closing it finishes the
        // stream before its bytes are taken.
        try (DeflaterOutputStream z = new DeflaterOutputStream(deflated)) {
            z.write(raw);
        }
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * Each chunk is written as length, type, data, then a CRC over type and data, all big-endian
     * as ByteBuffer writes by default.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typed = ByteBuffer.allocate(4 + data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data).array();
        CRC32 crc = new CRC32();
        crc.update(typed);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typed);
        // The cast keeps the low 32 bits, which hold the whole CRC.
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        send(ex, 200, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        // A UTF-8 charset is declared for text types only, never for the PNG.
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        // The exact body length is sent. Every body here is non-empty, which matters because
        // HttpServer treats 0 as a chunked body of unknown length.
        ex.sendResponseHeaders(status, body.length);
        // Closing the response body ends the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
