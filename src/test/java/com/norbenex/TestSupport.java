package com.norbenex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: media files made with Debian's ffmpeg, and waiting for background work
 * (ffmpeg, downloads, AsyncTasks) while the paused main looper runs what it posts.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs ffmpeg with a lavfi test source, e.g. ffmpeg("testsrc=size=120x90:rate=5", 2, out).
     */
    public static File ffmpeg(String source, double seconds, File out, String... extra) throws Exception {
        out.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-v", "error",
                "-f", "lavfi", "-i", source, "-t", String.valueOf(seconds)));
        cmd.addAll(Arrays.asList(extra));
        cmd.add(out.getAbsolutePath());
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed for " + out);
        }
        return out;
    }

    /** An odd size, which H.264 refuses unless the app scales it. */
    public static File gif(File out, int frames) throws Exception {
        return ffmpeg("testsrc=size=133x99:rate=5", frames / 5.0, out);
    }

    public static File jpeg(File out, String color) throws Exception {
        return ffmpeg("color=c=" + color + ":size=320x240", 0.2, out, "-frames:v", "1", "-q:v", "2");
    }

    public static File mp4(File out, double seconds) throws Exception {
        return ffmpeg("testsrc=size=160x120:rate=10", seconds, out, "-pix_fmt", "yuv420p");
    }

    /**
     * A server that answers each request with the headers of a 10000-byte body but sends only its
     * first 3000 bytes, as when the connection is lost midway; returns its port.
     */
    public static int cutServer() throws IOException {
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    socket.getInputStream().read(new byte[8192]);
                    OutputStream out = socket.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 10000\r\n\r\n".getBytes());
                    out.write(new byte[3000]);
                } catch (IOException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    /**
     * Runs the main looper, its clock moving 50 ms a turn, until the condition holds, for at most
     * 60 seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
        }
    }
}
