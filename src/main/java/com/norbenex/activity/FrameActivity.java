/*
 * Plays the numbered images of the collage folder as a looping slideshow, lets the user set the
 * frame rate and pick a color effect, and turns the images into a gif with ffmpeg to save or
 * share. onCreate lists the non-empty images in number order into imageArray and starts playback
 * through updateControls, nextImage and a self-reposting runnable on handle. Save and share either
 * reuse an existing gif, go straight to getImages, or first run Applyfilter, which writes the
 * effect into the image files and then calls getImages. getImages writes a concat list through
 * generateList, and convert_gif runs ffmpeg on it. onBackPressed stops playback and ffmpeg, keeps
 * or deletes the gif, removes the working folders, and leaves only while isConverting is false.
 */
package com.norbenex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbenex.R;
import com.norbenex.databinding.FrameRateChangeBinding;
import com.norbenex.fragment.YourFragment;
import com.norbenex.utils.LogUtils;
import com.norbenex.utils.MoviePlayer;
import com.norbenex.utils.SpeedControlCallback;
import com.norbenex.utils.Utils;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements the EasyPermissions callbacks so that hasPermission can pass this activity when it
 * requests storage access; both callbacks are empty, and the denial state is tracked in
 * onRequestPermissionsResult.
 */
public class FrameActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "Video Player";
    /**
     * Generated binding for the frame_rate_change layout, created in onCreate; every listener and
     * callback here reads it, so nothing may use it before setContentView runs.
     */
    FrameRateChangeBinding binding;
    private Handler mHandler = new Handler();

    private boolean mSurfaceTextureReady = false;
    /**
     * True while playback is stopped. updateControls flips it, and onResume reposts the runnable
     * only when it is false.
     */
    private boolean mShowStopLabel = true;
    /**
     * Path of the last gif ffmpeg was told to write, empty until convert_gif runs. Save, share and
     * onBackPressed check its file size to tell whether a finished gif exists.
     */
    String mFilePath = "";
    MoviePlayer player = null;
    SpeedControlCallback callback;
    Bundle extra;
    FFmpeg ffmpeg;
    String[] command;
    /**
     * The save and share handlers each set one of these two flags and clear the other. The ffmpeg
     * success callback and onBackPressed read the pair to choose between going back and sharing.
     */
    boolean isSave = false;
    boolean isShare = false;
    MediaStore.Video video;
    File video_file;
    private TextureView mTextureView;
    boolean[] thumbnailsselection;

    private int[] mTextures = new int[2];

    LongSparseArray<Bitmap> thumbnailList = new LongSparseArray<>();

    String video_path  = "";

    int mtotal_frame = 0;

    int mProgress_speed = 0;

    /**
     * Index into imageArray of the frame on screen. The runnable advances it, and the play bar
     * sets it when a drag ends.
     */
    private int currentIndex;
    /**
     * endIndex is the last valid index of imageArray; it is both the wrap point of playback and
     * the max of the play bar.
     */
    private int startIndex,endIndex = 0;

    /**
     * Frames per second as text. convert_gif parses it as an int and divides by it, so it must
     * hold a positive integer; it starts as frame_rate_max and then follows the speed bar as
     * progress + 1.
     */
    String frame_rate;
    double frame_interval;
    int frame_rate_max;
    double frame_rate_sec;
    String cmd;

    ImageView vid_images;

    private ProgressDialog progressDialog;

    String[] imageArray;
    
    /**
     * Milliseconds between preview frames. mDelay_old keeps the chosen speed while the filter tab
     * forces one second, and the play and speed tabs restore it.
     */
    int mDelay = 50;
    int mDelay_old = 50;
    int mValues[] = {20};

    Handler handle = new Handler();
    /**
     * nextImage builds a new runnable each time and stores it here before it is posted, so the
     * field holds the instance that is waiting on handle, and removeCallbacks(runnable) cancels
     * it.
     */
    Runnable runnable = null;
    Handler rhandle = new Handler();
    Runnable rRun = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.frame_rate_change);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.app_name) + "</font>"));

        extra = getIntent().getExtras();
        if (extra != null) {
            video_path = extra.getString("EXTRA_VIDEO_PATH_PRO");
        }
        hasPermission();
        Utils.getInstance(this).setString("pref_foldersave_PRO",Utils.getInstance(this).main_dir());
        // The max is written as 20 and read straight back, so frame_rate_max is 20 and
        // frame_interval is 1.0 / 20 = 0.05 s.
        Utils.getInstance(this).setString("pref_frame_rate_max_PRO",""+20);
        frame_rate_max = Integer.parseInt(Utils.getInstance(this).getString("pref_frame_rate_max_PRO"));
        Log.d(TAG,"onCreate frame_rate_max "+frame_rate_max);

        frame_interval = 1.0 / frame_rate_max;
        Log.d(TAG,"onCreate frame_interval "+frame_interval);
        // setProgress runs before setMax, so the progress of 20 is clamped to the new max of 19;
        // both values are replaced further down by a progress and a max of 20.
        binding.seekbarSpeed.setProgress(frame_rate_max);
        binding.seekbarSpeed.setMax(frame_rate_max-1);
        frame_rate = String.valueOf(frame_rate_max);
        binding.tvSpeed.setText(frame_rate_max + " " + getString(R.string.lbl_frame) + " " + frame_interval + "s");

        progressDialog = new ProgressDialog(this);
        // The effects strip sets mEffect_pos, which nextImage and the save and share paths read.
        binding.hlvSimpleList.setAdapter(new EffectsAdapter(this));
        getWindow().setFormat(PixelFormat.UNKNOWN);
        mtotal_frame = Utils.getInstance(this).getInt("pref_maxframegif_PRO");

        // Toggles between playing and stopped through updateControls.
        binding.playStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateControls();
            }
        });

        // Returning false lets the SeekBar still handle the touch itself; this only resyncs the
        // bar and its label to the current frame.
        binding.seekbarPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateSeekProgress();
                return false;
            }
        });

        binding.seekbarPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.i(" seek onStartTrackingTouch "+seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The dragged position becomes the current frame, and the runnable advances from
                // it on its next run. The label is 1-based, so progress 0 shows 1.
                currentIndex = seekBar.getProgress();
                binding.seekbarPlay.setProgress(currentIndex);
                binding.tvPlay.setText(""+(currentIndex+1));
            }
        });
        vid_images = findViewById(R.id.vid_images);
        binding.lySeekbar.setVisibility(View.VISIBLE);
        binding.lyPlay.setVisibility(View.VISIBLE);
        binding.lyPlaySpeed.setVisibility(View.GONE);

        File f = new File(Environment.getExternalStorageDirectory()
                + "/" + getString(R.string.app_name) + "/" + getString(R.string.image_collage));

        // The frames come only from the collage folder. A missing folder, or one with no image
        // that has content, ends the activity.
        if (f.exists()){
            // NOT_EMPTY has already dropped empty files, so the size check in the loop below
            // passes for every entry and fills each slot of imageArray.
            File[] file = f.listFiles(NOT_EMPTY);
            Arrays.sort(file, BY_NUMBER);
            LogUtils.i(" file "+file.length);
            if (file.length > 0){
                LogUtils.i(" ");
                imageArray = new String[file.length];
                for (int i = 0; i < file.length; i++) {
                    if (Utils.FileSize(file[i].getAbsolutePath()) > 0) {
                        imageArray[i] = file[i].getAbsolutePath();
                    }
                }
                startIndex = 0;
                // For example, five images give endIndex 4.
                endIndex = imageArray.length-1;
            }else {
                finish();
                return;
            }
        }else {
            finish();
            return;
        }
        binding.seekbarPlay.setProgress(1);
        // With a single image the max is 0, which clamps the progress back to 0.
        binding.seekbarPlay.setMax(endIndex);

        // The speed listener is attached further down, so these calls do not run it: mDelay keeps
        // its initial 50 ms and frame_rate stays 20 until the user moves the bar.
        mProgress_speed = 20;

        binding.seekbarSpeed.setProgress(mProgress_speed);
        binding.seekbarSpeed.setMax(20);

        updateSeekProgress();
        // mShowStopLabel starts true, so this call starts playback as soon as the activity opens.
        updateControls();

        // Sets the panel visibility for whichever tab the layout checks at start; the listener
        // below handles later changes.
        if (binding.btnPlay.isChecked()) {
            binding.btnSpeed.setChecked(false);
            binding.btnFilter.setChecked(false);
            binding.lyPlay.setVisibility(View.VISIBLE);
            binding.lyPlaySpeed.setVisibility(View.GONE);
            LogUtils.i(" radio yes");
        }else if (binding.btnSpeed.isChecked()) {
            binding.btnPlay.setChecked(false);
            binding.btnFilter.setChecked(false);
            binding.lyPlay.setVisibility(View.GONE);
            binding.lyPlaySpeed.setVisibility(View.VISIBLE);
        }else if (binding.btnFilter.isChecked()) {
            binding.btnPlay.setChecked(false);
            binding.btnSpeed.setChecked(false);
            binding.lyPlay.setVisibility(View.GONE);
            binding.lyPlaySpeed.setVisibility(View.GONE);
        }

        binding.radioControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn_play) {
                    mDelay = mDelay_old;
                    binding.btnSpeed.setChecked(false);
                    binding.btnFilter.setChecked(false);
                    binding.lyPlay.setVisibility(View.VISIBLE);
                    binding.lyPlaySpeed.setVisibility(View.GONE);
                    binding.hlvSimpleList.setVisibility(View.GONE);
                    binding.vidImages.setVisibility(View.VISIBLE);
                    binding.effectsview.setVisibility(View.GONE);
                }else if (checkedId == R.id.btn_speed) {
                    mDelay = mDelay_old;
                    binding.seekbarSpeed.setProgress(mProgress_speed);
                    binding.btnPlay.setChecked(false);
                    binding.btnFilter.setChecked(false);
                    binding.lyPlay.setVisibility(View.GONE);
                    binding.lyPlaySpeed.setVisibility(View.VISIBLE);
                    binding.hlvSimpleList.setVisibility(View.GONE);
                    binding.vidImages.setVisibility(View.VISIBLE);
                    binding.effectsview.setVisibility(View.GONE);
                }else if (checkedId == R.id.btn_filter) {
                    // Entering the filter tab saves the current speed and slows the preview to one
                    // frame per second so each effect can be seen; the play and speed tabs put the
                    // saved delay back.
                    mDelay_old = mDelay;
                    mDelay = 1000;
                    binding.btnPlay.setChecked(false);
                    binding.btnSpeed.setChecked(false);
                    binding.lyPlay.setVisibility(View.GONE);
                    binding.lyPlaySpeed.setVisibility(View.GONE);
                    binding.hlvSimpleList.setVisibility(View.VISIBLE);
                    binding.vidImages.setVisibility(View.VISIBLE);
                    binding.effectsview.setVisibility(View.GONE);
                }
            }
        });
        binding.seekbarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Once the max is 20, progress runs from 0 to 20, so count runs from 1 to 21 and
                // indexes msValues from 0 to 20. For example, progress 5 gives count 6 and
                // msValues[5] = 1000 ms.
                int count = progress + 1;

                mProgress_speed = progress;
                int []msValues = {3500,3000,2500,2000,1500,1000,900,800,700,600,550,500,450,400,350,300,250,200,150,100,100,100};
                // mDelay_old is updated too, so a later return from the filter tab keeps this
                // speed.
                mDelay =  msValues[count - 1];
                mDelay_old = mDelay;
                LogUtils.i(count+" mDelay "+mDelay);
                // frame_rate uses the same 1 to 21 range as count. Progress 5 gives the label "6
                // frame/s - 0.17s", with 1/6 rounded to two places, and convert_gif uses this
                // rate.
                frame_rate = String.valueOf(binding.seekbarSpeed.getProgress()+1);
                binding.tvSpeed.setText(frame_rate+" frame/s - "+String.format("%.2f", 1.0 / Integer.parseInt(frame_rate))+"s");
                say_minutes_left(count);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Moves the play bar to currentIndex and shows the 1-based frame number beside the thumb.
     */
    public void updateSeekProgress() {
        binding.seekbarPlay.setProgress(currentIndex);
        say_minutes_left(currentIndex+1);
    }
    /**
     * Writes the number into the label and places the label at the thumb: left edge plus bar width
     * times progress / max. For example, a bar from 0 to 400 px with max 4 at progress 2 gives x =
     * 200, then 4 px further left for one digit or 8 px for two.
     */
    private void say_minutes_left(int how_many) {
        String what_to_say = String.valueOf(how_many);
        binding.tvPlay.setText(what_to_say);

        int seek_max = binding.seekbarPlay.getMax();
        // a single frame gives a seek bar without range, so the label stays at its left edge
        int seek_label_pos = seek_max > 0
                ? (binding.seekbarPlay.getRight() - binding.seekbarPlay.getLeft()) * binding.seekbarPlay.getProgress() / seek_max + binding.seekbarPlay.getLeft()
                : binding.seekbarPlay.getLeft();
        if (how_many<= 9){
            binding.tvPlay.setX(seek_label_pos-4);
        }else {
            binding.tvPlay.setX(seek_label_pos-8);
        }
    }

    /**
     * Decodes imageArray[currentIndex] from disk on every call and passes it through
     * getMaskedBitmap when an effect is chosen. It then builds the runnable that advances the
     * index, wraps past endIndex back to 0, shows the frame and reposts itself. It posts nothing
     * itself; callers post runnable after calling it.
     */
    public void nextImage() {
        Bitmap bmp;
        if (mEffect_pos == 0) {
            bmp = BitmapFactory.decodeFile(imageArray[currentIndex]);
        }else {
            bmp = BitmapFactory.decodeFile(imageArray[currentIndex]);
            bmp = getMaskedBitmap(mEffect_pos,bmp);
        }
        vid_images.setImageBitmap(bmp);
        runnable = new Runnable() {
            public void run() {
                currentIndex++;
                if (currentIndex>endIndex) {currentIndex = 0;}
                nextImage();
                updateSeekProgress();
                // Each repost reads mDelay again, so a speed change takes effect on the next
                // frame.
                handle.postDelayed(runnable, mDelay);
            }
        };
    }

    @Override
    protected void onResume() {
        // Checked again on resume so returning from settings without the grant asks once more.
        // Once the user has denied the request it is not repeated, as each answer resumes here.
        if (!isPermissionDenied) hasPermission();
        super.onResume();
        // The preview stopped in onPause goes on where it was, unless the user paused it.
        handle.removeCallbacks(runnable);
        if (!mShowStopLabel) handle.postDelayed(runnable, mDelay);
    }

    @Override
    protected void onPause() {
        // Cancels the pending frame while the activity is hidden; onResume reposts it when
        // playback was running.
        handle.removeCallbacks(runnable);
        super.onPause();
    }

    /**
     * The icon shows the action that is not current: pause while playing, play while stopped.
     * Starting shows the current frame at once and schedules the next one.
     */
    private void updateControls() {
        if (mShowStopLabel){
            binding.playStopButton.setImageResource(R.drawable.music_play_control_pause);
            mShowStopLabel = false;
            nextImage();
            handle.postDelayed(runnable, mDelay);
        }else {
            binding.playStopButton.setImageResource(R.drawable.music_play_control_play);
            mShowStopLabel = true;
            handle.removeCallbacks(runnable);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Only save and share are offered on this screen.
        menu.findItem(R.id.action_save).setVisible(true);
        menu.findItem(R.id.action_share).setVisible(true);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_add).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            isSave = true;
            isShare = false;
            if (mShowStopLabel) {
                Log.d(TAG, "stopping movie");
            }
            Log.d(TAG, "save button click called" + frame_rate);
            // an already converted gif is kept as it is
            if (!mFilePath.equals("") && Utils.FileSize(mFilePath) > 0) {
                onBackPressed();
            }else if (mEffect_pos == 0){
                getImages();
            }else {
                new Applyfilter().execute();
            }
            return true;
        }else if (id == R.id.action_share) {
            isSave = false;
            isShare = true;
            if (mShowStopLabel) {
                Log.d(TAG, "stopping movie");
            }
            Log.d(TAG, "save button click called" + frame_rate);
            // A gif made earlier is shared directly with request code 1; onActivityResult only
            // logs the result.
            if (!mFilePath.equals("") && Utils.FileSize(mFilePath) > 0) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mFilePath)));
                shareIntent.setType("image/gif");
                startActivityForResult(Intent.createChooser(shareIntent,getString(R.string.lbl_send_via)),1);
            }else if (mEffect_pos == 0){
                getImages();
            }else {
                new Applyfilter().execute();
            }
            return true;
        }else if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Saves a Bitmap as JPEG to the given file
     * @param bmp Bitmap
     * @param fileName String - Name wanted for the file
     */
    private void saveBitmap(Bitmap bmp, String fileName) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(fileName));
            // Always writes JPEG at quality 90, whatever extension the file name has. Errors are
            // only printed and are not reported to the caller.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // listFiles has no order: f1.jpg, f2.jpg, ... are played and saved by their number
    private static final Comparator<File> BY_NUMBER = new Comparator<File>() {
        @Override
        public int compare(File a, File b) {
            // Shorter names sort first, and names of equal length compare as text: f2.jpg (6
            // chars) comes before f10.jpg (7), and f10.jpg before f11.jpg. This gives number order
            // for names that share a prefix and an extension.
            int length = a.getName().length() - b.getName().length();
            return length != 0 ? length : a.getName().compareTo(b.getName());
        }
    };

    // an empty image, such as a failed copy, is no frame: neither the preview nor ffmpeg can read it
    private static final FileFilter NOT_EMPTY = new FileFilter() {
        @Override
        public boolean accept(File file) {
            return Utils.FileSize(file.getAbsolutePath()) > 0;
        }
    };

    /**
     * Lists the folder again at conversion time, so it picks up any images that Applyfilter has
     * just rewritten. isConverting is set first so that onBackPressed cannot finish the activity
     * during the conversion.
     */
    public void getImages(){
        isConverting = true;
        File f = new File(Environment.getExternalStorageDirectory()
                + "/" + getString(R.string.app_name) + "/" + getString(R.string.image_collage));
        File[] file = f.listFiles(NOT_EMPTY);
        Arrays.sort(file, BY_NUMBER);

        String[] names = new String[file.length];
        for (int i = 0; i < file.length; i++) {
            if (Utils.FileSize(file[i].getAbsolutePath()) > 0) {
                names[i] = file[i].getAbsolutePath();
            }
        }

        String list = generateList(names);
        convert_gif(list);

    }

    /**
     * Writes an ffmpeg concat script into the video folder, with a file line and a 1.5 s duration
     * line for each image in the given order, so three images give six lines.
     */
    private String generateList(String[] inputs) {
        Writer writer = null;
        String path = Utils.getInstance(this).Create_video_dir();
        File f = new File(path +  "/" + "ffmpeglist.txt");

        if (f.exists()) f.delete();

        try {
            File list = new File(path, "ffmpeglist.txt");
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(list)));
            for (String input : inputs) {
                writer.write("file '" + input + "'\n");
                writer.write("duration " + 1.5 + " \n");
                Log.d("", "Writing to list file: file '" + input + "'");
            }
            // The finally block closes the writer before the caller gets the path, so the list is
            // complete when ffmpeg reads it.
            return list.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only when writing fails; convert_gif then passes "/" to ffmpeg as its input.
        return "/";
    }

    public void convert_gif(String list){
        binding.progressLayout.setVisibility(View.VISIBLE);
        // setpts multiplies each timestamp by 1 / frame_rate. Each image lasts 1.5 s in the list,
        // so at frame_rate 20 the factor is 0.05 and each image shows for 1.5 * 0.05 = 0.075 s.
        double mFrame_rate = 1.0 / Integer.parseInt(frame_rate);
        LogUtils.i(mFrame_rate+" double "+(1.0 / Integer.parseInt(frame_rate)));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");
        String currentDateandTime = sdf.format(new Date());

        // mFilePath is set before ffmpeg runs, so it is non-empty even when the conversion fails;
        // onBackPressed deletes a file it names that has no content.
        mFilePath = Utils.getInstance(this).getString("pref_foldersave_PRO") + "/"+getString(R.string.gif_maker)+"_" + currentDateandTime + ".gif";
        String[] command = {"-f", "concat", "-safe", "0", "-i", list, "-vf", "setpts=" + mFrame_rate + "*PTS", mFilePath};
        // Kept in a field so that onBackPressed can kill a running conversion.
        ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    isConverting = false;
                    Utils.Toast(FrameActivity.this, getString(R.string.not_support));
                    binding.progressLayout.setVisibility(View.GONE);
                    LogUtils.i(" failure "+s);
                }

                @Override
                public void onSuccess(String s) {

                    isConverting = false;
                    // The media scan broadcast lets gallery apps see the new gif.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mFilePath))));
                    binding.progressLayout.setVisibility(View.GONE);
                    // Save goes back through onBackPressed, which keeps the gif; share opens the
                    // chooser, and the gif is deleted later when the user goes back.
                    if (!isShare && isSave){
                        onBackPressed();
                    }else if (isShare && !isSave) {
                        LogUtils.i(" mFilePath "+mFilePath);
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mFilePath)));
                            shareIntent.setType("image/gif");
                        startActivityForResult(Intent.createChooser(shareIntent,getString(R.string.lbl_send_via)),1);
                    }

                }

                @Override
                public void onProgress(String s) {
                    LogUtils.i("onProgress " + s);
                    binding.progressText.setText(getString(R.string.lbl_processing, "") + " ");
                }

                @Override
                public void onStart() {
                    binding.progressText.setText(getString(R.string.lbl_processing, "") + " ");
                }
                @Override
                public void onFinish() {
                    // Runs after success or failure, so the progress overlay is hidden either way.
                    binding.progressLayout.setVisibility(View.GONE);
                }
            });

        } catch (FFmpegCommandAlreadyRunningException e) {
            // ignored while another command is running
        }
    }
    @Override
    public void onBackPressed() {
        handle.removeCallbacks(runnable);
        if (ffmpeg != null)ffmpeg.killRunningProcesses();
        if (!mFilePath.equals("")){
            if (Utils.FileSize(mFilePath) > 0) {
                MainActivity.isMain = true;
                if (YourFragment.gifAdapter !=null){
                    // The static list is extended only while YourFragment's adapter exists, and
                    // the adapter is then told to redraw.
                    YourFragment.imageUrls.add(mFilePath);
                    YourFragment.gifAdapter.notifyDataSetChanged();
                }
            }else {
                File f = new File(mFilePath);
                if (f.exists()) {
                    f.delete();
                }
            }
        }
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        if (mediaStorageDir.exists()) {
            Utils.deleteDirectory(mediaStorageDir);
        }

        String trim_path = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + getString(R.string.trim_Video);
        // Deleting the collage folder removes the frames themselves, so this screen cannot be
        // shown again without new images.
        String image_path = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + getString(R.string.image_collage);
        LogUtils.i("trim_path  "+trim_path);
            File media = new File(trim_path);
            if (media.exists()) {
                Utils.deleteDirectory(media);
            }
            File imgDir = new File(image_path);
            if (imgDir.exists()) {
                Utils.deleteDirectory(imgDir);
            }
        // A gif made only for sharing is removed once the user leaves; a saved gif is kept.
        if (isShare && !isSave && !mFilePath.equals("")) {
            File f = new File(mFilePath);
            if (f.exists()) {
                f.delete();
            }
        }

        // While a conversion is flagged, the activity stays open after the cleanup above.
        if (!isConverting){
            super.onBackPressed();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(mFilePath+" requestCode "+requestCode);
    }

    @AfterPermissionGranted(124)
    public boolean hasPermission() {
        String[] perms = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.lbl_permission),
                    124, perms);
            return false;
        }
    }

    private EffectContext mEffectContext;
    private Effect mEffect;
    boolean isPermissionDenied = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks every requested permission, so the flag turns on when any one of them was
        // refused.
        isPermissionDenied = !EasyPermissions.hasPermissions(this, permissions);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onStop() {
        Utils.clearInstance();
        super.onStop();

    }

    private int mImageWidth = 540;
    private int mImageHeight = 780;
    private boolean mInitialized = false;
    int mCurrentEffect = 0;

    /**
     * Set when getImages or Applyfilter starts and cleared in ffmpeg's success or failure
     * callback; while it is true, onBackPressed cleans up but does not finish.
     */
    boolean isConverting = false;

    /**
     * Filters the images on a background thread, then starts the conversion in onPostExecute on
     * the main thread.
     */
    public class Applyfilter extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isConverting = true;
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.progressText.setText(getString(R.string.lbl_processing, "") + " ");
        }

        @Override
        protected String doInBackground(String... strings) {
            File f = new File(Environment.getExternalStorageDirectory()
                    + "/" + getString(R.string.app_name) + "/" + getString(R.string.image_collage));
            // This listing has no filter and no sort; order does not matter here because each file
            // is rewritten in place.
            File[] file = f.listFiles();

            try {
                // A single try wraps the whole loop, so an exception stops the loop and leaves
                // later images unfiltered, while onPostExecute still converts.
                for (int i = 0; i < file.length; i++) {
                    Log.i("PicStore", "Adding: " + file[i].getAbsolutePath());
                    if (Utils.FileSize(file[i].getAbsolutePath())>0){
                        Bitmap bmap = BitmapFactory.decodeFile(file[i].getAbsolutePath());
                        // The filtered JPEG overwrites the source file, so the conversion reads
                        // the filtered images. An image that cannot be decoded is left as it is.
                        if (bmap != null) saveBitmap(getMaskedBitmap(mEffect_pos, bmap),file[i].getAbsolutePath());
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The images now hold the effect, so preview and a later conversion show them as they
            // are instead of filtering them again.
            mEffect_pos = 0;
            getImages();

        }
    }

    private MoviePlayer.PlayTask mPlayTask;
    /**
     * Index of the chosen effect; 0 shows and converts the images unchanged.
     */
    int mEffect_pos = 0;

    /**
     * Passes a same-size bitmap of the source to Utils.getColorFilteredBitmap, then builds the
     * result pixel by pixel: where the source pixel's ARGB value is exactly 0 the result is 0, and
     * every other pixel takes the filtered value.
     */
    public Bitmap getMaskedBitmap(int filter_type,Bitmap source) {

        // The result keeps the source size. A 540x780 image gives 421,200 pixels per array.
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap scaled_source = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap filtered = Bitmap.createScaledBitmap(source, width, height, true);

        filtered = Utils.getColorFilteredBitmap(filter_type,filtered);

        int source_pixel[] = new int[width * height];
        int filtered_pixel[] = new int[width * height];

        scaled_source.getPixels(source_pixel, 0, width, 0, 0, width, height);
        filtered.getPixels(filtered_pixel, 0, width, 0, 0, width, height);

        int dest_pixel[] = new int[width * height];

        for (int p = 0; p < dest_pixel.length; p++) {

            if (source_pixel[p] == 0) {
                //A fully transparent pixel in the source stays transparent in the destination image
                dest_pixel[p] = 0;
            } else {
                //Any other pixel is taken from the color filtered image
                dest_pixel[p] = filtered_pixel[p];
            }

        }

        // ARGB_8888 uses 4 bytes per pixel, so a 540x780 result takes 1,684,800 bytes.
        Bitmap destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        destBitmap.setPixels(dest_pixel, 0, width, 0, 0, width, height);

        return destBitmap;
    }

    /**
     * Shows one thumbnail for each entry of mEffectsImages; tapping a thumbnail makes its position
     * the effect index, with 0 meaning no effect.
     */
    public class EffectsAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater inflater = null;

        public EffectsAdapter(Context c) {
            mContext = c;
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mEffectsImages.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.e("position", "" + position);
            ViewHolder holder;
            // A recycled view brings its holder back through its tag; a new view gets a new
            // holder, which is stored as its tag below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_effects_image, null);
                holder = new ViewHolder();
                holder.iv_effects_image = convertView.findViewById(R.id.iv_effects_image);
                holder.tv_effects_title = convertView.findViewById(R.id.tv_effects_title);
            } else
                holder = (ViewHolder) convertView.getTag();
            try {
                holder.iv_effects_image.setImageResource(mEffectsImages[position]);
                convertView.setTag(holder);
            } catch (NullPointerException npe) {
            }

            // The listener is set again on every bind, so a recycled view reports the position it
            // now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // nextImage applies the effect from the next frame on, and save or share run
                    // Applyfilter whenever the index is not 0.
                    mEffect_pos = position;
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView iv_effects_image;
            TextView tv_effects_title;
        }
    }

    /**
     * Positions in this array are the filter_type values passed to getMaskedBitmap, so the order
     * must match the effects in Utils.getColorFilteredBitmap; position 0 is the unfiltered image.
     */
    private int[] mEffectsImages = {
            R.drawable.effect_original,
            R.drawable.effect_1,
            R.drawable.effect_2,
            R.drawable.effect_3,
            R.drawable.effect_red,
            R.drawable.effect_yellow,
            R.drawable.effect_6,
            R.drawable.effect_green,
            R.drawable.effect_engrave,
            R.drawable.effect_cyan,
            R.drawable.effect_gray,
            R.drawable.effect_magenta,
    };

}
