package road.norrira.cq.ui.menu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import road.norrira.RoadTest;
import road.norrira.cq.ui.Main;

public class DirectionTest extends RoadTest {

	/** The user guide's nine links, each opening its page. */
	@Test
	@SuppressWarnings("unchecked")
	public void guidePages() throws Exception {
		Main main = startPaid();
		grid(main).performItemClick(null, 6, 0);
		Direction guide = next(main, Direction.class);
		// The order matches links d_2 to d_10. Reordering either side breaks the pairing.
		Class<?>[] pages = { AllRoads_d.class, Myroad_d.class, OftenLook_d.class, Landscape_d.class, Park_d.class,
				Search_d.class, Opinion_d.class, Friend_d.class, Operation_d.class };
		for (int i = 0; i < pages.length; i++) {
			TextView link = (TextView) guide.findViewById(id("d_" + (i + 2)));
			link.performClick();
			Activity page = next(guide, (Class<Activity>) pages[i]);
			// The page's first view under the content root is its opening TextView.
			ViewGroup content = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
			String text = ((TextView) content.getChildAt(0)).getText().toString();
			// A link reads "N. feature". With the number stripped, the page text must start with
			// the feature and a full-width colon.
			String feature = link.getText().toString().replaceAll("^\\d+\\. ", "");
			assertTrue(text, text.startsWith(feature + "："));
		}
	}
}
