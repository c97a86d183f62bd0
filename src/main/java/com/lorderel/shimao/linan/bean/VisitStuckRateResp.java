package com.lorderel.shimao.linan.bean;

import java.util.List;

/**
 * The visit-to-deal rate of all areas (rate) and per area (data: area name as key, rate text as
 * value).
 */
public class VisitStuckRateResp {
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

    /** One area (key) and its rate text (value). */
    public static class DataBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
