/*
 * Lets the user enter a media link, downloads it into the directory from Utils.create_dir, and
 * hands a video path to TrimmerActivity. Control runs from the OK button into the
 * DownloadFileFromURL task. Its onPostExecute either forwards an .mp4 download directly or calls
 * converttoVideo, whose FFmpeg callbacks forward the converted file. The fields dwn_path and
 * mGif_path carry the download and output paths between these steps, so each step relies on the
 * earlier one having set them.
 */
package com.norbenex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.norbenex.R;
import com.norbenex.databinding.ActivityLinkBinding;
import com.norbenex.support.DaggerDependencyModule;
import com.norbenex.utils.LogUtils;
import com.norbenex.utils.Utils;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import dagger.ObjectGraph;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import javax.inject.Inject;

public class LinkActivity extends Activity {

    /**
     * Filled by the Dagger ObjectGraph in onCreate and null before that; onBackPressed checks it
     * for null before use.
     */
    @Inject
    FFmpeg ffmpeg;

    /**
     * mExtension comes from the launching intent. It becomes the suffix of the download name and
     * decides between trimming and converting. dwn_path holds the latest download and mGif_path
     * the latest conversion output.
     */
    String mPath="", mExtension= "",dwn_path = "", mGif_path = "";
    ActivityLinkBinding binding;
    Bundle extra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_link);
        // Every download and conversion file name is built on this directory path, as mPath + "/"
        // + millis + suffix.
        mPath = Utils.getInstance(this).create_dir();
        extra = getIntent().getExtras();
        // Injection must come before loadFFMpegBinary on the next line, which calls ffmpeg
        // directly.
        ObjectGraph.create(new DaggerDependencyModule(this)).inject(this);

        loadFFMpegBinary();

        // Without extras mExtension stays empty, so downloads get no suffix and onPostExecute
        // sends them through converttoVideo rather than straight to the trimmer.
        if(extra != null){
            mExtension = extra.getString("link_type_PRO");
            // Only ".gif" gets the GIF hint; any other extension, ".mp4" included, gets the
            // general link hint.
            if(mExtension.equals(".gif")) {
                binding.etLink.setHint(getString(R.string.lbl_gif_link));
            }else {
                binding.etLink.setHint(getString(R.string.lbl_input_link));
            }
            binding.etLink.setHintTextColor(Color.DKGRAY);
        }

        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed first, so a field holding only spaces counts as
                // empty and shows the enter-link toast.
                String mlink = binding.etLink.getText().toString().trim();
                if(mlink.equals("")){
                    Utils.Toast(LinkActivity.this, getString(R.string.lbl_enter_link));
                }else {
                    // A task starts only when Utils reports the device online, and each click that
                    // passes both checks starts a new task.
                    if(Utils.getInstance(LinkActivity.this).isOnline()){
                        new DownloadFileFromURL().execute(mlink);
                    }else {
                        Utils.Toast(LinkActivity.this, getString(R.string.no_internet));
                    }
                }
            }
        });

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Starts loading the FFmpeg binary at creation, ahead of any command that execFFmpegBinary may
     * later run.
     */
    private void loadFFMpegBinary() {
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {}
            });
        } catch (FFmpegNotSupportedException e) {}
    }

    /**
     * Downloads one URL on a background thread. The parameter is the link and progress values are
     * percentages from 0 to 100. The String result is always null, because onPostExecute reads
     * dwn_path and the file size instead.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(LinkActivity.this, R.style.MyCustomToolBarTheme);
            pDialog.setMessage(getString(R.string.lbl_download));
            // Not cancelable and capped at 100, so the percentages from doInBackground fill the
            // bar directly.
            pDialog.setCancelable(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first argument is read, and execute is called with exactly one link.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // This connection supplies only the content length; the body is read from a second
                // stream that url.openStream opens.
                connection.connect();
                // content length, used for the 0-100% progress
                int lengthOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                // Each download gets a fresh name from the current time in milliseconds, such as
                // mPath/<millis>.gif. Storing it in the field lets onPostExecute and the FFmpeg
                // callbacks reach it.
                dwn_path = mPath+"/"+System.currentTimeMillis()+mExtension;
                // Output stream
                OutputStream output = new FileOutputStream(dwn_path);

                byte data[] = new byte[1024];

                // A long, so total * 100 is computed in long arithmetic and does not overflow on
                // large files. For example, 512 bytes of 2048 gives 51200 / 2048 = 25.
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // count is the number of bytes actually read in this pass, at most 1024, and
                    // only that many are written.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called; an unknown length (-1) shows none
                    if (lengthOfFile > 0) publishProgress((int) ((total * 100) / lengthOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                // With an unknown length of -1 the check below never throws, while 900 bytes read
                // of an announced 1000 does.
                input.close();
                // a body shorter than its announced length was cut off
                if (total < lengthOfFile) throw new IOException("download cut off at " + total);

            } catch (Exception e) {
                // The partial file is removed. onPostExecute then decides by file size, so a
                // failed download ends in the not-supported toast.
                LogUtils.e("Error: " + e.getMessage());
                new File(dwn_path).delete();
            }

            return null;
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            // setting progress percentage
            pDialog.setProgress(progress[0]);
            LogUtils.i("progress[0] "+progress[0]);
            super.onProgressUpdate(progress);
        }

        /**
         * After completing background task **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();
            LogUtils.i("dwn_path "+dwn_path);
            // Only a file with a positive size moves on. Otherwise the file is deleted and the
            // not-supported toast is shown.
            if(Utils.FileSize(dwn_path)>0) {
                // An .mp4 goes straight to TrimmerActivity, which receives the path in
                // EXTRA_VIDEO_PATH_PRO. Every other suffix, empty included, is first converted to
                // mp4 by FFmpeg.
                if(mExtension.equals(".mp4")){
                    Intent intent = new Intent(LinkActivity.this, TrimmerActivity.class);
                    intent.putExtra("EXTRA_VIDEO_PATH_PRO", dwn_path);
                    startActivity(intent);
                    finish();
                }else {
                    converttoVideo();
                }
            }else {
                File file = new File(dwn_path);
                file.delete();
                Utils.Toast(LinkActivity.this, getString(R.string.not_support));
            }
        }
    }

    public void converttoVideo(){
        binding.progressLayout.setVisibility(View.VISIBLE);
        // Output goes to a new time-named .mp4 in the same directory, kept in mGif_path for the
        // success callback.
        mGif_path = mPath+"/"+System.currentTimeMillis()+".mp4";
        // The scale filter rounds width and height down to even numbers, so 301x201 becomes
        // 300x200, which yuv420p output needs. "-strict -2" lets FFmpeg use encoders marked
        // experimental.
        String cmd[] = {"-i",dwn_path,"-strict", "-2", "-pix_fmt", "yuv420p", "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2", mGif_path};
        Log.e("cmd","cmd "+Arrays.asList(cmd));
        if (cmd.length != 0) {
            execFFmpegBinary(cmd);
        }
    }

    private void execFFmpegBinary(final String[] command) {
        try {
            // execute returns at once and results arrive through the handler callbacks below, so
            // nothing after this call may rely on the output existing.
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    // On failure the downloaded source is deleted, the user is told the file is
                    // not supported, and the progress overlay is hidden.
                    File file = new File(dwn_path);
                    file.delete();
                    Utils.Toast(LinkActivity.this, getString(R.string.not_support));
                    binding.progressLayout.setVisibility(View.GONE);
                    LogUtils.i(" failure "+ s);
                }

                @Override
                public void onSuccess(String s) {
                    binding.progressLayout.setVisibility(View.GONE);
                    // Success only counts when the output has a positive size; otherwise the
                    // source is deleted and the not-supported toast is shown.
                    if(Utils.FileSize(mGif_path)>0) {
                        Intent intent = new Intent(LinkActivity.this, TrimmerActivity.class);
                        intent.putExtra("EXTRA_VIDEO_PATH_PRO", mGif_path);
                        startActivity(intent);
                        finish();
                    }else {
                        File file = new File(dwn_path);
                        file.delete();
                        Utils.Toast(LinkActivity.this, getString(R.string.not_support));
                    }
                }

                @Override
                public void onProgress(String s) {
                    LogUtils.i("onProgress "+ s);
                    // Every progress line sets the text to the same processing label with an empty
                    // argument, so FFmpeg's own output is not shown.
                    binding.progressText.setText(getString(R.string.lbl_processing, "")+" ");
                }

                @Override
                public void onStart() {
                    binding.progressText.setText(getString(R.string.lbl_processing, "")+" ");
                }

                @Override
                public void onFinish() {
                    // Hides the overlay once more after either onSuccess or onFailure, so it ends
                    // hidden on both paths.
                    binding.progressLayout.setVisibility(View.GONE);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops any conversion still running before the default back handling finishes the
        // activity.
        if (ffmpeg != null) {
            ffmpeg.killRunningProcesses();
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // As in ExitActivity, Utils.clearInstance runs before super.onStop on each stop.
        Utils.clearInstance();
        super.onStop();
    }
}
