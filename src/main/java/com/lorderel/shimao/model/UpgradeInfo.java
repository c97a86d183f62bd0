package com.lorderel.shimao.model;

import java.io.Serializable;

/** The newest version of the app that the server offers, and where to download it. */
public class UpgradeInfo implements Serializable {
    private String appVersion;
    private String downloadUrl;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
