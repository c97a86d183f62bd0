package com.lorderel.shimao.linan.bean;

/**
 * One project's call rate: its calls, the calls that failed (not connected, not edited or lost)
 * and the rate text.
 */
public class TheCallDetailResp {
    private String name;
    private int calls;
    private int fail;
    private String rate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCalls() {
        return calls;
    }

    public void setCalls(int calls) {
        this.calls = calls;
    }

    public int getFail() {
        return fail;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
