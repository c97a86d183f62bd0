/*
 * Shows one image, named by the picPath extra, full screen with pinch and pan gestures. A progress
 * bar stays visible from startup until Universal Image Loader reports success or failure. On
 * success, a GestureImageView holding the bitmap is added to the layout. Tapping the image or the
 * surrounding layout closes the activity.
 */
package com.ixvenor.EOP.shimao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.briroza.platform.framework.utils.LogUtils;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.utils.imgutil.ImageloaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.polites.android.GestureImageView;

/**
 * <p>功能说明：显示网络图片</p>
 */
public class ImageActivity extends Activity {
    private static final String TAG = ImageActivity.class.getCanonicalName();
    private RelativeLayout imageLayout;
    private ProgressBar imagePb;
    private String picPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v(TAG, "onCreate " + TAG);
        setContentView(R.layout.image_activity);

        picPath = getIntent().getStringExtra("picPath");
        initViews();
        loadImage();
    }

    private void initViews() {
        imageLayout = (RelativeLayout)findViewById(R.id.gesture_image_layout);
        imagePb = (ProgressBar)findViewById(R.id.image_pb);
        imageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The spinner is shown before the load starts; only the failed and completed callbacks
        // hide it.
        showClip(true);
    }

    private void loadImage() {

        ImageLoader.getInstance().loadImage(picPath,
                ImageloaderHelper.getDefualtDIOptions(this), mILListener);
    }

    private SimpleImageLoadingListener mILListener = new SimpleImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri,
                                    View view, FailReason failReason) {
            // On failure only the spinner goes away; the layout stays empty and a tap still closes
            // the activity.
            showClip(false);
        }

        @Override
        public void onLoadingComplete(String imageUri,
                                      View view, Bitmap loadedImage) {
            showClip(false);
            // Each completion adds a new full-size, centred view on top of whatever the layout
            // already holds.
            imageLayout.addView(generateGIV(loadedImage));
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };

    /**
     * Builds the zoomable view filling its parent and gives it the same tap-to-close behaviour as
     * the layout behind it.
     */
    private GestureImageView generateGIV(Bitmap srcImage) {
        GestureImageView gIV = new GestureImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        gIV.setLayoutParams(params);
        gIV.setImageBitmap(srcImage);

        gIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return gIV;
    }

    private void showClip(boolean flag) {
        imagePb.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
