/*
 * Describes one API call: its method name, text parameters, response type and optional timestamp.
 * check() is run before sending, and an ApiRuleException there is reported as an error response.
 */
package com.welravia.android.api;

import java.util.Map;

/**
 * API请求接口
 */
public interface FFCSRequest<T extends FFCSResponse> {

    /**
     * 获取API名称
     * 
     * @return API名称
     */
    public String getApiMethodName();

    /**
     * 获取文本请求参数
     * 
     * @return 文本请求参数
     */
    public Map<String, String> getTextParams();

    /**
     * 获取响应参数类型
     * 
     * @return 响应参数类型
     */
    public Class<T> getResponseClass();

    public void check() throws ApiRuleException;

    public void setTimestamp(Long timestamp);

    public Long getTimestamp();
}
