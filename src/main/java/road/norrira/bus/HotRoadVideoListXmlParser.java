/*
 * Parses a video list reply rooted at data into HotRoadVideoListInfo records plus state and
 * errorcode strings, via android.sax listeners. doInBackground supplies the collectors to the
 * three-argument newHandler, runs the inherited parse, and returns {state, errorcode,
 * HotRoadVideoListInfo[]}. The vid, name, online and state listeners under each info element write
 * into one shared record. Each closing info adds a clone of that record to the list.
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

public class HotRoadVideoListXmlParser extends BaseParser {

	public HotRoadVideoListXmlParser(InputStream is) {
		super(is);
	}

	/**
	 * A failed parse is only printed. The returned array still holds the records completed before
	 * the failure, and empty strings for state or errorcode that were never read.
	 */
	public Object[] doInBackground() {

		final List<HotRoadVideoListInfo> infolist = new ArrayList<HotRoadVideoListInfo>();
		final StringBuffer currentState = new StringBuffer();
		final StringBuffer currentErrorcode = new StringBuffer();

		try {
			parse(newHandler(infolist, currentState, currentErrorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		HotRoadVideoListInfo[] infos = new HotRoadVideoListInfo[infolist.size()];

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
		// Like state, errorcode is appended, so repeated errorcode elements under data are
		// concatenated.
		Element errorcode = root.getChild("errorcode");
		errorcode.setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {

				currentErrorcode.append(body);

			}

		});

		Element info = root.getChild("parambuf").getChild("info");

		// Shared by every info element and never reset, so an info lacking a child carries over
		// the previous record's value for it.
		final HotRoadVideoListInfo infoInfo = new HotRoadVideoListInfo();
		info.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {

				try {

					// A clone is added because infoInfo is refilled by the next info element.
					list.add((HotRoadVideoListInfo) infoInfo.clone());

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

		info.getChild("online").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setIfonline(body);
					}
				});

		// This state is a child of info, separate from the state element under data. It goes into
		// the record and never into currentState.
		info.getChild("state").setEndTextElementListener(
				new EndTextElementListener() {
					@Override
					public void end(String body) {
						infoInfo.setState(body);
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
