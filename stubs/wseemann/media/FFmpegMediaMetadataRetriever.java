// Stand-in for FFmpegMediaMetadataRetriever: the served one is native Android code, so this asks
// Debian's ffprobe for the metadata the app reads (the frame rate).
package wseemann.media;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FFmpegMediaMetadataRetriever {

    public static final String METADATA_KEY_FRAMERATE = "framerate";

    private String framerate;

    /** Probes the file; a "file://" URL is taken as its path. */
    public void setDataSource(String path) {
        if (path.startsWith("file://")) path = path.substring("file://".length());
        framerate = null;
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=avg_frame_rate,r_frame_rate", "-of", "default=nw=1", path).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            Double avg = null, r = null;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("avg_frame_rate=")) avg = rate(line);
                else if (line.startsWith("r_frame_rate=")) r = rate(line);
            }
            process.waitFor();
            Double rate = avg != null ? avg : r;
            if (rate != null) framerate = String.valueOf(rate);
        } catch (IOException | InterruptedException e) {
            // unknown: framerate stays null
        }
    }

    /** "num/den" after the '=', or null when unknown (0/0). */
    private static Double rate(String line) {
        String[] parts = line.substring(line.indexOf('=') + 1).split("/");
        double num = Double.parseDouble(parts[0]);
        double den = parts.length > 1 ? Double.parseDouble(parts[1]) : 1;
        return num > 0 && den > 0 ? num / den : null;
    }

    public String extractMetadata(String key) {
        return METADATA_KEY_FRAMERATE.equals(key) ? framerate : null;
    }

    public void release() {
        framerate = null;
    }
}
