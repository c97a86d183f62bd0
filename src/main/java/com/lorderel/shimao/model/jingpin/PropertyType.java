/*
 * Pairs a property type's code with its display name. Both are plain strings that stay null until
 * set.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;

/**
 * 物业类型
 */
public class PropertyType implements Serializable {

	/**物业类型编码*/
	private String typeCode;

	/**物业类型名称*/
	private String typeName;

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
