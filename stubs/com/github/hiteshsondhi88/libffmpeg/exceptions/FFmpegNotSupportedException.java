// Stand-in for FFmpegAndroid 0.3.2's exception (see FFmpeg): loadBinary when no ffmpeg can run.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {

    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
