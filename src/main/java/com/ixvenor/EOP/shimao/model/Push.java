/*
 * Plain data holder for a push message: message id, source id and source type, all strings with no
 * checks or defaults.
 */
package com.ixvenor.EOP.shimao.model;

/**
 * 打开页面的推送消息
 */
public class Push {

    private String MsgId;
    private String SourceId;
    private String SourceType;

    public String getMsgId() {
        return MsgId;
    }

    public void setMsgId(String msgId) {
        MsgId = msgId;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }
}
