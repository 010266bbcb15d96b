/*
 * Parses point entries, each an id and a name, from an XML reply rooted at data, and keeps the
 * reply's state and errorcode text, via android.sax listeners. doInBackground feeds its collectors
 * to the three-argument newHandler, runs the inherited parse, and returns {state, errorcode,
 * LandscapePointInfo[]}. The pid and name listeners fill one shared LandscapePointInfo. The end of
 * each info element under parambuf appends a clone of it.
 */
package road.norrira.bus;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.ContentHandler;

public class LandscapePointXmlParser extends BaseParser {

	public LandscapePointXmlParser(InputStream is) {
		super(is);
	}

	/**
	 * Parse failures are only printed. The returned array holds the points finished before the
	 * failure, and empty strings for state or errorcode that never closed.
	 */
	public Object[] doInBackground() {

		final List<LandscapePointInfo> infolist = new ArrayList<LandscapePointInfo>();
		final StringBuffer currentState = new StringBuffer();
		final StringBuffer currentErrorcode = new StringBuffer();

		try {
			parse(newHandler(infolist, currentState, currentErrorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		LandscapePointInfo[] infos = new LandscapePointInfo[infolist.size()];

		Log.d("addr_list", "size = " + infolist.size() + " state="
				+ currentState.toString() + "|errorcode="
				+ currentErrorcode.toString());

		return new Object[] { currentState.toString(),
				currentErrorcode.toString(), infolist.toArray(infos) };
	}

	@Override
	ContentHandler newHandler(final List list,
			final StringBuffer currentState, final StringBuffer currentErrorcode) {

		RootElement root = new RootElement("data");

		Element state = root.getChild("state");
		state.setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentState.append(body);

			}

		});
		Element errorcode = root.getChild("errorcode");
		errorcode.setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentErrorcode.append(body);

			}

		});

		Element info = root.getChild("parambuf").getChild("info");

		// Shared across all info elements and not reset, so a point missing pid or name inherits
		// the value from the point parsed before it.
		final LandscapePointInfo infoInfo = new LandscapePointInfo();
		info.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {

				try {

					// Adding a clone keeps each stored point separate from the next info element's
					// writes.
					list.add((LandscapePointInfo) infoInfo.clone());

				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}

		});

		info.getChild("pid").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setPid(body);
					}
				});

		info.getChild("name").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setName(body);
					}
				});

		return root.getContentHandler();
	}

	@Override
	ContentHandler newHandler(final List countrylist, final List cltylist,
			final List arealist, final List stlist,
			final StringBuffer currentState, final StringBuffer currentErrorcode) {
		return null;
	}

}
