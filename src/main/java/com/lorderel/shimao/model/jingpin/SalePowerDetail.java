/*
 * Carries the two lists behind the sales-power detail: the competitors' prices and amounts as
 * CompetInfo rows, and score entries as CompetScore rows. Each list is set separately, and either
 * may be null.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;
import java.util.List;

/**
 * 销售力详情: 竞品量价信息及竞品加分值
 */
public class SalePowerDetail implements Serializable {

	/**竞品量价信息集合*/
	private List<CompetInfo> competInfoList;

	/**竞品加分值集合*/
	private List<CompetScore> competScoreList;

	public List<CompetInfo> getCompetInfoList() {
		return competInfoList;
	}

	public void setCompetInfoList(List<CompetInfo> competInfoList) {
		this.competInfoList = competInfoList;
	}

	public List<CompetScore> getCompetScoreList() {
		return competScoreList;
	}

	public void setCompetScoreList(List<CompetScore> competScoreList) {
		this.competScoreList = competScoreList;
	}

}
