/*
 * Holds one property type's competitor trend: the type name, one TypeDetail per competitor, and a
 * flag that chooses a table or a chart.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;
import java.util.List;

/**
 * 量价分析-竞品价走势, 一种物业类型的竞品量价
 */
public class CompetProPrice implements Serializable {

	/**物业类型名称*/
	private String typeName;

	/**该类型下各竞品的量价*/
	private List<TypeDetail> typeList;

	/**以表格(true)或图表(false)显示*/
	private boolean isShowTable;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<TypeDetail> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<TypeDetail> typeList) {
		this.typeList = typeList;
	}

	public boolean isShowTable() {
		return isShowTable;
	}

	/**
	 * The setter is named setIsShowTable while the getter is isShowTable(). Because the field is a
	 * primitive boolean, it starts false, so a chart is shown until it is set to true.
	 */
	public void setIsShowTable(boolean isShowTable) {
		this.isShowTable = isShowTable;
	}

}
