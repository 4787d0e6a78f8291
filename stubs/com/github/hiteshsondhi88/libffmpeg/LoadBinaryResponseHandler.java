// Stand-in for FFmpegAndroid 0.3.2's LoadBinaryResponseHandler (see FFmpeg): Debian's ffmpeg needs no
// loading, so a found ffmpeg gives onSuccess then onFinish; a missing one throws instead.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {

    public void onFailure() {}

    public void onSuccess() {}

    public void onFinish() {}
}
