/*
 * Pairs a competing project's code and name with its list of score items. getAllCount reports the
 * sum of those items, computing it once and caching it in allCount.
 */
package com.lorderel.shimao.model.jingpin;

import com.lorderel.shimao.commen.QMUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 竞品加分值
 * 
 */
public class CompetScore  implements Serializable {
	
	/**竞品项目编码*/
	private String competProductCode;
	
	/**竞品项目名称*/
	private String competProductName;
	
	/**加分情况集合*/
	private List<ScoreInfo> soreInfoList;
	
	/**合计加分值*/
	private int allCount=0;
	
	/**
	 * A cached total of 0 counts as not yet computed, so a list that sums to 0 is added up again
	 * on each call. Once the total is nonzero, later changes to the list are ignored: values 3 and
	 * 5 give 8, and it stays 8.
	 */
	public int getAllCount() {
		if(allCount==0){
			if(QMUtil.isNotEmpty(soreInfoList)){
				for(ScoreInfo si:soreInfoList){
					allCount+=si.getValue();
				}
			}else{
				allCount=0;
			}
		}
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public String getCompetProductCode() {
		return competProductCode;
	}

	public void setCompetProductCode(String competProductCode) {
		this.competProductCode = competProductCode;
	}

	public String getCompetProductName() {
		return competProductName;
	}

	public void setCompetProductName(String competProductName) {
		this.competProductName = competProductName;
	}

	public List<ScoreInfo> getSoreInfoList() {
		return soreInfoList;
	}

	public void setSoreInfoList(List<ScoreInfo> soreInfoList) {
		this.soreInfoList = soreInfoList;
	}

	
}
