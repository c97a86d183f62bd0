/*
 * Stand-in for the host enterprise app's Application (the program that loads the report module):
 * it does the host's part for the report, which is to initialise it.
 */
package com.ixvenor.EOP.application;

import android.app.Application;

import com.lorderel.shimao.SmApplication;

public class EOPApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new SmApplication().onCreate(this);
    }
}
