/*
 * Holds per-team counts along with derived rates and maxima that drive sorting. Call dealRate and
 * dealTeamMaxNum after the counts are set and before sorting with SaleTeamSummaryRate or
 * SaleTeamSummaryQty. Those comparators read maxRate and maxNum, which otherwise stay 0.
 */
package com.ixvenor.EOP.report.shimao.model.dianzikaipan;

import java.io.Serializable;
import java.math.BigDecimal;

public class SaleTeamSummary implements Serializable {
	
	private String projectName;
	
	private String saleTeam;
	
	private int buildOffNum;
	
	private int buildOffRate;
	
	private int signInNum;
	
	private int signInRate;
	
	private int saleQty;
	
	private int maxNum;//最大值（3个值取最大）
	
	private int maxRate;//最大比率（2个比率取最大）
	
	public int getMaxRate() {
		return maxRate;
	}

	public void setMaxRate(int maxRate) {
		this.maxRate = maxRate;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public void dealRate(){
		// Each ratio is rounded half-up to two decimals, multiplied by 100 and truncated. For
		// example, saleQty 7 and buildOffNum 9 give 0.78, then 78. A zero buildOffNum or signInNum
		// makes divide throw ArithmeticException.
		buildOffRate = new BigDecimal(saleQty).divide(new BigDecimal(buildOffNum),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
		signInRate = new BigDecimal(saleQty).divide(new BigDecimal(signInNum),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
		// On a tie signInRate is kept, which equals buildOffRate anyway.
		maxRate= buildOffRate>signInRate?buildOffRate:signInRate;
	}
	
	public void dealTeamMaxNum(){
		// Takes the largest of the three counts; for example, 5, 8 and 3 give 8.
		maxNum = buildOffNum;
		if(signInNum > maxNum){
			maxNum = signInNum;
		}
		if(saleQty > maxNum){
			maxNum = saleQty;
		}
	}

	public int getBuildOffRate() {
		return buildOffRate;
	}

	public void setBuildOffRate(int buildOffRate) {
		this.buildOffRate = buildOffRate;
	}

	public int getSignInRate() {
		return signInRate;
	}

	public void setSignInRate(int signInRate) {
		this.signInRate = signInRate;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getSaleTeam() {
		return saleTeam;
	}

	public void setSaleTeam(String saleTeam) {
		this.saleTeam = saleTeam;
	}

	public int getBuildOffNum() {
		return buildOffNum;
	}

	public void setBuildOffNum(int buildOffNum) {
		this.buildOffNum = buildOffNum;
	}

	public int getSignInNum() {
		return signInNum;
	}

	public void setSignInNum(int signInNum) {
		this.signInNum = signInNum;
	}

	public int getSaleQty() {
		return saleQty;
	}

	public void setSaleQty(int saleQty) {
		this.saleQty = saleQty;
	}

}
