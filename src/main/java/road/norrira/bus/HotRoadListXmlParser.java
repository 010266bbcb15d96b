/*
 * Collects route entries from an XML reply rooted at data, along with its state and errorcode
 * texts, through android.sax listeners. doInBackground builds a handler with the three-argument
 * newHandler, runs the inherited parse, and returns {state, errorcode, HotRoadListInfo[]}. The
 * routeid and memo listeners fill one shared HotRoadListInfo. The end of each info element under
 * parambuf adds a clone of it to the list.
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

public class HotRoadListXmlParser extends BaseParser {

	public HotRoadListXmlParser(InputStream is) {
		super(is);
	}

	/**
	 * Exceptions from parsing are printed, not rethrown. A broken document therefore yields the
	 * entries seen before the error, and empty strings where state or errorcode never closed.
	 */
	public Object[] doInBackground() {

		final List<HotRoadListInfo> infolist = new ArrayList<HotRoadListInfo>();
		final StringBuffer currentState = new StringBuffer();
		final StringBuffer currentErrorcode = new StringBuffer();

		try {
			parse(newHandler(infolist, currentState, currentErrorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		HotRoadListInfo[] infos = new HotRoadListInfo[infolist.size()];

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

		// Reused across all info elements without a reset, so a missing routeid or memo inherits
		// the value from the previous entry.
		final HotRoadListInfo infoInfo = new HotRoadListInfo();
		info.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {

				try {

					// Cloning here keeps each list entry independent of the next info element's
					// writes to infoInfo.
					list.add((HotRoadListInfo) infoInfo.clone());

				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}

		});

		info.getChild("routeid").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setRouteId(body);
					}
				});

		info.getChild("memo").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setMemo(body);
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
