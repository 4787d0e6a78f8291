/*
 * Shows one GIF full screen, either a local file (type "sdcard") or a remote link loaded through
 * Fresco, and offers edit, share, save, delete and send-as-video actions on it. onCreate reads the
 * intent extras into fields, shows the view set for the source type and wires every button. Remote
 * actions first download into mPath through DownloadFileFromURL or DownloadVideo, keeping the
 * result in dwn_path or gif_mp4 so a repeat action can reuse it. Both tasks share the one progress
 * dialog that showCustomDialog builds during onCreate. convertImage splits the file into frames
 * with FFmpeg and opens FrameActivity, converttoVideo re-encodes a local GIF as MP4, and
 * isConverting blocks Back while either runs.
 */
package com.norbenex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norbenex.R;
import com.norbenex.adapter.GifphyAdapter;
import com.norbenex.databinding.GifViewerBinding;
import com.norbenex.fragment.OtherFragment;
import com.norbenex.fragment.YourFragment;
import com.norbenex.support.CircleProgressDrawable;
import com.norbenex.utils.LogUtils;
import com.norbenex.utils.Utils;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Date;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class ViewerActivity extends AppCompatActivity{

	String url = "", mType = "";
	Bundle extra;
	Bitmap bmp;
	GifViewerBinding binding;
	/**
	 * dwn_path is the last downloaded or chosen GIF; it is empty until a download succeeds, and
	 * every reuse is checked with Utils.FileSize before trusting it.
	 */
	String mPath = "",dwn_path ="",mGif_path = "";
	Animatable animatable;
	SimpleDraweeView gifFrescoView;
	String mExtension = ".mp4", dwn_link;
	String gif_play = "",mAnim_gif = "";
	/**
	 * Cap on how many frames convertImage extracts; it comes from a preference, an intent extra
	 * or, for local files, the computed length of the GIF.
	 */
	int mtotal_frame = 0;
	long duration = 0;
	/**
	 * isStart tracks whether gifView is animating, isAnim whether the Fresco animatable is
	 * running, and isConverting whether an FFmpeg job is running.
	 */
	boolean isStart = false,isConverting = false,isAnim = false;

	/**
	 * Progress dialog shared by both download tasks; it is built once in showCustomDialog and only
	 * shown and dismissed afterwards.
	 */
	AlertDialog b;
	TextView txt_count,txt_total;
	SeekBar seek_bar;
	Button btn_cancel;
	AsyncTask<String, Integer, String> async_url;
	AsyncTask<String, Integer, String> async_video;
	ProgressBar img_progress;
	FFmpeg ffmpeg;
	FFmpeg ffmpeg_1;
	/**
	 * "0" means the GIF came from YourFragment's list; any other value makes Delete use
	 * OtherFragment's list.
	 */
	String gif_tab = "0";
	/**
	 * Path of the MP4 output for sharing as video; it is reassigned before each video download or
	 * conversion and cleared to "" on failure.
	 */
	String gif_mp4 = "0";
	int gif_pos = 0;
	/**
	 * Each task's onPreExecute sets these so the dialog's cancel button knows which task to
	 * cancel.
	 */
	boolean isDwnLoadVideo = false,isDwnLoadFile = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Fresco has to be initialized before setContentView inflates the layout that contains the
		// SimpleDraweeView.
		Fresco.initialize(this);
		binding = DataBindingUtil.setContentView(this, R.layout.gif_viewer);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The title is passed through HTML so the font tag renders it white.
		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.app_name) + "</font>"));

		extra = getIntent().getExtras();
		// Directory returned here receives every download and MP4 output; the later create calls
		// only make sure the other directories exist.
		mPath = Utils.getInstance(this).create_dir();
  		gifFrescoView = findViewById(R.id.gif_fresco_view);
		Utils.getInstance(this).create_dir();
		Utils.getInstance(this).Create_Image_dir();
		Utils.getInstance(this).Create_main_dir();

		// The dialog and its seek bar must exist before any button can start a download task that
		// uses them.
		showCustomDialog();
		mtotal_frame = Utils.getInstance(this).getInt("pref_maxframegif_PRO");
		// An unset preference reads as 0 and falls back to 50 frames; a stored 120 is kept as 120.
		mtotal_frame = mtotal_frame == 0 ? 50:mtotal_frame;


 		if (extra != null) {
			url = extra.getString("EXTRA_GIF_LINK_PRO");
			dwn_link = extra.getString("EXTRA_GIF_DWNLD_LINK_PRO");
			LogUtils.i(dwn_link + " oogifurl "+  extra.getString("EXTRA_GIF_PLAY_PRO"));
			gif_play = extra.getString("EXTRA_GIF_PLAY_PRO");
			mType = extra.getString("EXTRA_GIF_TYPE_PRO");
 			gif_tab = extra.getString("EXTRA_GIF_TAB_PRO");
			gif_pos = extra.getInt("EXTRA_GIF_POS_PRO");

			mAnim_gif = url;

			url = mType.equals("sdcard") ? "file://" + url : url;
  			// When the caller passes a thumbnail, its frame count from the intent overrides the
  			// preference value.
  			if (getIntent().getByteArrayExtra("EXTRA_GIF_BITMAP_PRO") != null) {
				byte[] byteArray = getIntent().getByteArrayExtra("EXTRA_GIF_BITMAP_PRO");
				bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
				mtotal_frame = extra.getInt("EXTRA_GIF_FRAME_PRO");
  			}
		}

		LogUtils.i(gif_play + " gif url "+ url);

   		// Local mode shows delete and the GIF share button and hides the save and text-link
   		// buttons, since the file is already on the device.
   		if(mType.equals("sdcard")){
 			mAnim_gif = gif_play;
			binding.icDelete.setVisibility(View.VISIBLE);
			binding.icGallery.setVisibility(View.GONE);
			binding.icFacebook.setVisibility(View.GONE);
			binding.icShareGif.setVisibility(View.VISIBLE);
			binding.icShare.setVisibility(View.GONE);
			binding.relLayout.setVisibility(View.GONE);
			binding.gifView.setVisibility(View.VISIBLE);
  			try {
				InputStream gifStream = new BufferedInputStream(new FileInputStream(url.replace("file://","")));
				// Movie reports milliseconds; integer division gives whole seconds, so 2500 ms
				// becomes 2 and anything under 1000 ms becomes 0, which is raised to 1.
				long rate = Movie.decodeStream(gifStream).duration()/1000;
				gifStream.close();
				rate = rate == 0 ? 1:rate;
				FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
				mmr.setDataSource(url);
				// Frame rate defaults to 1.0 when the metadata has no usable value.
				double frame = 1.0;

				if(mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_FRAMERATE) != null
						&& !mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_FRAMERATE).equals("")){
 				 	frame =  Double.parseDouble(mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_FRAMERATE));
				}
 				mmr.release();

				// Frame count is seconds times frame rate, for example 3 s at 10 fps gives 30; any
				// exception in this block leaves the earlier mtotal_frame unchanged.
				double mframe = Math.round(rate *  frame);
				mtotal_frame = (int) mframe;
 				LogUtils.i(rate + " duration " + frame + " " + mtotal_frame + " " + mframe);
			}catch(Exception e){
				e.printStackTrace();
			}

  		}else{
			binding.icDelete.setVisibility(View.GONE);
			binding.icShare.setVisibility(View.VISIBLE);
			binding.icShareGif.setVisibility(View.GONE);
			binding.relLayout.setVisibility(View.VISIBLE);
			binding.gifView.setVisibility(View.GONE);

		}

   		binding.gifImageView.setVisibility(View.GONE);
		binding.imageWebView.setVisibility(View.VISIBLE);
  		// Tapping the paused overlay resumes the Fresco animatable when one exists and is stopped;
  		// otherwise it restarts gifView if that is stopped.
  		binding.gifImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
 			 	LogUtils.i(isStart + "animatable click "+ isAnim);
				if(animatable !=  null){
					if(!isAnim){
						binding.gifImageView.setVisibility(View.GONE);
 						animatable.start();
 						isAnim =true;
					}
				}else if(!isStart) {
					binding.gifView.startAnimation();
					isStart = true;
					binding.gifImageView.setVisibility(View.GONE);
				}
			}
		});

 		try {

			if(mType.equals("sdcard")){
				// The whole local file is read into memory and handed to gifView, which starts
				// playing at once.
				InputStream iStream =   getContentResolver().openInputStream(Uri.parse(url));
				byte[] inputData = getBytes(iStream);
				iStream.close();
				binding.gifView.setBytes(inputData);
				binding.gifView.startAnimation();
 				binding.gifView.setVisibility(View.VISIBLE);
				isStart = true;

 			}else {

				// The static bitmap held by GifphyAdapter stays visible until Fresco delivers the
				// decoded animation.
				binding.imageView.setImageBitmap(GifphyAdapter.bmp);
				isStart = true;
				binding.imageView.setVisibility(View.VISIBLE);
				binding.gifImageView.setVisibility(View.GONE);

				gifFrescoView.setVisibility(View.VISIBLE);
  				binding.progress.setVisibility(View.GONE);
				binding.gifView.setVisibility(View.GONE);
				// Only onFinalImageSet acts: once an animation arrives it hides the placeholder,
				// starts playback and keeps the animatable for the tap handlers.
				ControllerListener controllerListener = new ControllerListener() {
					@Override
					public void onSubmit(String id, Object callerContext) {
						LogUtils.i("gify onSubmit ");
					}

					@Override
					public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
						LogUtils.i("gify onFinalImageSet ");
						if (anim != null) {
							 
							binding.gifImageView.setVisibility(View.GONE);
	 						binding.progress.setVisibility(View.GONE);
							binding.gifImageView.setImageResource(R.drawable.ic_gif_bound);
							binding.imageView.setVisibility(View.GONE);
							gifFrescoView.setVisibility(View.VISIBLE);
							LogUtils.i("gify start anim ");
							isAnim = true;
							anim.start();
							animatable = anim;

						}
					}

					@Override
					public void onIntermediateImageSet(String id, Object imageInfo) {
						LogUtils.i("gify onIntermediateImageSet ");
					}

					@Override
					public void onIntermediateImageFailed(String id, Throwable throwable) {
						LogUtils.i("gify onIntermediateImageFailed ");
					}

					@Override
					public void onFailure(String id, Throwable throwable) {
						LogUtils.i("gify onFailure ");
					}

					@Override
					public void onRelease(String id) {
						LogUtils.i("gify onRelease ");
					}
				};

				// The remote view loads gif_play, not url; animations start on their own and the
				// last image stays if a later load fails.
				DraweeController controller = Fresco.newDraweeControllerBuilder()
						.setUri(Uri.parse(gif_play))
						.setRetainImageOnFailure(true)
						.setAutoPlayAnimations(true)
						.setControllerListener(controllerListener)
						.build();
				gifFrescoView.setController(controller);

				// The hierarchy shows CircleProgressDrawable as the progress image while Fresco
				// loads.
				GenericDraweeHierarchyBuilder builder =
						new GenericDraweeHierarchyBuilder(getResources());
				GenericDraweeHierarchy hierarchy = builder
						.setProgressBarImage(new CircleProgressDrawable())
						.build();
				gifFrescoView.setHierarchy(hierarchy);
				// Tapping the Fresco view pauses a running animation and reveals the overlay,
				// whose listener above restarts it.
				gifFrescoView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(animatable !=  null){
							LogUtils.i("animatable click " + animatable.isRunning());
							if(animatable.isRunning()){
								animatable.stop();
								binding.gifImageView.setVisibility(View.VISIBLE);
								isAnim = false;
							}
						}

					}
				});
 			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Tapping the local view stops its animation and reveals the overlay, which restarts it.
		binding.gifView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isStart) {
					binding.gifView.stopAnimation();
					isStart = false;
					binding.gifImageView.setVisibility(View.VISIBLE);
				}
			}
		});

		binding.imageWebView.setVisibility(View.GONE);
		// Edit converts a local file directly; a remote GIF is reused if dwn_path still has
		// content, otherwise it is downloaded with type "0", which sends onPostExecute on to
		// convertImage.
		binding.icEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mType.equals("sdcard")) {
 					dwn_path = url.replace("file://", "");
					convertImage();
				}else if(Utils.getInstance(ViewerActivity.this).isOnline()){
					// The download extension is forced to .gif here and in download_gif.
					mExtension = ".gif";
					seek_bar.setProgress(0);
 					if(!dwn_path.equals("")){
						if(Utils.FileSize(dwn_path) > 0)
							convertImage();
						else
 							async_url = new DownloadFileFromURL().execute(url,"0","edit");
					}else
 						async_url = new DownloadFileFromURL().execute(url,"0","edit");

				}else{
					Utils.Toast(ViewerActivity.this,getString(R.string.no_internet));
				}
			}
		});
 		// Share sends a local file as is; a remote GIF goes through gif_dwnload, which downloads
 		// only when no usable copy exists.
 		binding.icShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
 				if(mType.equals("sdcard"))
 					share("",url);
				else
					gif_dwnload("");
			}
		});

		binding.icShareGif.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mType.equals("sdcard"))
					share("",url);
				else
					gif_dwnload("");
			}
		});

		// Save only reports the path when a copy exists; otherwise it downloads with the "gallery"
		// marker, which makes onPostExecute show the saved path instead of sharing.
		binding.icGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
 				if(!dwn_path.equals("")){
					if(Utils.FileSize(dwn_path) > 0)
						Utils.Toast(ViewerActivity.this,getString(R.string.saved_in,dwn_path));
					else
						download_gif("gallery");
				}else
 					download_gif("gallery");

 			}
		});

		// For a remote GIF this target receives the gif_play link as plain text rather than the
		// file.
		binding.icFacebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String mPackage = "com.facebook.katana";
				if(isPackageExisted(mPackage)){
					if(mType.equals("sdcard"))
						share(mPackage,url);
					else {
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.setPackage(mPackage);
						sendIntent.putExtra(Intent.EXTRA_TEXT, gif_play);
						sendIntent.setType("text/plain");
						startActivity(Intent.createChooser( sendIntent,getString(R.string.lbl_send_via)));
					}
				}else{
					Utils.Toast(ViewerActivity.this,getString(R.string.lbl_fb_install));
				}
			}
		});

		binding.icWhatsapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String mPackage = "com.whatsapp";
				if(isPackageExisted(mPackage)){
					if(mType.equals("sdcard"))
						share(mPackage,url);
					else
						gif_dwnload(mPackage);
				}else{
					Utils.Toast(ViewerActivity.this,getString(R.string.lbl_whatsap_install));
				}
			}
		});

		binding.icHike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String mPackage = "com.bsb.hike";
				if(isPackageExisted(mPackage)){
					if(mType.equals("sdcard"))
						share(mPackage,url);
					else
						gif_dwnload(mPackage);
				}else{
					Utils.Toast(ViewerActivity.this,getString(R.string.lbl_hike_install));
				}
			}
		});
		// This target gets a video: a local GIF is converted with FFmpeg, while a remote one
		// downloads the MP4 at dwn_link.
		binding.icInstagram.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String mPackage = "com.instagram.android";
				if(isPackageExisted(mPackage)){
					if(mType.equals("sdcard"))
						converttoVideo();
					else
						async_video = new DownloadVideo().execute();
				}else{
					Utils.Toast(ViewerActivity.this,getString(R.string.lbl_insta_install));
				}
			}
		});


		binding.icDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Delete();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Creates or truncates the file at url, writes a timestamped header and returns the descriptor
	 * of the stream, which is left open so the descriptor stays usable.
	 */
	private FileDescriptor openFile(String url)
			throws FileNotFoundException, IOException {

		// Get a regular file descriptor for the file
		File file =  new File(url);
		FileOutputStream fos = new FileOutputStream(file);
		fos.write((new Date() + " Beginning of process...").getBytes());

		LogUtils.i( "openFile " + url);

		return fos.getFD();
	}

	/**
	 * Shares the cached download when dwn_path points at a non-empty file, otherwise downloads it
	 * first with mPackage as the share target.
	 */
	public void gif_dwnload(String mPackage){
		if(!dwn_path.equals("")){
			if(Utils.FileSize(dwn_path) > 0)
				share(mPackage,dwn_path);
			else
				download_gif(mPackage);
		}else
			download_gif(mPackage);
	}

	/**
	 * Type "1" tells onPostExecute to share or report the file instead of converting it; offline,
	 * only a toast is shown.
	 */
	public void download_gif(String mPackage){
		if(Utils.getInstance(ViewerActivity.this).isOnline()) {
			mExtension = ".gif";
 			async_url = new DownloadFileFromURL().execute(url,"1",mPackage);
		}
		else{
			Utils.Toast(ViewerActivity.this,getString(R.string.no_internet));
		}
	}


	 /**
	  * getPackageInfo throws NameNotFoundException for a package that is not installed, which
	  * becomes false.
	  */
	 public boolean isPackageExisted(String targetPackage){
		PackageManager packageManager = getPackageManager();
		boolean isAppInstalled;
		try {
			packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
 			isAppInstalled = true;

		} catch (PackageManager.NameNotFoundException e) {
			isAppInstalled = false;

		}
		return isAppInstalled;
	}

	public  void share(String package_name, String path){
		if(!path.startsWith("file://"))
			path = "file://"+path;

		LogUtils.i(" share url "+path);
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		if(!package_name.equals("")) sendIntent.setPackage(package_name);
		sendIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse(path));
		sendIntent.setType("image/gif");
		startActivity(Intent.createChooser(sendIntent,getString(R.string.lbl_send_via)));
	}

	/**
	 * Copies the stream in 1 KB chunks until read returns -1; the caller still has to close the
	 * stream.
	 */
	public byte[] getBytes(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];

		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			byteBuffer.write(buffer, 0, len);
		}
		return byteBuffer.toByteArray();
	}
 
	/**
	 * Width as a percentage of the height minus 200 pixels, for example 1080 / (1920 - 200) =
	 * 0.628, which gives 62.
	 */
	private int getScale() {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		Integer height = display.getHeight() - 200;

		Double val = new Double(width) / new Double(height);
		val = val * 100d;
		return val.intValue();
	}

	/**
	 * After confirmation, deletes the file behind url, removes entry gif_pos from the list chosen
	 * by gif_tab, sets the MainActivity flags and closes this screen.
	 */
	public void Delete(){
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.app_name))
				.setMessage(getString(R.string.lbl_delete_text))
				.setPositiveButton(getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
 						File file = new File(url.replace("file://",""));
						file.delete();
						if(gif_tab.equals("0")){
							// gif_pos must be a valid index into the static list; remove(int)
							// drops that position and the adapter is told to redraw.
							YourFragment.imageUrls.remove(gif_pos);
							YourFragment.gifAdapter.notifyDataSetChanged();
							MainActivity.isMain = true;
							MainActivity.isMain_1 = false;
						}else {
							OtherFragment.image_Urls.remove(gif_pos);
							OtherFragment.gif_Adapter.notifyDataSetChanged();
							MainActivity.isMain = true;
							MainActivity.isMain_1 = false;
						}

 						Utils.Toast(ViewerActivity.this,getString(R.string.lbl_delete_success));
						finish();
						dialog.dismiss();
					}
				})
				.setNegativeButton(getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}



	/**
	 * Any touch while a view has focus hides the soft keyboard before normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Arguments are the link (only logged), the type ("0" converts after download, anything else
	 * shares) and the share package or marker such as "gallery".
	 */
	class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

		String ntype = "0";
		String mPackage = "";
		ProgressDialog pDialog;
		@Override
		protected void onPreExecute() {
			// Marking this task as the active one lets the cancel button cancel async_url rather
			// than async_video.
			isDwnLoadVideo = false;
			isDwnLoadFile = true;
 			seek_bar.setProgress(0);
			txt_count.setText("0/100");
			txt_total.setText("100%");
			b.show();
		}
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				LogUtils.i(f_url[0] + " url " + f_url[1] + " " + f_url[2] + " " +gif_play);
				mPackage = f_url[2];
				ntype = f_url[1];
				// The data always comes from gif_play, whatever link was passed in f_url[0].
				URL url = new URL(gif_play);
				URLConnection connection = url.openConnection();
				connection.connect();


				// getContentLength returns -1 when the server sends no length, which disables
				// progress and the truncation check below.
				int lengthOfFile = connection.getContentLength();

				// The first connection only supplies the length; openStream opens a second
				// connection for the body.
				InputStream input = new BufferedInputStream(url.openStream());

				// Timestamped names keep each download from overwriting an earlier one.
				dwn_path = mPath + "/" + System.currentTimeMillis() + mExtension;
				LogUtils.i(" dwn_path "+dwn_path);
				OutputStream output = new FileOutputStream(dwn_path);

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					// Percentage is bytes read times 100 over the reported length. For example,
					// 512 KB of 1024 KB gives 50. An unknown length (-1) shows no progress.
					if (lengthOfFile > 0) publishProgress((int)(total*100/lengthOfFile));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();
				// a body shorter than its announced length was cut off
				if (total < lengthOfFile) throw new IOException("download cut off at " + total);

			} catch (Exception e) {
				LogUtils.e("Error: " + e.getMessage());
				// The partial file is removed so the size check after the task fails and the file
				// is not reused.
				new File(dwn_path).delete();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Runs on the UI thread, so the dialog views can be updated directly.
			seek_bar.setProgress(progress[0]);
			txt_count.setText(progress[0]+"/100");
			txt_total.setText(progress[0]+"%");
			LogUtils.i(" progress " + progress[0]);
 			super.onProgressUpdate(progress);
		}


		@Override
		protected void onPostExecute(String file_url) {

			LogUtils.i(mPackage + " dwn_path "+dwn_path);
 			// The media scan makes the new file visible to gallery apps.
 			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dwn_path))));

 			if(Utils.FileSize(dwn_path) > 0){
				if(ntype.equals("0"))
					convertImage();
				else {
					Handler handle = new Handler();
					Runnable r = new Runnable() {
						@Override
						public void run() {
							if(mPackage.equals("gallery"))
								Utils.Toast(ViewerActivity.this,getString(R.string.saved_in,dwn_path));
							else
								share(mPackage, new File(dwn_path).getAbsolutePath());
						}
					};
					// Sharing or the save toast runs one second after the download finishes.
					handle.postDelayed(r, 1000);
				}
			}else{
				File file = new File(dwn_path);
				file.delete();
				dwn_path = "";
				Utils.Toast(ViewerActivity.this,getString(R.string.not_support));
			}
			// The dialog closes on both success and failure.
			b.dismiss();
		}
	}

	/**
	 * Downloads the MP4 at dwn_link into gif_mp4 with the same progress dialog, then sends it as
	 * video to one fixed app package.
	 */
	class DownloadVideo extends AsyncTask<String, Integer, String> {

 		String ntype = "0";
		String mPackage = "";
		ProgressDialog pDialog;
		@Override
		protected void onPreExecute() {
			// Marks the video task as active so cancel targets async_video.
			isDwnLoadVideo = true;
			isDwnLoadFile = false;
			seek_bar.setProgress(0);
			txt_count.setText("0/100");
			txt_total.setText("100%");
			b.show();
		}
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
 				URL url = new URL(dwn_link);
				URLConnection connection = url.openConnection();
				connection.connect();


				int lengthOfFile = connection.getContentLength();

				InputStream input = new BufferedInputStream(url.openStream());

				// Timestamped name in mPath, stored in gif_mp4 so cancel and the post-step can
				// find it.
				gif_mp4 = mPath + "/" + System.currentTimeMillis() + ".mp4";
				LogUtils.i(" dwn_path "+gif_mp4);
				OutputStream output = new FileOutputStream(gif_mp4);

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					if (lengthOfFile > 0) publishProgress((int)(total*100/lengthOfFile));
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();
				if (total < lengthOfFile) throw new IOException("download cut off at " + total);

			} catch (Exception e) {
				LogUtils.e("Error: " + e.getMessage());
				// Removes the partial video so the size check below fails.
				new File(gif_mp4).delete();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			seek_bar.setProgress(progress[0]);
			txt_count.setText(progress[0]+"/100");
			txt_total.setText(progress[0]+"%");
			LogUtils.i(" progress " + progress[0]);
 			super.onProgressUpdate(progress);
		}


		@Override
		protected void onPostExecute(String file_url) {

			LogUtils.i(mPackage + " dwn_path "+dwn_path);
 			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(gif_mp4))));

			// Success is judged on gif_mp4, the video file, which the scan broadcast above names.
			if(Utils.FileSize(gif_mp4) > 0){
				Handler handle = new Handler();
				Runnable r = new Runnable() {
					@Override
					public void run() {

						// The prefix stays on gif_mp4 after this, so later File checks on it use
						// the prefixed string.
						if(!gif_mp4.startsWith("file://"))
							gif_mp4 = "file://"+gif_mp4;

						LogUtils.i(" share url "+gif_mp4);
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.setPackage("com.instagram.android");
						sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(gif_mp4));
						sendIntent.setType("video/*");
						startActivity(Intent.createChooser(sendIntent, getString(R.string.lbl_send_via)));
					}
				};
				handle.postDelayed(r, 1000);

			}else{
				File file = new File(gif_mp4);
				file.delete();
				gif_mp4 = "";
				Utils.Toast(ViewerActivity.this,getString(R.string.not_support));
			}
			b.dismiss();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar arrow behaves like Back, so it is also ignored while converting.
		if(item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds the shared progress dialog once, unshown and not cancelable; its cancel button stops
	 * the active task and deletes whatever output files exist.
	 */
	public void showCustomDialog() {

 		LayoutInflater factory = LayoutInflater.from(ViewerActivity.this);
		final View deleteDialogView = factory.inflate(R.layout.custom_progress_dialog_one, null);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ViewerActivity.this,R.style.DialogTheme);
		dialogBuilder.setView(deleteDialogView);
		dialogBuilder.setCancelable(false);

 		btn_cancel = deleteDialogView.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only one flag is true at a time because each onPreExecute sets both; before any
				// download, neither branch cancels anything.
				if(isDwnLoadVideo && !isDwnLoadFile)
					async_video.cancel(true);
				else if(!isDwnLoadVideo && isDwnLoadFile)
					async_url.cancel(true);

 				// Deleting also removes an earlier finished download at dwn_path or gif_mp4, so
 				// the next action fetches a fresh copy.
 				File file = new File(gif_mp4);
				if(file.exists()) {
					file.delete();
					gif_mp4 = "";
				}

  				File filepath = new File(dwn_path);
				if(filepath.exists()){
					filepath.delete();
					dwn_path = "";
				}
 				b.dismiss();
			}
		});

 		seek_bar = deleteDialogView.findViewById(R.id.seek_bar);
 		txt_count = deleteDialogView.findViewById(R.id.txt_count);
		txt_total = deleteDialogView.findViewById(R.id.txt_total);

	  	seek_bar.setMax(100);
		seek_bar.setProgress(0);
		// the progress bar is display-only, so touches are swallowed
 		seek_bar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		txt_count.setText("0/100");
 		txt_total.setText("100%");
		// Created but not shown here; each task's onPreExecute calls show.
		b = dialogBuilder.create();

	}

	/**
	 * ffmpeg writes numbered frames (f1.jpg, f2.jpg, ...) from dwn_path into the image directory.
	 * -frames:v caps them at mtotal_frame, and -y overwrites frames left from an earlier run.
	 */
	public void convertImage(){
		// Set before the job starts so Back is ignored until a callback clears it.
		isConverting = true;
		binding.progressLayout.setVisibility(View.VISIBLE);
 		LogUtils.i(duration + " command bfr " + mType);
  		LogUtils.i(duration + " command " +mtotal_frame);
 			// The frames go into the image directory, which Create_Image_dir returns.
 			String mDest_path = Utils.getInstance(this).Create_Image_dir();

 		String [] command = new String[]{"-i",dwn_path,"-frames:v",mtotal_frame+"","-y",mDest_path + "/f%d.jpg"};

 
		LogUtils.i(" command "+ Arrays.asList(command));

		// FFmpeg.getInstance returns a shared instance, and execute throws
		// FFmpegCommandAlreadyRunningException if a command is still running.
		ffmpeg_1 = FFmpeg.getInstance(this);
		try {
			ffmpeg_1.execute(command, new ExecuteBinaryResponseHandler() {
				@Override
				public void onFailure(String s) {
					isConverting = false;
					Utils.Toast(ViewerActivity.this,getString(R.string.not_support));
					binding.progressLayout.setVisibility(View.GONE);
					LogUtils.i(" failure " + s);
				}

				@Override
				public void onSuccess(String s) {
					isConverting = false;
 					binding.progressLayout.setVisibility(View.GONE);

 					// On success, FrameActivity receives mPath, the download directory, and this
 					// screen closes.
 					Intent intent = new Intent(ViewerActivity.this, FrameActivity.class);
 					intent.putExtra("EXTRA_VIDEO_PATH_PRO",mPath);
 					startActivity(intent);
					finish();
				}

				@Override
				public void onProgress(String s) {
					LogUtils.i("onProgress " + s);
					binding.progressText.setText(getString(R.string.lbl_processing,"") + " ");
				}

				@Override
				public void onStart() {
 					binding.progressText.setText(getString(R.string.lbl_processing,"") + " ");
				}

				@Override
				public void onFinish() {
					// onFinish hides the progress layout whatever the outcome.
					binding.progressLayout.setVisibility(View.GONE);
				}
			});
		}catch(FFmpegCommandAlreadyRunningException e){}
	}

	@Override
	protected void onStop() {
		// The Utils instance is dropped each time this activity stops.
		Utils.clearInstance();
		super.onStop();
	}

	/**
	 * Re-encodes the GIF at dwn_link into a new timestamped MP4 in mPath, then sends it to the
	 * fixed video package as the download path does.
	 */
	public void converttoVideo(){
		isConverting = true;
		binding.progressLayout.setVisibility(View.VISIBLE);
 		gif_mp4 = mPath + "/" + System.currentTimeMillis() + ".mp4";

 		Utils.getInstance(this).Create_Image_dir();

		// -strict -2 allows FFmpeg's experimental encoders, and the scale filter rounds both sides
		// down to even numbers as yuv420p requires, for example 301x201 becomes 300x200.
		String [] command = new String[]{"-i",dwn_link,"-strict","-2","-pix_fmt","yuv420p","-vf","scale=trunc(iw/2)*2:trunc(ih/2)*2",gif_mp4};


		Log.e("cmd","cmd "+ Arrays.asList(command));

		ffmpeg = FFmpeg.getInstance(this);
		try {
			ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
				@Override
				public void onFailure(String s) {
					isConverting = false;
					binding.progressLayout.setVisibility(View.GONE);
					// the failed video goes; dwn_path may be the user's own GIF
					File file = new File(gif_mp4);
					file.delete();
					gif_mp4 = "";
					Utils.Toast(ViewerActivity.this,getString(R.string.not_support));
					LogUtils.i(" failure " + s);
				}

				@Override
				public void onSuccess(String s) {
					isConverting = false;
					binding.progressLayout.setVisibility(View.GONE);
					// The media scan is sent for gif_mp4, the output checked below.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(gif_mp4))));

 					// Only an output with content is shared; otherwise the empty file is removed
 					// and gif_mp4 cleared.
 					if(Utils.FileSize(gif_mp4) > 0){
						Handler handle = new Handler();
						Runnable r = new Runnable() {
							@Override
							public void run() {

								if(!gif_mp4.startsWith("file://"))
									gif_mp4 = "file://"+gif_mp4;

								LogUtils.i(" share url "+gif_mp4);
								Intent sendIntent = new Intent();
								sendIntent.setAction(Intent.ACTION_SEND);
								sendIntent.setPackage("com.instagram.android");
								sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(gif_mp4));
								sendIntent.setType("video/*");
								startActivity(Intent.createChooser(sendIntent, getString(R.string.lbl_send_via)));
							}
						};
						// The send intent is posted one second after conversion succeeds.
						handle.postDelayed(r, 1000);

					}else{
						File file = new File(gif_mp4);
						file.delete();
						gif_mp4 = "";
						Utils.Toast(ViewerActivity.this,getString(R.string.not_support));
					}
				}

				@Override
				public void onProgress(String s) {
					LogUtils.i("onProgress " + s);
					binding.progressText.setText(getString(R.string.lbl_processing,"") + " ");
				}

				@Override
				public void onStart() {
					binding.progressText.setText(getString(R.string.lbl_processing,"") + " ");
				}

				@Override
				public void onFinish() {
					binding.progressLayout.setVisibility(View.GONE);
				}
			});
		}catch(FFmpegCommandAlreadyRunningException e){}
	}
	@Override
	public void onBackPressed() {
 		// Back does nothing while an FFmpeg job is marked as running.
 		if(!isConverting)	super.onBackPressed();
	}
}
