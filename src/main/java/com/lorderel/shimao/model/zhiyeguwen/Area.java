/*
 * Holds one entry of the area filter list, with a code and a name.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;

/**
 * 区域：编号和名称（区域筛选列表的一项）
 */
public class Area implements Serializable {

    private String areaCode;//区域编号
    private String areaName;//区域名称

    /**
     * The empty constructor leaves both fields null. The two-argument constructor sets both at
     * once, so the code and name of an entry cannot be set apart from each other.
     */
    public Area() {
    }

    public Area(String areaCode, String areaName) {
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
