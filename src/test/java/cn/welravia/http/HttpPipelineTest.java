package cn.welravia.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.testing.StandInTest;

/** A request through BaseTask and HttpRequest reaches the stand-in and comes back to the callback as a BaseResp. */
public class HttpPipelineTest extends StandInTest {

	private BaseResp answer;

	private void run(final String url, final String... params) throws Exception {
		// Cleared so that waitFor sees this run's callback and not the previous one's, since one
		// test calls run twice.
		answer = null;
		new BaseTask<Void, Void, BaseResp>(new HttpCallBack<BaseResp>() {
			public void call(BaseResp resp) {
				answer = resp;
			}
		}) {
			@Override
			protected BaseResp doInBackground(Void... v) {
				HttpRequest<BaseResp> request = new HttpRequest<BaseResp>(BaseResp.class);
				// The params come in name/value pairs. An odd count throws at params[i + 1].
				for (int i = 0; i < params.length; i += 2) {
					request.addParameter(params[i], params[i + 1]);
				}
				try {
					return request.execute(url);
				} finally {
					request.release();
				}
			}
		}.execute();
		waitFor(() -> answer != null);
	}

	@Test
	public void answerComesBackParsed() throws Exception {
		run(Constants.UrlConfig.URL_LOCATION, "lat", "29.56", "lng", "106.55", "city_name", "重庆市");
		assertTrue(answer.isSuccess());
		JSONObject body = new JSONObject(answer.getHttpResult());
		assertEquals("0", body.getString("status"));
		assertEquals("500100", body.getString("city_code"));
	}

	@Test
	public void failedStatusAndUnreachableServerAreFailures() throws Exception {
		// A service type the server answers with a failed status. It must come back as status
		// "-1", the same as a connection failure.
		run(Constants.UrlConfig.GET_SERVER_ROOT_URL() + "exter.shtml?serviceType=9999");
		assertFalse(answer.isSuccess());
		assertEquals("-1", answer.getStatus());

		// Nothing listens on port 1 of the loopback address, so the connection itself fails.
		run("http://127.0.0.1:1/icity/exter.shtml?serviceType=1001");
		assertFalse(answer.isSuccess());
		assertEquals("-1", answer.getStatus());
	}
}
