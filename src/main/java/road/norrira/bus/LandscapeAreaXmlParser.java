/*
 * Builds a list of area entries, each with an aid and a name, from an XML reply rooted at data,
 * and also captures the reply's state and errorcode text, using android.sax listeners.
 * doInBackground passes its collectors through the three-argument newHandler to the inherited
 * parse and returns {state, errorcode, LandscapeAreaInfo[]}. Child listeners fill one shared
 * LandscapeAreaInfo, and each closing info element stores a clone of it.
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

public class LandscapeAreaXmlParser extends BaseParser {

	public LandscapeAreaXmlParser(InputStream is) {
		super(is);
	}

	/**
	 * Parse errors are printed and ignored. The caller receives the entries read before the error,
	 * and empty strings for state or errorcode when they were not reached.
	 */
	public Object[] doInBackground() {

		final List<LandscapeAreaInfo> infolist = new ArrayList<LandscapeAreaInfo>();
		final StringBuffer currentState = new StringBuffer();
		final StringBuffer currentErrorcode = new StringBuffer();

		try {
			parse(newHandler(infolist, currentState, currentErrorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		LandscapeAreaInfo[] infos = new LandscapeAreaInfo[infolist.size()];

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

		// One object serves all info elements and is not cleared, so an entry missing aid or name
		// keeps the value left by the entry before it.
		final LandscapeAreaInfo infoInfo = new LandscapeAreaInfo();
		info.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {

				try {

					// The list gets a clone so the next info element's writes to infoInfo do not
					// change this entry.
					list.add((LandscapeAreaInfo) infoInfo.clone());

				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}

		});

		info.getChild("aid").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setAid(body);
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
