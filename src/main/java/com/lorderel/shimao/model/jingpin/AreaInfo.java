/*
 * Groups the projects of one area for the volume-price analysis. The CompetProduct list is held as
 * set and stays null until setCompetProList is called.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;
import java.util.List;

/**
 * 量价分析-区域及其竞品项目
 */
public class AreaInfo implements Serializable {

	/**区域名称*/
	private String areaName;

	/**区域下的项目集合*/
	private List<CompetProduct> competProList;

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public List<CompetProduct> getCompetProList() {
		return competProList;
	}

	public void setCompetProList(List<CompetProduct> competProList) {
		this.competProList = competProList;
	}

}
