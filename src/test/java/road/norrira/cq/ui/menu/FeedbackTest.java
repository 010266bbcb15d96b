package road.norrira.cq.ui.menu;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import road.norrira.RoadTest;
import road.norrira.cq.ui.Main;

public class FeedbackTest extends RoadTest {

	/** Feedback sent; the prompt text and an empty text are refused. */
	@Test
	public void feedback() throws Exception {
		Main main = startPaid();
		grid(main).performItemClick(null, 7, 0);
		Feedback feedback = next(main, Feedback.class);
		EditText text = (EditText) feedback.findViewById(id("addrname"));
		// The prompt is still in the field, and it is refused like empty text.
		feedback.findViewById(id("Button_search")).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		// A click clears the prompt, leaving an empty field that is refused as well.
		text.performClick();
		assertEquals("", text.getText().toString());
		// The toast is reset, so the second refusal is seen fresh and not left over from the
		// first.
		ShadowToast.reset();
		feedback.findViewById(id("Button_search")).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

		int before = road().feedback().size();
		text.setText("观音桥路口摄像头画面不清晰");
		feedback.findViewById(id("Button_search")).performClick();
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("观音桥路口摄像头画面不清晰", road().feedback().get(before).get("content"));
		assertEquals(SUBSCRIBER, road().feedback().get(before).get("imsi"));
		// After a successful send, the field goes back to the prompt.
		assertEquals("请在此输入您宝贵的意见", text.getText().toString());
	}
}
