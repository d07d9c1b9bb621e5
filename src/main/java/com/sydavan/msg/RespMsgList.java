/*
 * The same envelope as LoginRespMsg, except that data is a List<T>, so a JSON array payload can be
 * read directly. Gson fills the private fields by name, so the names must match the JSON keys.
 */
package com.sydavan.msg;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回（列表数据）
 */
public class RespMsgList<T> implements Serializable {
    private static final long serialVersionUID = -837347303965301067L;
    private int code;    //0成功
    private String msg;    //提示信息
    private List<T> data;    //数据列表

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
