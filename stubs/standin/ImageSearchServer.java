// Stands in for the Pixabay image-search API (https://pixabay.com/api/) and its image hosting:
// a local HTTP server answering searches from a small catalogue of solid-colour placeholder images.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ImageSearchServer {

    static class Image {
        int id, width, height, rgb, likes;
        String tags, colour;
        boolean editorsChoice;

        Image(int id, String tags, String colour, int rgb, int width, int height, int likes, boolean editorsChoice) {
            this.id = id; this.tags = tags; this.colour = colour; this.rgb = rgb;
            this.width = width; this.height = height; this.likes = likes; this.editorsChoice = editorsChoice;
        }
    }

    // Ids rise with upload time, so "latest" is the highest id first.
    static final List<Image> CATALOGUE = Arrays.asList(
            new Image(1, "beautiful sunset sky", "orange", 0xFF8C00, 1920, 1080, 120, true),
            new Image(2, "nature forest green", "green", 0x228B22, 1080, 1920, 300, false),
            new Image(3, "sea water beautiful", "blue", 0x1E64C8, 2560, 1440, 80, false),
            new Image(4, "flower rose love", "red", 0xC81E1E, 1200, 1200, 450, true),
            new Image(5, "night city dark", "black", 0x101010, 1280, 720, 60, false),
            new Image(6, "snow winter mountain", "white", 0xF5F5F5, 720, 1280, 210, true),
            new Image(7, "beach sand summer", "yellow", 0xF0D232, 3840, 2160, 150, false),
            new Image(8, "flower lilac spring", "lilac", 0xB482DC, 640, 960, 95, false));

    static final List<String> COLOURS = Arrays.asList(
            "grayscale transparent red orange yellow green turquoise blue lilac pink white gray black brown".split(" "));

    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, "application/json", search(query(exchange.getRequestURI().getRawQuery())).getBytes("UTF-8"));
            }
        });
        server.createContext("/img/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                int id = number(exchange.getRequestURI().getPath().replaceAll("\\D", ""));
                int width = number(query(exchange.getRequestURI().getRawQuery()).get("w"));
                send(exchange, "image/png", png(CATALOGUE.get(id - 1), width > 0 ? width : 640));
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /**
     * The key parameter that Pixabay requires is not checked, and there is no page parameter, so
     * every search answers with its first page.
     */
    String search(Map<String, String> params) {
        List<Image> found = new ArrayList<Image>();
        String[] words = params.get("q").split("[\\s+]+");
        int minWidth = number(params.get("min_width"));
        int minHeight = number(params.get("min_height"));
        String orientation = params.get("orientation");
        String colour = params.get("colors");
        for (Image image : CATALOGUE) {
            boolean match = image.width >= minWidth && image.height >= minHeight;
            for (String word : words) {
                match &= word.isEmpty() || Arrays.asList(image.tags.split(" ")).contains(word);
            }
            if (orientation.equals("horizontal")) match &= image.width > image.height;
            if (orientation.equals("vertical")) match &= image.height > image.width;
            // Only a single colour name filters; Pixabay also takes a comma-separated list of
            // colours, which here filters nothing.
            if (COLOURS.contains(colour)) match &= image.colour.equals(colour);
            if (match) found.add(image);
        }
        final String order = params.get("order");
        Collections.sort(found, new Comparator<Image>() {
            public int compare(Image a, Image b) {
                if (order.equals("latest")) return b.id - a.id;
                if (order.equals("ec") && a.editorsChoice != b.editorsChoice) return a.editorsChoice ? -1 : 1;
                return b.likes - a.likes;
            }
        });
        int perPage = number(params.get("per_page"));
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
        // The reply has totalHits but not Pixabay's total field, and each hit carries only its id,
        // two URLs, likes and favorites.
        StringBuilder json = new StringBuilder("{\"totalHits\":" + found.size() + ",\"hits\":[");
        // Any positive per_page is honoured here, while Pixabay accepts only 3 to 200.
        for (int i = 0; i < found.size() && i < (perPage > 0 ? perPage : 20); i++) {
            Image image = found.get(i);
            json.append(i > 0 ? "," : "").append("{\"id\":").append(image.id)
                    .append(",\"previewURL\":\"").append(base).append(image.id).append(".png?w=150\"")
                    .append(",\"webformatURL\":\"").append(base).append(image.id).append(".png?w=640\"")
                    .append(",\"likes\":").append(image.likes).append(",\"favorites\":").append(image.likes / 3).append("}");
        }
        return json.append("]}").toString();
    }

    static byte[] png(Image image, int width) throws IOException {
        int height = Math.max(1, width * image.height / image.width);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, image.rgb);
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    // Every value comes back lower case and trimmed; a missing parameter reads as "".
    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        for (String key : new String[]{"q", "min_width", "min_height", "orientation", "colors", "order", "per_page", "w"}) {
            params.put(key, "");
        }
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8").toLowerCase().trim());
        }
        return params;
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
