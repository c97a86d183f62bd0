/*
 * Base Activity that creates one ProgressDialogUtil per instance in onCreate, so subclasses can
 * use progressDialogUtil once super.onCreate has run.
 */
package com.ixvenor.EOP.base;

import android.app.Activity;
import android.os.Bundle;

import com.ixvenor.EOP.utils.ProgressDialogUtil;

/**
 * 工作台页面的基类：提供加载框
 */
public class BaseActivity extends Activity {
    protected ProgressDialogUtil progressDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialogUtil = new ProgressDialogUtil(this);
    }
}
