/*
 * Plays the video URI given in the "url" extra with standard media controls. A loading dialog
 * stays up until the player is prepared, and the activity closes itself when playback completes.
 * onDestroy dismisses the dialog so it never outlives the activity.
 */
package com.ixvenor.EOP.shimao;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.briroza.platform.framework.utils.LogUtils;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.utils.MyLoadingDialog;

public class VideoPlayActivity extends Activity{

	private VideoView mVideoView = null;
	private static final String TAG = VideoPlayActivity.class.getCanonicalName();
	private MyLoadingDialog mLoadingDialog;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		LogUtils.v(TAG, "onCreate "+TAG);
		Intent intent = getIntent();
		// getExtras must be non-null, as it is when ShareBonusActivity starts this screen with its
		// extras.
		String url = intent.getExtras().getString("url");
		String poster = intent.getExtras().getString("poster");
		setContentView(R.layout.videoplay);
		mLoadingDialog = new MyLoadingDialog(this, R.style.loading_dialog);
		mLoadingDialog.setMessage("视频加载....");
		mLoadingDialog.show();
		mVideoView= (VideoView)findViewById(R.id.VideoView);
		mVideoView.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer arg0) {				
				// The dialog goes away once the stream is ready to play.
				mLoadingDialog.dismiss();
			}
		});
		mVideoView.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Reaching the end of the video returns the user to the previous screen.
				VideoPlayActivity.this.finish();
			}
		});
		mVideoView.setVideoURI(Uri.parse(url));
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.requestFocus();
		// start can be called before preparation, because VideoView waits and begins playback once
		// prepared.
		mVideoView.start();
	}	

	@Override
	protected void onDestroy() {
		// This covers leaving the screen before onPrepared fires, so the dialog is not left on a
		// destroyed window.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
