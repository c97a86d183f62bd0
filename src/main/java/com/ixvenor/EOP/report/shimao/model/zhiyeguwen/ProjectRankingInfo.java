/*
 * Bundles a project's detail tables: per-consultant achievement and workload rows,
 * subscribed-but-unsigned rows, and two receivable lists for formal and provisional collections.
 * Lists stay null until set, and nothing here sorts or filters them.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.util.List;

/**
 * 项目排行信息
 */
public class ProjectRankingInfo implements Serializable {
    /**
     * 项目业绩
     */
    private List<Achievement> achievementList;
    /**
     * 项目销售工作量
     */
    private List<Workload> workloadList;
    /**
     * 超3日未认转签
     */
    private List<SubsUnSign> subsUnSignList;
    /**
     * 正式回款
     */
    private List<ReceivableInfo> recFormal;
    /**
     * 暂定回款
     */
    private List<ReceivableInfo> recTemp;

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

    /**
     * Sorting this list uses the SubsUnSign amounts, which must be set on every row beforehand.
     */
    public List<SubsUnSign> getSubsUnSignList() {
        return subsUnSignList;
    }

    public void setSubsUnSignList(List<SubsUnSign> subsUnSignList) {
        this.subsUnSignList = subsUnSignList;
    }

    /**
     * Both receivable lists hold ReceivableInfo, whose compareTo reads amount, so sorting either
     * list needs dealAmount or setAmount on each row first, or it throws NullPointerException.
     */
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
