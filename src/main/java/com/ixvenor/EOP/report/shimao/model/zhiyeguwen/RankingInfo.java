/*
 * Groups the ranking data: an area list, project ranking rows and consultant ranking rows, each
 * kept as the caller provides it, with no sorting here.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.util.List;

/**
 * 排行信息
 */
public class RankingInfo implements Serializable {
    /**
     * 大区
     */
    private List<Area> areaList;
    /**
     * 项目排行
     */
    private List<ProRanking> projectRanking;
    /**
     * 置业顾问排行
     */
    private List<ConsultantRanking> consultantRanking;

    public List<Area> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Area> areaList) {
        this.areaList = areaList;
    }

    /**
     * This list can be ordered with ProRankingComparator and the consultant list with
     * ConsultantRankingComparator, both of which sort ascending.
     */
    public List<ProRanking> getProjectRanking() {
        return projectRanking;
    }

    public void setProjectRanking(List<ProRanking> projectRanking) {
        this.projectRanking = projectRanking;
    }

    public List<ConsultantRanking> getConsultantRanking() {
        return consultantRanking;
    }

    public void setConsultantRanking(List<ConsultantRanking> consultantRanking) {
        this.consultantRanking = consultantRanking;
    }
}
