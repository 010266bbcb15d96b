/*
 * Extracts picture URL and memo pairs from an XML reply rooted at data, and also records the
 * reply's state and errorcode text, using android.sax listeners. doInBackground wires its
 * collectors through the three-argument newHandler, runs the inherited parse, and returns {state,
 * errorcode, LandscapeMemoInfo[]}. Both child listeners write into one shared LandscapeMemoInfo.
 * Every closing info element adds a clone of it to the list.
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

public class LandscapeMemoXmlParser extends BaseParser {

	public LandscapeMemoXmlParser(InputStream is) {
		super(is);
	}

	/**
	 * A parse exception is printed and swallowed. Entries gathered before it are still returned,
	 * and state or errorcode stays an empty string if not read.
	 */
	public Object[] doInBackground() {

		final List<LandscapeMemoInfo> infolist = new ArrayList<LandscapeMemoInfo>();
		final StringBuffer currentState = new StringBuffer();
		final StringBuffer currentErrorcode = new StringBuffer();

		try {
			parse(newHandler(infolist, currentState, currentErrorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		LandscapeMemoInfo[] infos = new LandscapeMemoInfo[infolist.size()];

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

		// The same instance backs every info element and is never cleared, so an info without
		// picurl or memo keeps the prior entry's value.
		final LandscapeMemoInfo infoInfo = new LandscapeMemoInfo();
		info.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {

				try {

					// A clone goes into the list so that later writes to infoInfo leave this entry
					// unchanged.
					list.add((LandscapeMemoInfo) infoInfo.clone());

				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}

		});

		// The picurl element's text is stored through setIconUrl.
		info.getChild("picurl").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setIconUrl(body);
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
