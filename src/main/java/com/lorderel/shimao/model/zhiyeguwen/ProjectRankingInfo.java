/*
 * Bundles the lists that make up one project's report: performance, workload,
 * subscribed-but-unsigned, and formal and temporary receivables. It only stores the lists handed
 * to it, and each stays null until set.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.util.List;

public class ProjectRankingInfo implements Serializable{
    private List<Achievement> achievementList;//业绩统计

    private List<Workload> workloadList;//工作量统计

    /**
     * SubsUnSign and ReceivableInfo implement Comparable on amount, so this list and the two
     * receivable lists can be sorted directly, while Achievement and Workload define no such
     * order.
     */
    private List<SubsUnSign> subsUnSignList;//认购未签统计

    private List<ReceivableInfo> recFormal;//应收账款(正式)

    /**
     * Shares the ReceivableInfo type with recFormal, so both lists sort by the same amount rule.
     */
    private List<ReceivableInfo> recTemp;//应收账款(临时)

    public List<Achievement> getAchievementList() {
        return achievementList;
    }

    public void setAchievementList(List<Achievement> achievementList) {
        this.achievementList = achievementList;
    }

    public List<Workload> getWorkloadList() {
        return workloadList;
    }

    public void setWorkloadList(List<Workload> workloadList) {
        this.workloadList = workloadList;
    }

    public List<SubsUnSign> getSubsUnSignList() {
        return subsUnSignList;
    }

    public void setSubsUnSignList(List<SubsUnSign> subsUnSignList) {
        this.subsUnSignList = subsUnSignList;
    }

    public List<ReceivableInfo> getRecFormal() {
        return recFormal;
    }

    public void setRecFormal(List<ReceivableInfo> recFormal) {
        this.recFormal = recFormal;
    }

    public List<ReceivableInfo> getRecTemp() {
        return recTemp;
    }

    public void setRecTemp(List<ReceivableInfo> recTemp) {
        this.recTemp = recTemp;
    }
}
