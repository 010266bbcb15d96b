/*
 * Contract for sending typed requests: two POST variants, one of which carries a session or access
 * token, and a GET variant.
 */
package com.welravia.android.api;

/**
 * 服务客户端接口
 * 
 */
public interface FFCSClient {

    public <T extends FFCSResponse> T execute(FFCSRequest<T> request) throws ApiException;

    public <T extends FFCSResponse> T execute(FFCSRequest<T> request, String accessToken) throws ApiException;
    
    public <T extends FFCSResponse> T executeGet(FFCSRequest<T> request) throws ApiException;
}
