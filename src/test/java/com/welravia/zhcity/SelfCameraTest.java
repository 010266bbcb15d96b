package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;

import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.net.ws.GlobalEyeConstants;
import com.welravia.zhcity.net.ws.GlobalEyeDataSoapOperator;
import com.welravia.zhcity.net.ws.UserChannel;
import com.welravia.zhcity.net.ws.VauAddress;
import com.welravia.zhcity.task.GetGlobalEyeVauAddressTask;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.Geye;
import vlc.android.ControlVLC;

/**
 * A camera of the user's own, played through the control centre (SOAP) and the
 * stream-address service, with its pan-tilt control. Nothing in the tree calls it yet, so it runs
 * as its classes set out: sign in, the user's channels, the channel's VAU address, then play.
 */
public class SelfCameraTest extends GeyeTestBase {

	private final GlobalEyeDataSoapOperator cms = new GlobalEyeDataSoapOperator();

	private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

	/** The channel's VAU address, as GetGlobalEyeVauAddressTask asks the control centre for it. */
	private VauAddress vau(String puId) throws Exception {
		GetGlobalEyeVauAddressTask task = new GetGlobalEyeVauAddressTask(null, host, 0);
		task.execute(puId);
		waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		return task.getVauAddress();
	}

	private static GlobalEyeEntity camera(UserChannel channel, VauAddress vau) {
		GlobalEyeEntity camera = new GlobalEyeEntity();
		camera.setUserId(channel.getUserId());
		camera.setPuidAndChannelno(channel.getPuIdAndChannelNo());
		camera.setPuName(channel.getPuName());
		camera.setVauAddress(vau);
		return camera;
	}

	@Test
	public void ownCameraPlaysAndItsControlsReachTheCamera() throws Exception {
		assertEquals(1, cms.reqAuthorization("geye_demo", "demo123", 1));
		assertEquals("我的店铺", cms.reqCategoryTreeInfo("geye_demo").get(0).getCategoryName());
		UserChannel shop = cms.reqUserCategoryTreeChannelInfo("geye_demo", "C1").get(0);
		assertEquals("店铺门口", shop.getPuName());

		VideoHelper.instance.playVideoBySelfGeye(host, camera(shop, vau(shop.getPuIdAndChannelNo())), "geye_demo", 2);
		waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		ControlVLC player = next(host, ControlVLC.class);
		assertEquals("店铺门口", text(player, R.id.geye_name_tv));
		assertEquals("rtsp://127.0.0.1:554/SELF0001-1?StreamingType=2", text(player, R.id.load_tv));

		player.findViewById(R.id.up_ib).performClick();
		waitFor(() -> Geye.ptzMessages().stream().anyMatch(m -> m.startsWith("INFO sip:gebroadcast@x SIP/2.0")
				&& m.contains("PuId-ChannelNo=\"SELF0001-1\" Command=\"UP\"")));
	}

	@Test
	public void refusedSignInOfflineChannelAndAnotherUsersChannel() throws Exception {
		assertEquals(0, cms.reqAuthorization("geye_demo", "wrong", 1));
		assertNull(cms.reqUserChannelInfo("nobody"));
		List<UserChannel> channels = cms.reqUserChannelInfo("geye_demo");
		assertEquals(2, channels.size());
		// the living-room camera is offline: the control centre answers with a fault
		assertNull(vau(channels.get(1).getPuIdAndChannelNo()));

		// a channel that is not the user's gets no stream address
		GlobalEyeEntity other = camera(channels.get(0), vau(channels.get(0).getPuIdAndChannelNo()));
		other.setUserId("U9999");
		VideoHelper.instance.playVideoBySelfGeye(host, other, "geye_demo", 2);
		waitFor(() -> "查询Vau地址错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(host).getNextStartedActivity());

		// a page that is not the service's answer (here a web page of the server) starts no player either
		String pss = GlobalEyeConstants.PSS_ADDRESS;
		GlobalEyeConstants.PSS_ADDRESS = SERVER.url() + "/icity/pages/guide.html";
		try {
			ShadowToast.reset();
			VideoHelper.instance.playVideoBySelfGeye(host, camera(channels.get(0), vau(channels.get(0).getPuIdAndChannelNo())), "geye_demo", 2);
			waitFor(() -> "查询Vau地址错误".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shadowOf(host).getNextStartedActivity());
		} finally {
			GlobalEyeConstants.PSS_ADDRESS = pss;
		}
	}
}
