/*
 * Turns an XML reply rooted at <data> into a state string, an error code and an array of
 * MsgListInfo messages, one for each <data><parambuf><msg> element with its mid and content.
 * doInBackground creates the collectors, newHandler attaches the listeners that fill them, and the
 * inherited parse drives the listeners. The results come back as an Object array.
 */
package road.norrira.bus;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.ContentHandler;

public class PushDatasXmlParser extends BaseParser {

	public PushDatasXmlParser(InputStream data) {
		super(data);
	}

	/**
	 * Returns {state, errorcode, MsgListInfo[]}. Unlike the other parsers here it logs nothing. A
	 * failed parse is only printed, and messages completed before the failure are kept.
	 */
	public Object[] doInBackground() {
		ArrayList<MsgListInfo> infos = new ArrayList<MsgListInfo>();
		StringBuffer state = new StringBuffer();
		StringBuffer errorcode = new StringBuffer();
		
		try {
			parse(newHandler(infos, state, errorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		MsgListInfo[] msg = new MsgListInfo[infos.size()];
		
		return new Object[] { state.toString(), errorcode.toString(),infos.toArray(msg) };
	}

	@Override
	ContentHandler newHandler(List infos, final StringBuffer currentState,
			final StringBuffer currentErrorcode) {
		RootElement root = new RootElement("data");

		Element state = root.getChild("state");
		// Text is appended, so repeated <state> elements concatenate. With no <state> at all, the
		// caller receives an empty string.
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

		Element info = root.getChild("parambuf").getChild("msg");
		final List _infos = infos;
		// one holder is filled for every <msg>; a copy of it is stored at the element's end
		final MsgListInfo msgInfo = new MsgListInfo();
		// By the time </msg> fires, the mid and content listeners have already written to the
		// shared holder. Without the copy, every list entry would be the same object showing the
		// last message. A <msg> lacking <content> keeps the previous message's content.
		info.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				try {
					_infos.add((MsgListInfo) msgInfo.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		
		info.getChild("mid").setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String body) {
				msgInfo.setMid(body);
			}
		});
		
		info.getChild("content").setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String body) {
				msgInfo.setContent(body);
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
