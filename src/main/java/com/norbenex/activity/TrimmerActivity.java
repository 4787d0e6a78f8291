package com.norbenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.norbenex.R;
import com.norbenex.databinding.ViewTimeLineBinding;
import com.norbenex.utils.LogUtils;
import com.norbenex.utils.Utils;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import life.knowledge4.videotrimmer.view.RangeSeekBarView;

/**
 * Shows the video given in "EXTRA_VIDEO_PATH_PRO" and lets the user choose the part to keep. Save
 * cuts that part into the trim folder and writes its frames into the collage folder, then opens
 * FrameActivity; Cancel closes the screen.
 */
public class TrimmerActivity extends Activity {

    ViewTimeLineBinding binding;
    FFmpeg ffmpeg;
    String mVideoPath = "", mTrimPath = "";
    /**
     * Video length and the chosen part, in milliseconds.
     */
    int mDuration = 0, mStartPosition = 0, mEndPosition = 0;
    int mtotal_frame = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.view_time_line);
        ffmpeg = FFmpeg.getInstance(this);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            mVideoPath = extra.getString("EXTRA_VIDEO_PATH_PRO");
        }
        mtotal_frame = Utils.getInstance(this).getInt("pref_maxframegif_PRO");
        // A stored 0 means the preference was never set, so 50 frames is the default.
        mtotal_frame = mtotal_frame == 0 ? 50 : mtotal_frame;

        binding.textSize.setText(Utils.FileSize(mVideoPath) + " KB");
        Uri uri = Uri.fromFile(new File(mVideoPath));
        binding.timeLineView.setVideo(uri);
        binding.videoLoader.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mDuration = mp.getDuration();
                mStartPosition = 0;
                mEndPosition = mDuration;
                binding.textTime.setText(time(mDuration));
                setSelection();
            }
        });
        binding.videoLoader.setVideoURI(uri);

        binding.timeLineBar.addOnRangeSeekBarListener(new RangeSeekBarView.OnRangeSeekBarListener() {
            @Override
            public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
                // Thumb 0 is the start, thumb 1 the end, each in percent of the video.
                if (index == 0) {
                    mStartPosition = (int) (mDuration * value / 100);
                    binding.videoLoader.seekTo(mStartPosition);
                } else {
                    mEndPosition = (int) (mDuration * value / 100);
                }
                setSelection();
            }
        });

        binding.iconVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.videoLoader.isPlaying()) {
                    binding.videoLoader.pause();
                } else {
                    binding.videoLoader.start();
                }
            }
        });

        binding.btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEndPosition > mStartPosition) {
                    trimVideo();
                }
            }
        });

        binding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setSelection() {
        binding.textTimeSelection.setText(time(mStartPosition) + " - " + time(mEndPosition));
    }

    private String time(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * One ffmpeg run writes both the chosen part as MP4 and its first mtotal_frame frames as
     * f1.jpg, f2.jpg, ... into the collage folder, which FrameActivity plays.
     */
    private void trimVideo() {
        String trimDir = Utils.getInstance(this).Create_video_dir() + "/" + getString(R.string.trim_Video);
        new File(trimDir).mkdirs();
        mTrimPath = trimDir + "/" + System.currentTimeMillis() + ".mp4";
        File collage = new File(Utils.getInstance(this).Create_Image_dir());
        Utils.deleteDirectory(collage);
        collage.mkdirs();

        String[] cmd = {"-y", "-ss", String.format(Locale.US, "%.3f", mStartPosition / 1000.0),
                "-t", String.format(Locale.US, "%.3f", (mEndPosition - mStartPosition) / 1000.0),
                "-i", mVideoPath, "-strict", "-2", "-pix_fmt", "yuv420p", mTrimPath,
                "-frames:v", "" + mtotal_frame, collage.getAbsolutePath() + "/f%d.jpg"};
        LogUtils.i("cmd " + Arrays.asList(cmd));
        binding.progressLayout.setVisibility(View.VISIBLE);
        try {
            ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onStart() {
                    binding.progressText.setText(getString(R.string.lbl_processing, "") + " ");
                }

                @Override
                public void onFailure(String s) {
                    LogUtils.i(" failure " + s);
                    Utils.Toast(TrimmerActivity.this, getString(R.string.not_support));
                }

                @Override
                public void onSuccess(String s) {
                    Intent intent = new Intent(TrimmerActivity.this, FrameActivity.class);
                    intent.putExtra("EXTRA_VIDEO_PATH_PRO", mTrimPath);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFinish() {
                    binding.progressLayout.setVisibility(View.GONE);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }

    @Override
    public void onBackPressed() {
        ffmpeg.killRunningProcesses();
        super.onBackPressed();
    }
}
