// Stand-in for FFmpegAndroid 0.3.2's FFmpeg: the served one ships ffmpeg built for Android devices,
// which cannot run here, so this runs Debian's ffmpeg with the app's arguments.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FFmpeg {

    private static FFmpeg instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Task task;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) instance = new FFmpeg();
        return instance;
    }

    /**
     * Unlike the library, which installs the ffmpeg binary bundled for the device's CPU, this only
     * checks each PATH directory for an executable ffmpeg. It throws FFmpegNotSupportedException
     * when none is found, and otherwise posts onSuccess and then onFinish to the main thread.
     */
    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        boolean found = false;
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            found |= new File(dir, "ffmpeg").canExecute();
        }
        if (!found) throw new FFmpegNotSupportedException("ffmpeg is not on PATH");
        main.post(() -> {
            handler.onSuccess();
            handler.onFinish();
        });
    }

    /** Runs one command at a time; callbacks arrive on the main thread. */
    public synchronized void execute(String[] cmd, ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (task != null) throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        task = new Task(cmd, handler);
        new Thread(task, "ffmpeg").start();
    }

    /** Destroys the running process; its handler gets no more callbacks. */
    public synchronized void killRunningProcesses() {
        if (task == null) return;
        task.cancelled = true;
        if (task.process != null) task.process.destroy();
        task = null;
    }

    private class Task implements Runnable {
        final String[] cmd;
        final ExecuteBinaryResponseHandler handler;
        volatile boolean cancelled;
        Process process;

        Task(String[] cmd, ExecuteBinaryResponseHandler handler) {
            this.cmd = cmd;
            this.handler = handler;
        }

        @Override
        public void run() {
            List<String> args = new ArrayList<>();
            Collections.addAll(args, "ffmpeg", "-nostdin");
            Collections.addAll(args, cmd);
            ProcessBuilder builder = new ProcessBuilder(args).redirectErrorStream(true);
            // ffmpeg reaches http inputs through the same proxy as the JVM.
            String proxyHost = System.getProperty("http.proxyHost");
            if (proxyHost != null) {
                builder.environment().put("http_proxy",
                        "http://" + proxyHost + ":" + System.getProperty("http.proxyPort", "80"));
            }
            post(handler::onStart);
            StringBuilder output = new StringBuilder();
            int code = -1;
            try {
                synchronized (FFmpeg.this) {
                    if (cancelled) return;
                    process = builder.start();
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    output.append(line).append('\n');
                    final String progress = line;
                    post(() -> handler.onProgress(progress));
                }
                code = process.waitFor();
            } catch (IOException | InterruptedException | RuntimeException e) {
                // a command ffmpeg cannot be started with fails like one it rejects
                output.append(e);
            }
            synchronized (FFmpeg.this) {
                if (task == this) task = null;
            }
            final boolean success = code == 0;
            final String result = output.toString();
            post(() -> {
                if (success) handler.onSuccess(result);
                else handler.onFailure(result);
                handler.onFinish();
            });
        }

        private void post(final Runnable r) {
            main.post(() -> {
                if (!cancelled) r.run();
            });
        }
    }
}
