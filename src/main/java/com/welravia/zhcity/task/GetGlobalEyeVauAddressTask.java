/*
 * Requests a VAU address for one id through the SOAP operator and wraps it in a one-element
 * Response. Both the address and the Response are exposed through getters.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.net.ws.GlobalEyeConstants;
import com.welravia.zhcity.net.ws.GlobalEyeDataSoapOperator;
import com.welravia.zhcity.net.ws.Response;
import com.welravia.zhcity.net.ws.VauAddress;

public class GetGlobalEyeVauAddressTask extends CommonAsyncTask{
	private GlobalEyeDataSoapOperator globalEyeDataSoapOperator;
	private Response<VauAddress> response;
	private VauAddress vauAddress;
	public GetGlobalEyeVauAddressTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
		globalEyeDataSoapOperator = new GlobalEyeDataSoapOperator();
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// params[0] is the id String; the other two arguments are fixed at
		// GlobalEyeConstants.DEAULT_CUIP and 2.
		vauAddress = globalEyeDataSoapOperator.reqVauAdd((String)params[0], GlobalEyeConstants.DEAULT_CUIP, 2);
		// This local shadows the response field; the setResponse call is what stores it on the
		// task.
		Response<VauAddress> response = new Response<VauAddress>();
		response.getEntities().add(vauAddress);
		setResponse(response);
		// SUCCESS whenever reqVauAdd returns; an exception from it is not caught here, so FAIL is
		// never reported.
		return AsyncUpdate.SUCCESS;
	}
	public Response<VauAddress> getResponse() {
		return response;
	}
	public void setResponse(Response<VauAddress> response) {
		this.response = response;
	}
	public VauAddress getVauAddress() {
		return vauAddress;
	}
	public void setVauAddress(VauAddress vauAddress) {
		this.vauAddress = vauAddress;
	}
}
