/*
 * Stand-in for the enterprise framework's SkinManager (com.briroza.platform, outside code): the app's
 * skin is the one saved as "skinType"; the built-in "default" skin needs no download, and this
 * stand-in offers no other skin to download.
 */
package com.briroza.platform.framework.manager;

import android.content.Context;

import com.briroza.platform.framework.helper.MFSPHelper;

public class SkinManager {

    public interface Callback {
        /** No skin is chosen yet. */
        void onError();

        void onDownloadError();

        void onUpzipError();

        /** The skin is ready. */
        void toLoadSkin();
    }

    public static void loadSkin(Context context, Callback callback) {
        String skin = MFSPHelper.getString("skinType");
        if (skin.isEmpty()) {
            callback.onError();
        } else if ("default".equals(skin)) {
            callback.toLoadSkin();
        } else {
            callback.onDownloadError();
        }
    }
}
