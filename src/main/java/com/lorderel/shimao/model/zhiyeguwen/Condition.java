/*
 * A filter option as a pair of strings. Nothing here links a key to its value, so the two must be
 * set together.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;

/**
 * 筛选条件：key 为提交的编号，value 为显示的名称
 */
public class Condition implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
