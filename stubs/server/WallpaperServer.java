// Stands in for the wallpaper API server that WallpaperApi and DownloadService call: serves the
// two list actions and the images from a local folder with one sub-folder per category id.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * GET /index.php?a=getAppsByOrder&start=&count= lists every category, a=getAppsByCategory&cid=
 * one; both newest first by file time. Rows point at /img/{cid}/__{quality}/{name}, which serves
 * the file, and /img/{cid}/{w}_{h}_{quality}/{name}, which serves it scaled to w x h.
 */
public class WallpaperServer implements HttpHandler {
    private final File folder;
    private final String host;

    private WallpaperServer(File folder, String host) {
        this.folder = folder;
        this.host = host;
    }

    /**
     * Starts serving folder on 127.0.0.1:port; stop it with stop(0).
     */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new WallpaperServer(folder, "http://127.0.0.1:" + port));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        File folder = new File(args.length > 0 ? args[0] : "stubs/wallpapers");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        start(folder, port);
        System.out.println("Serving " + folder.getAbsolutePath() + " on http://127.0.0.1:" + port + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/index.php")) {
                list(exchange, query(exchange.getRequestURI().getRawQuery()));
            } else if (path.startsWith("/img/")) {
                image(exchange, path.substring(5).split("/"));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        long began = System.currentTimeMillis();
        String action = String.valueOf(query.get("a"));
        List<File> files = new ArrayList<>();
        if (action.equals("getAppsByOrder")) {
            File[] categories = folder.listFiles();
            for (File category : categories == null ? new File[0] : categories) {
                if (category.getName().matches("\\d+")) {
                    addImages(category, files);
                }
            }
        } else if (action.equals("getAppsByCategory")) {
            File category = new File(folder, String.valueOf(Integer.parseInt(query.get("cid"))));
            if (!category.isDirectory()) {
                send(exchange, 404, "application/json", error(1, "no such category"));
                return;
            }
            addImages(category, files);
        } else {
            send(exchange, 400, "application/json", error(1, "unknown action"));
            return;
        }
        int start = Integer.parseInt(query.get("start"));
        int count = Integer.parseInt(query.get("count"));
        if (start < 0 || count < 0) {
            send(exchange, 400, "application/json", error(1, "start and count must not be negative"));
            return;
        }
        // Newest first; equal times fall back to the name so pages do not overlap.
        files.sort((a, b) -> a.lastModified() != b.lastModified()
                ? Long.compare(b.lastModified(), a.lastModified()) : a.getName().compareTo(b.getName()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder data = new StringBuilder();
        for (int i = start; i < files.size() && i < (long) start + count; i++) {
            File file = files.get(i);
            String cid = file.getParentFile().getName();
            String time = format.format(new Date(file.lastModified()));
            data.append(data.length() == 0 ? "" : ",")
                    .append("{\"id\":").append(string(cid + "-" + file.getName()))
                    .append(",\"class_id\":").append(string(cid))
                    .append(",\"url\":").append(string(host + "/img/" + cid + "/__85/" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20")))
                    .append(",\"create_time\":").append(string(time))
                    .append(",\"update_time\":").append(string(time)).append("}");
        }
        String json = "{\"errno\":0,\"errmsg\":\"ok\",\"total\":" + files.size()
                + ",\"consume\":" + (System.currentTimeMillis() - began) + ",\"data\":[" + data + "]}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void addImages(File category, List<File> files) {
        File[] images = category.listFiles();
        if (!category.isDirectory() || images == null) {
            return;
        }
        for (File image : images) {
            if (image.isFile() && image.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                files.add(image);
            }
        }
    }

    /**
     * parts is {cid, size, name}; size is "__85" for the file as stored or "768_432_85" for a
     * scaled copy at quality 85.
     */
    private void image(HttpExchange exchange, String[] parts) throws IOException {
        File file = parts.length == 3 && !parts[0].startsWith(".") && !parts[2].startsWith(".")
                ? new File(new File(folder, parts[0]), parts[2]) : null;
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (parts[1].startsWith("__")) {
            send(exchange, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
            return;
        }
        String[] size = parts[1].split("_");
        BufferedImage source = ImageIO.read(file);
        BufferedImage scaled = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(source, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
        graphics.dispose();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(Integer.parseInt(size[2]) / 100f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MemoryCacheImageOutputStream stream = new MemoryCacheImageOutputStream(out);
        writer.setOutput(stream);
        writer.write(null, new IIOImage(scaled, null, null), param);
        writer.dispose();
        stream.close();
        send(exchange, 200, "image/jpeg", out.toByteArray());
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] error(int errno, String message) {
        return ("{\"errno\":" + errno + ",\"errmsg\":" + string(message) + ",\"total\":0,\"consume\":0,\"data\":[]}")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String string(String value) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
