package com.lorderel.shimao.net;

/**
 * The envelope of every answer of the report server: a response code, a message and the payload.
 * Code {@link #SUCCESS} carries the payload in {@code object}; any other code is an error whose
 * message is shown to the user ("1001": no data for the query). A request that got no answer
 * is reported with code {@link #NO_ANSWER}.
 */
public class XaResult<T> {
    public static final String SUCCESS = "200";
    public static final String NO_ANSWER = "-1";

    private String rspCode;
    private String rspMsg;
    private T object;

    public XaResult() {
    }

    public XaResult(String rspCode, String rspMsg) {
        this.rspCode = rspCode;
        this.rspMsg = rspMsg;
    }

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(rspCode);
    }
}
