/*
 * Parses an XML response rooted at data into a status string, an error code string and an array of
 * VideoNameListInfo records taken from data/parambuf/info elements. newHandler wires listeners
 * into the buffers and list that doInBackground owns, BaseParser's parse drives them, and the
 * collected values are returned as an Object array.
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

/**
 * 监控列表解析
 */
public class VideoNameListXmlParser extends BaseParser{

	public VideoNameListXmlParser(InputStream data) {
		super(data);
	}

	/**
	 * Returns {state, errorcode, records}; a parse error is printed and whatever was gathered
	 * before it is still returned.
	 */
	public Object[] doInBackground() {
		final ArrayList<VideoNameListInfo> infos = new ArrayList<VideoNameListInfo>();
		final StringBuffer state = new StringBuffer();
		final StringBuffer errorcode = new StringBuffer();
		
		try {
			parse(newHandler(infos,state,errorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}
		VideoNameListInfo[] array = new VideoNameListInfo[infos.size()];
		Log.d("addr_list", "size = "+infos.size()+" state="+state.toString()+"|errorcode="+errorcode.toString());
		return new Object[]{state.toString(),errorcode.toString(),infos.toArray(array)};
	}
	
	@Override
	ContentHandler newHandler(final List infos ,final StringBuffer currentState,final StringBuffer currentErrorcode) {
		RootElement rootData = new RootElement("data");
		Element state = rootData.getChild("state");
		state.setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentState.append(body);
			}
		});
		Element errorcode = rootData.getChild("errorcode");
		errorcode.setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentErrorcode.append(body);
			}
		});
		// One shared VideoNameListInfo is filled by the cid, vid, aid and name listeners and never
		// reset, so a field missing from a later info keeps the earlier value.
		Element info = rootData.getChild("parambuf").getChild("info");
		final VideoNameListInfo currentInfo = new VideoNameListInfo();
		// Runs after the child listeners of the same info, so the clone added here already holds
		// all of its fields.
		info.setEndElementListener(new EndElementListener() {
			public void end() {
				try {
					infos.add((VideoNameListInfo) currentInfo.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		info.getChild("cid").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setCid(body);
			}
		});
		info.getChild("vid").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setVid(body);
			}
		});
		info.getChild("aid").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setAid(body);
			}
		});
		info.getChild("name").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setName(body);
			}
		});
		return rootData.getContentHandler();
	}

	@Override
	ContentHandler newHandler(List<?> list1, List<?> list2, List<?> list3, List<?> list4, StringBuffer state, StringBuffer errorcode) {
		return null;
	}

}
