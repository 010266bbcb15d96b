/*
 * Turns an XML reply rooted at <data> into a state string, an error code and an array of
 * ParkingListInfo records, one for each <data><parambuf><info> element. Each record takes the text
 * of the item_id, item_name, item_total, item_left, item_time, item_status and item_address
 * children. doInBackground builds the collectors and has newHandler wire android.sax listeners
 * that fill them during the inherited parse. It then returns the collected values as an Object
 * array.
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

public class ParkingListXmlParser extends BaseParser {

	public ParkingListXmlParser(InputStream data) {
		super(data);
	}

	/**
	 * Returns {state, errorcode, ParkingListInfo[]} in that order. Exceptions from parse are
	 * printed and not rethrown, so a reply cut off after two complete <info> elements still yields
	 * an array of two records. The state and error code hold whatever text had been read by then.
	 */
	public Object[] doInBackground() {
		ArrayList<ParkingListInfo> infos = new ArrayList<ParkingListInfo>();
		StringBuffer state = new StringBuffer();
		StringBuffer errorcode = new StringBuffer();

		try {
			parse(newHandler(infos, state, errorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		ParkingListInfo[] p_info = new ParkingListInfo[infos.size()];
		Log.d("addr_list", "size = " + infos.size() + " state="
				+ state.toString() + "|errorcode=" + errorcode.toString());

		return new Object[] { state.toString(), errorcode.toString(),
				infos.toArray(p_info) };
	}

	@Override
	ContentHandler newHandler(List infos, final StringBuffer currentState,
			final StringBuffer currentErrorcode) {
		RootElement root = new RootElement("data");
		
		Element state = root.getChild("state");
		// Appending means repeated <state> elements are joined, for example "1" and "0" become
		// "10". The same holds for <errorcode> below.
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
		final ParkingListInfo p_info = new ParkingListInfo();
		// This works because each child's text listener runs before the enclosing <info> ends. The
		// copy freezes the values, and the holder keeps them for the next record, so an <info>
		// lacking, say, item_time inherits the previous record's time.
		info.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				try {
					_infos.add((ParkingListInfo) p_info.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		// Every item_* value is passed to its setter as the raw element text, with no conversion
		// or trimming in this class. Elements not registered here are ignored by android.sax.
		info.getChild("item_id").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						p_info.setId(body);
					}
				});

		info.getChild("item_name").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						p_info.setName(body);
					}
				});

		info.getChild("item_total").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						p_info.setTotal(body);
					}
				});
		info.getChild("item_left").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						p_info.setLeft(body);
					}
				});

		info.getChild("item_time").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						p_info.setTime(body);
					}
				});
		info.getChild("item_status").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						p_info.setStatus(body);
					}
				});
		info.getChild("item_address").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						p_info.setAddress(body);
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
