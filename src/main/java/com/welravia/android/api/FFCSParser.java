/*
 * Turns a raw reply string into an instance of the parser's bound response class.
 */
package com.welravia.android.api;

/**
 * 解析结果parser接口
 */
public interface FFCSParser<T extends FFCSResponse> {

    T parse(String rsp) throws ApiException;

    Class<T> getResponseClass() throws ApiException;
}
