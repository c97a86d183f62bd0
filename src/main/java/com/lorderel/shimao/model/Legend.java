package com.lorderel.shimao.model;

import java.io.Serializable;

/**
 * One legend line under a pie chart: the text shown beside the colour of its slice.
 */
public class Legend implements Serializable {
    private String name;

    public Legend(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
