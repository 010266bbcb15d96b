package cn.welravia.http;

import java.io.Serializable;

/**
 * 接口返回基类，status 为 "0" 表示成功，"-1" 表示失败。
 */
public class BaseResp implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String status;
	
	private String desc;
	
	/**
	 * 服务器返回的原始内容
	 */
	private String httpResult;
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String getHttpResult() {
		return httpResult;
	}
	
	public void setHttpResult(String httpResult) {
		this.httpResult = httpResult;
	}
	
	/**
	 * 同 setHttpResult
	 */
	public void setResult(String result) {
		this.httpResult = result;
	}
	
	public boolean isSuccess() {
		return "0".equals(status);
	}
}
