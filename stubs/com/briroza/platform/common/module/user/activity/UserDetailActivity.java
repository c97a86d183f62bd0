/*
 * Stand-in for the enterprise framework's UserDetailActivity (com.briroza.platform, outside code): shows
 * the person given as the extra "userInfo".
 */
package com.briroza.platform.common.module.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroza.platform.common.module.user.entities.UserInfo;

public class UserDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfo user = (UserInfo) getIntent().getSerializableExtra("userInfo");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        if (user != null) {
            line(layout, user.getEmpName());
            line(layout, "工号：" + user.getEmpId());
            line(layout, "部门：" + user.getOrgName());
            line(layout, "手机：" + user.getMobile());
            line(layout, "邮箱：" + user.getEmail());
        }
        setContentView(layout);
    }

    private void line(LinearLayout layout, String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setPadding(0, 8, 0, 8);
        layout.addView(tv);
    }
}
