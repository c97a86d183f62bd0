/*
 * Static helpers for activities. The first looks up a user in the local user store by account id,
 * then either opens the user detail screen with that record or shows a toast when no record
 * exists. The second reports whether a context is an activity that is not finishing.
 */
package com.ixvenor.EOP.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.briroza.platform.common.module.user.activity.UserDetailActivity;
import com.briroza.platform.common.module.user.db.UserDao;
import com.briroza.platform.common.module.user.entities.UserInfo;
import com.briroza.platform.framework.utils.LogUtils;
import com.briroza.platform.framework.utils.ToastUtils;
import com.ixvenor.EOP.Test.R;

public class InvokeMethodUtil {


    private static final String TAG = InvokeMethodUtil.class.getCanonicalName();


    /**
     * 打开用户详细信息页面
     *
     * @param sdwAccount
     * @param closePageName
     */
    public static void toWhoDetailInfoPage(Activity context, String sdwAccount, final String closePageName) {
        // The record is read from UserDao before anything starts. A null result stops here with a
        // toast, so the detail screen is never opened without a record.
        UserDao userDao = UserDao.getInstance(context);
        final UserInfo userInfo = userDao.getUserInfoById(sdwAccount);

        if (userInfo == null) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.toast_msg_not_findUser_str));
            return;
        }
        Bundle bundle = new Bundle();
        // The whole UserInfo object goes into the intent as a serializable extra under the key
        // "userInfo".
        bundle.putSerializable("userInfo", userInfo);
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    /**
     * 检查activity是否有效
     *
     * @param context
     * @return true 仍然活着， false已经死亡
     */
    public static boolean isValidContext(Context context) {
        // Any context that is not an Activity gives false, and so does null, since instanceof
        // fails on null. For an Activity, an exception thrown during the check is printed and
        // counts as invalid.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                if (activity.isFinishing()) {
                    LogUtils.i(TAG, "Activity is invalid. isFinishing-->" + activity.isFinishing());
                    return false;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (context instanceof FragmentActivity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                LogUtils.i(TAG, "FragmentActivity is invalid. isFinishing-->" + activity.isFinishing());
                return false;
            }
            return true;
        }
        return false;
    }
}
