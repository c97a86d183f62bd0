/*
 * Holds one scoring item, with a name and its points as an int.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;

/**
 * 竞品加分情况: 一个加分项的名称及分值
 */
public class ScoreInfo implements Serializable {

	/**加分项名称*/
	private String name;

	/**加分值*/
	private int value;

	/**
	 * This constructor leaves name null and value 0, so such an item adds no points until setValue
	 * is called.
	 */
	public ScoreInfo() {
	}

	public ScoreInfo(String name, int value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
