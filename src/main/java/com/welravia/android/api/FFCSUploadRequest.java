/*
 * A request that also carries named file items for upload.
 */
package com.welravia.android.api;

import java.util.Map;

/**
 * 上传类API请求接口
 * 
 */
public interface FFCSUploadRequest<T extends FFCSResponse> extends FFCSRequest<T> {
    Map<String, FileItem> getFileParams();
}
