/*
 * Turns an XML reply rooted at <data> into a state string, an error code and an array of
 * ParkingAreaInfo records. Each record comes from one <data><parambuf><info> element and carries
 * its regionid and regionname. doInBackground creates the collectors and passes them to
 * newHandler, which attaches android.sax listeners. It then runs the inherited parse with the
 * resulting handler and packs everything into an Object array.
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

public class ParkingAreaXmlParser extends BaseParser {

	public ParkingAreaXmlParser(InputStream data) {
		super(data);
	}

	/**
	 * Returns {state, errorcode, ParkingAreaInfo[]} in that order. A parse exception is printed
	 * and swallowed, so records added before the failure are still returned. An empty reply yields
	 * two empty strings and a zero-length array.
	 */
	public Object[] doInBackground() {
		ArrayList<ParkingAreaInfo> infos = new ArrayList<ParkingAreaInfo>();
		StringBuffer state = new StringBuffer();
		StringBuffer errorcode = new StringBuffer();

		try {
			parse(newHandler(infos, state, errorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		ParkingAreaInfo[] p_areas = new ParkingAreaInfo[infos.size()];
		Log.d("addr_list", "size = " + infos.size() + " state="
				+ state.toString() + "|errorcode=" + errorcode.toString());

		return new Object[] { state.toString(), errorcode.toString(),
				infos.toArray(p_areas) };
	}

	@Override
	ContentHandler newHandler(List infos, final StringBuffer currentState,
			final StringBuffer currentErrorcode) {
		RootElement root = new RootElement("data");
		
		Element state = root.getChild("state");
		// The body is appended rather than assigned, so a reply with two <state> elements would
		// produce their concatenated text.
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
		final List _infos = infos;
		// one holder is filled for every <info>; a copy of it is stored at the element's end
		final ParkingAreaInfo p_area = new ParkingAreaInfo();
		// Child elements end before their parent, so when this fires the holder already has the
		// fields of the finished <info>. The holder is never reset, so a field missing from a
		// later <info> keeps the previous record's value.
		info.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				try {
					_infos.add((ParkingAreaInfo) p_area.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		info.getChild("regionid").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						p_area.setId(body);
					}
				});
		
		info.getChild("regionname").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						p_area.setName(body);
					}
				});

		return root.getContentHandler();
	}

	@Override
	ContentHandler newHandler(List<?> infos1, List<?> infos2,
			List<?> infos3, List<?> infos4, StringBuffer state,
			StringBuffer errorcode) {
		return null;
	}

}
