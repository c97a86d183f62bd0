/*
 * Holds one consultant's activity counts for a period: new receptions, first and repeat
 * appointments, follow-ups, return visits, info edits and daily summaries. All counts are int and
 * read as 0 when unset, so zero and missing look the same.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.io.Serializable;

/**
 * 销售工作量
 */
public class Workload implements Serializable {
    /**
     * 置业顾问
     */
    private String constName;
    /**
     * 新增接待
     */
    private int incomming;
    /**
     * 首访预约
     */
    private int firstVisit;
    /**
     * 再次预约
     */
    private int reVisit;
    /**
     * 跟进
     */
    private int followUp;
    /**
     * 回访
     */
    private int returnVisit;
    /**
     * 修改信息
     */
    private int modifyInfo;
    /**
     * 日小结
     */
    private int summary;

    public String getConstName() {
        return constName;
    }

    public void setConstName(String constName) {
        this.constName = constName;
    }

    /**
     * The accessor names follow the field spelling incomming, so bean-property lookups see the
     * property as incomming, and renaming the field without its accessors would split the two.
     */
    public int getIncomming() {
        return incomming;
    }

    public void setIncomming(int incomming) {
        this.incomming = incomming;
    }

    /**
     * firstVisit and reVisit are separate counters, and nothing here sums them into a total.
     */
    public int getFirstVisit() {
        return firstVisit;
    }

    public void setFirstVisit(int firstVisit) {
        this.firstVisit = firstVisit;
    }

    public int getReVisit() {
        return reVisit;
    }

    public void setReVisit(int reVisit) {
        this.reVisit = reVisit;
    }

    public int getFollowUp() {
        return followUp;
    }

    public void setFollowUp(int followUp) {
        this.followUp = followUp;
    }

    public int getReturnVisit() {
        return returnVisit;
    }

    public void setReturnVisit(int returnVisit) {
        this.returnVisit = returnVisit;
    }

    public int getModifyInfo() {
        return modifyInfo;
    }

    public void setModifyInfo(int modifyInfo) {
        this.modifyInfo = modifyInfo;
    }

    public int getSummary() {
        return summary;
    }

    public void setSummary(int summary) {
        this.summary = summary;
    }
}
