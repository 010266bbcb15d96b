/*
 * Uploads the file at the path given to the constructor to the URL passed as the first task
 * parameter. A non-empty server reply gives status "0" with the reply stored as the result;
 * anything else gives status "-1" and a failure message.
 */
package cn.welravia.wisdom.task;

import cn.welravia.base.BaseTask;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.StringUtil;

public class ImageUpLoadTask extends BaseTask<String, Void, Void> {
	private String filePath = "";

	public ImageUpLoadTask(HttpCallBack<BaseResp> iCall, String filePath) {
		super(iCall);
		this.filePath=filePath;
	}

	@Override
	protected BaseResp doInBackground(String... params) {
		BaseResp resp = new BaseResp();
		HttpRequest httpRequest=new HttpRequest(BaseResp.class);
		String result =httpRequest.uploadFile(params[0],filePath);
		// Only the reply text decides the outcome: any non-empty string counts as success.
		if(!StringUtil.isEmpty(result)){
			resp.setStatus("0");
			resp.setResult(result);
		}else{
			resp.setStatus("-1");
			resp.setDesc("上传文件失败！");
		}
		return resp;
	}

}
