/*
 * Holds the lists behind a ranking view: the areas, the project ranking and the consultant
 * ranking. Each stays null until its setter is called.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.util.List;

/**
 * 区域排行榜
 */
public class RankingInfo implements Serializable{

    private List<Area> areaList;

    /**
     * Can be ordered with ProRankingComparator, and the consultant list below with
     * ConsultantRankingComparator.
     */
    private List<ProRanking> projectRanking;//项目排行榜

    private List<ConsultantRanking> consultantRanking;//咨询师排行榜

    public List<Area> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Area> areaList) {
        this.areaList = areaList;
    }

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
