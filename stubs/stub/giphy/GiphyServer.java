// Stand-in for Giphy's API: answers the app's url_base (trending) and url_trending (search) from a
// folder of GIF files and serves those files, as GIFs and as MP4s made by Debian's ffmpeg. The app
// keeps Giphy's address; runs and tests reach this server as the JVM's http proxy
// (http.proxyHost=127.0.0.1, http.proxyPort=getPort()).
package stub.giphy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

/**
 * One HttpServer on the loopback address sends every path to handle. handle answers the two list
 * paths with JSON that list builds from the folder's GIFs, and it serves /media/ files. An MP4 is
 * made by ffmpeg on its first request and kept in a temporary folder, which stop deletes.
 */
public class GiphyServer {

    private final File folder;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private File mp4Dir;

    public GiphyServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (mp4Dir != null) {
            for (File f : mp4Dir.listFiles()) f.delete();
            mp4Dir.delete();
        }
    }

    /** Absolute (proxy-style) and plain request URIs both give their path here. */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + getPort();
            // Query keys other than limit, offset and q are ignored, so no api_key is needed here,
            // unlike Giphy, which refuses requests without one.
            if (path.equals("/v1/gifs/trending") || path.equals("/v1/gifs/search")) {
                byte[] body = list(query(exchange.getRequestURI().getRawQuery()), path.endsWith("search"), host)
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                return;
            }
            File file = path.startsWith("/media/") ? media(path.substring("/media/".length())) : null;
            if (file != null) {
                // An open range ("bytes=N-", as ffmpeg asks when it seeks) gets the rest of the file.
                String range = exchange.getRequestHeaders().getFirst("Range");
                long start = range != null && range.matches("bytes=\\d+-") ? Long.parseLong(range.substring(6, range.length() - 1)) : -1;
                long length = file.length();
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "image/gif");
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                if (start >= 0 && start < length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
                    exchange.sendResponseHeaders(206, length - start);
                } else {
                    start = 0;
                    exchange.sendResponseHeaders(200, length);
                }
                try (InputStream in = Files.newInputStream(file.toPath()); OutputStream out = exchange.getResponseBody()) {
                    in.skip(start);
                    in.transferTo(out);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    /** The folder's GIFs, sorted by name. */
    private List<File> gifs() {
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".gif"));
        List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        list.sort(null);
        return list;
    }

    private static String base(File gif) {
        return gif.getName().substring(0, gif.getName().length() - ".gif".length());
    }

    /** One of the folder's GIFs, or its MP4 (made on first request); null when there is none. */
    private synchronized File media(String name) throws IOException {
        for (File gif : gifs()) {
            if (gif.getName().equals(name)) return gif;
            if ((base(gif) + ".mp4").equals(name)) {
                if (mp4Dir == null) mp4Dir = Files.createTempDirectory("giphy-stub").toFile();
                File mp4 = new File(mp4Dir, name);
                if (!mp4.exists()) {
                    Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-i", gif.getPath(),
                            "-movflags", "faststart", "-pix_fmt", "yuv420p",
                            "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2", mp4.getPath())
                            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                    try {
                        if (process.waitFor() != 0) mp4.delete();
                    } catch (InterruptedException e) {
                        process.destroy();
                        mp4.delete();
                    }
                }
                return mp4.exists() ? mp4 : null;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Giphy's answer: the page [offset, offset + limit) of the matching GIFs. */
    private String list(Map<String, String> params, boolean search, String host) throws IOException {
        int limit = Integer.parseInt(params.getOrDefault("limit", "25"));
        int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        String q = params.getOrDefault("q", "").toLowerCase();
        List<File> matches = new ArrayList<>();
        for (File gif : gifs()) {
            // Search only matches q as a case-insensitive substring of the file name, unlike
            // Giphy's search; an empty q matches every GIF.
            if (!search || base(gif).toLowerCase().contains(q)) matches.add(gif);
        }
        StringBuilder data = new StringBuilder();
        int count = 0;
        for (int i = offset; i < matches.size() && count < limit; i++, count++) {
            File gif = matches.get(i);
            int[] info = info(gif);
            String url = url(host, gif.getName());
            if (count > 0) data.append(',');
            // Each entry carries only these few image fields, far fewer than Giphy returns. The
            // fixed_height width is scaled from the GIF's screen size, so 400x300 gives 267.
            data.append("{\"images\":{\"original\":{\"url\":\"").append(url)
                    .append("\",\"frames\":\"").append(info[0])
                    .append("\",\"mp4\":\"").append(url(host, base(gif) + ".mp4"))
                    .append("\"},\"fixed_height\":{\"url\":\"").append(url)
                    .append("\",\"height\":\"200\",\"width\":\"").append(Math.round(info[1] * 200.0 / info[2]))
                    .append("\"}}}");
        }
        return "{\"data\":[" + data + "],\"pagination\":{\"total_count\":" + matches.size()
                + ",\"count\":" + count + ",\"offset\":" + offset + "}}";
    }

    private static String url(String host, String name) {
        try {
            return "http://" + host + new URI(null, null, "/media/" + name, null).getRawPath();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    /** Number of frames, logical screen width and height of a GIF. */
    private static int[] info(File gif) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            reader.setInput(in);
            IIOMetadataNode screen = (IIOMetadataNode) ((IIOMetadataNode) reader.getStreamMetadata()
                    .getAsTree("javax_imageio_gif_stream_1.0")).getElementsByTagName("LogicalScreenDescriptor").item(0);
            return new int[]{reader.getNumImages(true),
                    Integer.parseInt(screen.getAttribute("logicalScreenWidth")),
                    Integer.parseInt(screen.getAttribute("logicalScreenHeight"))};
        } finally {
            reader.dispose();
        }
    }

    /** Runs the server by hand: GiphyServer <folder> [port]. */
    public static void main(String[] args) throws IOException {
        GiphyServer server = new GiphyServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        server.start();
        System.out.println("Giphy stand-in on 127.0.0.1:" + server.getPort() + " serving " + args[0]);
    }
}
