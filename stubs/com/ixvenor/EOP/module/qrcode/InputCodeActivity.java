/* Stand-in for the host enterprise app's screen for the company code (the host program). */
package com.ixvenor.EOP.module.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class InputCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("请输入企业码");
        setContentView(text);
    }
}
