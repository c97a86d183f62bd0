/*
 * Pairs a boxed, nullable tag id with a source type string, each exposed through a getter and
 * setter.
 */
package com.ixvenor.EOP.shimao.model;

public class Tag {

    private Long TagId;
    private  String SourceType;

    public Long getTagId() {
        return TagId;
    }

    public void setTagId(Long tagId) {
        TagId = tagId;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }
}
