/*
 * Is not itself an Application; a host Application has to call onCreate(application). That call
 * initialises the utility library, sets the default look and behaviour of the vertical and
 * horizontal smart refresh layouts, and then stores the application in mInstance. The logged-in
 * user lives in the static userinfo field, so every instance shares it, and
 * getUserinfo/setUserinfo only wrap that static field.
 */
package com.lorderel.shimao;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.lorderel.shimao.model.LoginBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;

public class SmApplication {

    public void onCreate(Application application) {

        // The utility library is given the application context before anything else uses it.
        Utils.init(application);

        // This initializer applies to each vertical refresh layout as it is created; settings made
        // on a layout itself can still override it.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.green_1, android.R.color.black); //全局设置主题颜色
            }
        });

        // Horizontal refresh layouts get automatic load-more turned off, plus their own pair of
        // theme colours.
        SmartRefreshHorizontal.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                layout.setEnableAutoLoadMore(false);
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.white, R.color.text_black3_color);//全局设置主题颜色
            }
        });

        // Horizontal layouts use a MaterialHeader and move their content along with the header
        // while it is pulled.
        SmartRefreshHorizontal.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableHeaderTranslationContent(true);
                return new MaterialHeader(context);
            }
        });
        // The footer reuses a MaterialHeader wrapped as a footer, so load-more shows the same
        // indicator style as refresh.
        SmartRefreshHorizontal.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setEnableFooterTranslationContent(true);
                return new RefreshFooterWrapper(new MaterialHeader(context));
            }
        });

        // mInstance is assigned last, so getInstance returns null until onCreate has run to the
        // end.
        mInstance = application;
    }

    /**
     * This is shared process-wide; SdkInit.login sets it after a successful login.
     */
    public static LoginBean userinfo = null;

    public LoginBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(LoginBean loginBean) {
        SmApplication.userinfo = loginBean;
    }

    public static Application mInstance = null;

    public static synchronized Application getInstance() {
        return mInstance;
    }
}
