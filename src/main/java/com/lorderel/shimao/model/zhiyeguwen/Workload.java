/*
 * Holds one consultant's daily workload counts: incoming calls, first and repeat visits, phone
 * follow-ups, return visits, information edits and a day total. All counts are ints that start at
 * 0 when unset, and the class only stores them.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;

/**
 * 工作量统计
 */
public class Workload implements Serializable{

    private String constName;//咨询师名
    private int incomming; //上期留市场(来电)
    private int firstVisit; //初访量
    private int reVisit; //复访量
    private int followUp; //电话跟进量
    private int returnVisit; //回访量
    private int modifyInfo; //信息修改量
    /**
     * Stored as given: the class never adds the other counts into it, so changing one count does
     * not change summary, and keeping them consistent is up to whoever fills the row.
     */
    private int summary; //本日合计数量

    public String getConstName() {
        return constName;
    }

    public void setConstName(String constName) {
        this.constName = constName;
    }

    public int getIncomming() {
        return incomming;
    }

    public void setIncomming(int incomming) {
        this.incomming = incomming;
    }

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
