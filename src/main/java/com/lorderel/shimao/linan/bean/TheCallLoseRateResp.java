package com.lorderel.shimao.linan.bean;

import java.util.List;

/**
 * The edit rate or the lose rate of calls: of all areas (rate) and per area (data, rows like
 * those of the connect rate).
 */
public class TheCallLoseRateResp {
    private String rate;
    private List<TheCallConnectRateResp.DataBean> data;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public List<TheCallConnectRateResp.DataBean> getData() {
        return data;
    }

    public void setData(List<TheCallConnectRateResp.DataBean> data) {
        this.data = data;
    }
}
