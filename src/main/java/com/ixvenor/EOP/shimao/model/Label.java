/*
 * Plain data holder for a label or group option with an id, a text and a selection flag, all kept
 * as strings with no checks.
 */
package com.ixvenor.EOP.shimao.model;

/**
 * 标签（或小组）选项；isSelect为"0"表示已选，"1"表示未选
 */
public class Label {

    private String id;
    private String label;
    private String isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
