// Stand-in for FFmpegAndroid 0.3.2's ExecuteBinaryResponseHandler (see FFmpeg): the callbacks of one
// ffmpeg run, all on the main thread; the app overrides the ones it needs.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {

    public void onStart() {}

    /** One line of ffmpeg's output. */
    public void onProgress(String message) {}

    /** The whole output of a run that exited with a non-zero code. */
    public void onFailure(String message) {}

    /** The whole output of a run that exited with 0. */
    public void onSuccess(String message) {}

    public void onFinish() {}
}
