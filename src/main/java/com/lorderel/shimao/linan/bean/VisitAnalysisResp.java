package com.lorderel.shimao.linan.bean;

/**
 * Visits of one kind: the number of visits (calls), the deals among them and the deal rate text.
 */
public class VisitAnalysisResp {
    private String name;
    private int calls;
    private int success;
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

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
