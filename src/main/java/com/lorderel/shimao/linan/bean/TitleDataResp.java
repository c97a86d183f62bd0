package com.lorderel.shimao.linan.bean;

/**
 * Head figures of a linan screen: a count (calls, reports or visits) and up to two rate texts.
 */
public class TitleDataResp {
    private int calls;
    private String rate1;
    private String rate2;

    public int getCalls() {
        return calls;
    }

    public void setCalls(int calls) {
        this.calls = calls;
    }

    public String getRate1() {
        return rate1;
    }

    public void setRate1(String rate1) {
        this.rate1 = rate1;
    }

    public String getRate2() {
        return rate2;
    }

    public void setRate2(String rate2) {
        this.rate2 = rate2;
    }
}
