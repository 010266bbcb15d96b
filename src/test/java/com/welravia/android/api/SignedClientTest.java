package com.welravia.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.welravia.android.api.request.DemoRequest;
import com.welravia.android.api.response.DemoResponse;

import cn.welravia.testing.StandInTest;

/** The signed API client sends signed requests to the stand-in, which checks them, and parses the answers. */
public class SignedClientTest extends StandInTest {

	/**
	 * Every client in this class talks to the router path of the one shared test server.
	 */
	private static final String URL = SERVER.url() + "/router/rest";

	private static DemoRequest demo() {
		DemoRequest request = new DemoRequest();
		request.setConferenceId(7L);
		request.setAgendDate("2026-12-14");
		return request;
	}

	/**
	 * Only the secret and the sign method vary between tests; key, format and the other arguments
	 * stay the same.
	 */
	private static RestClient client(String secret, String signMethod) {
		return new RestClient(URL, "YOUR_APP_KEY", secret, "json", RuntimeEnvironment.getApplication(), 0, 0, signMethod);
	}

	@Test
	public void signedRequestIsAcceptedAndParsed() throws Exception {
		// Both sign methods must pass against the same server; the method name labels a failing
		// assertion.
		for (String method : new String[] { "md5", "hmac" }) {
			DemoResponse rsp = client("YOUR_APP_SECRET", method).execute(demo());
			assertTrue(method, rsp.isSuccess());
			assertEquals("1", rsp.getReturnCode());
			assertTrue(rsp.getBody().contains("areas"));
		}
	}

	@Test
	public void wrongSecretIsRefusedByTheServer() throws Exception {
		// Only the secret differs from the passing case, so the refusal with code "25" follows
		// from the signature alone.
		DemoResponse rsp = client("not-the-secret", "hmac").execute(demo());
		assertFalse(rsp.isSuccess());
		assertEquals("25", rsp.getErrorCode());
	}

	@Test
	public void missingParameterIsARuleErrorWithoutACall() throws Exception {
		// agendDate is left unset; the refusal must name that parameter in its message.
		DemoRequest request = new DemoRequest();
		request.setConferenceId(7L);
		DemoResponse rsp = client("YOUR_APP_SECRET", "md5").execute(request);
		assertFalse(rsp.isSuccess());
		assertEquals("40", rsp.getErrorCode());
		assertTrue(rsp.getMsg().contains("agendDate"));
	}

	@Test
	public void serverErrorReachesTheCallerAsApiException() {
		// check() does nothing, so the request passes the local checks and the unknown method
		// "no/such" goes to the server.
		FFCSRequest<DemoResponse> unknown = new FFCSRequest<DemoResponse>() {
			public void check() {
			}

			public String getApiMethodName() {
				return "no/such";
			}

			public Class<DemoResponse> getResponseClass() {
				return DemoResponse.class;
			}

			public Map<String, String> getTextParams() {
				return demo().getTextParams();
			}

			public Long getTimestamp() {
				return null;
			}

			public void setTimestamp(Long timestamp) {
			}
		};
		// fail throws AssertionError, which the catch below does not take, so a call that returns
		// normally still fails the test.
		try {
			client("YOUR_APP_SECRET", "md5").execute(unknown);
			fail("no exception");
		} catch (ApiException expected) {
		}
	}
}
