/*
 * Stand-in for the host enterprise app's Application (the program that loads the report module):
 * it does the host's part for the report, which is to initialise it, and sets up what the
 * enterprise app's own screens use: its settings, the saved login and the image loader.
 */
package com.ixvenor.EOP.application;

import android.app.Application;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.common.helper.CommonHelper;
import com.briroza.platform.framework.helper.MFSPHelper;
import com.ixvenor.EOP.utils.imgutil.ImageloaderHelper;
import com.lorderel.shimao.SmApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EOPApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new SmApplication().onCreate(this);
        MFSPHelper.init(this);
        CommConstants.loginConfig = new CommonHelper(this).getLoginConfig();
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.destroy();
        }
        imageLoader.init(ImageloaderHelper.getDefualtILConfig(this));
    }
}
