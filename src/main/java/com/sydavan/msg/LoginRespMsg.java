/*
 * A generic response envelope that Gson fills from the server's JSON: a status code, a message and
 * a payload of type T. OrderListFragment reads data only when code is 0, and shows msg otherwise.
 */
package com.sydavan.msg;

import java.io.Serializable;

/**
 * 接口统一返回 code为0成功，否则提示msg
 */
public class LoginRespMsg<T> implements Serializable {
    private static final long serialVersionUID = -6071169206841186804L;
    private int code;    //0成功
    private String msg;    //提示信息
    private T data;    //数据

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
