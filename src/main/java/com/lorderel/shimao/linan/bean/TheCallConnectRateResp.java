package com.lorderel.shimao.linan.bean;

import java.util.List;

/**
 * A call rate of all areas (rate) and per area (data): calls, failed calls and the rate text.
 */
public class TheCallConnectRateResp {
    private String rate;
    private List<DataBean> data;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One area: its calls, the calls that failed and the rate text, as one project's are. */
    public static class DataBean extends TheCallDetailResp {
    }
}
