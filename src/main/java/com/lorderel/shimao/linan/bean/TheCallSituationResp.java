package com.lorderel.shimao.linan.bean;

/**
 * Calls of one area or project: incoming calls, calls turned into visits (fail), deals after
 * a call (success), the call-to-visit rate (sucRate) and the call-to-deal rate (rate) as texts.
 */
public class TheCallSituationResp {
    private String name;
    private int calls;
    private int fail;
    private int success;
    private String sucRate;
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

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getSucRate() {
        return sucRate;
    }

    public void setSucRate(String sucRate) {
        this.sucRate = sucRate;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
