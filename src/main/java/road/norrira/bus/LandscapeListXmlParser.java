/*
 * Reads a list of video entries from an XML reply rooted at data, together with the reply's state
 * and errorcode text, through android.sax listeners. doInBackground hands its collectors to the
 * three-argument newHandler, runs the inherited parse, and returns {state, errorcode,
 * LandscapeListInfo[]}. The vid, name, ifonline, picurl and memo listeners fill one shared
 * LandscapeListInfo. Each time an info element under parambuf ends, a clone of that instance joins
 * the list.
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

public class LandscapeListXmlParser extends BaseParser {

	public LandscapeListXmlParser(InputStream is) {
		super(is);
	}

	/**
	 * An exception during parsing is printed only. The result then carries the entries completed
	 * before it, and empty strings for state or errorcode if they never closed.
	 */
	public Object[] doInBackground() {

		final List<LandscapeListInfo> infolist = new ArrayList<LandscapeListInfo>();
		final StringBuffer currentState = new StringBuffer();
		final StringBuffer currentErrorcode = new StringBuffer();

		try {
			parse(newHandler(infolist, currentState, currentErrorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		LandscapeListInfo[] infos = new LandscapeListInfo[infolist.size()];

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

		// Refilled for every info element with no reset in between, so any of the five children
		// left out of one entry keeps the previous entry's value.
		final LandscapeListInfo infoInfo = new LandscapeListInfo();
		info.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {

				try {

					// Stores a clone because infoInfo is overwritten by the following info
					// element.
					list.add((LandscapeListInfo) infoInfo.clone());

				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}

		});

		info.getChild("vid").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setVid(body);
					}
				});

		info.getChild("name").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setName(body);
					}
				});

		// The tag read here is ifonline, whereas HotRoadVideoListXmlParser reads online for the
		// same setter name.
		info.getChild("ifonline").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setIfonline(body);
					}
				});

		info.getChild("picurl").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setPicurl(body);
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
