/*
 * Parses an XML response rooted at data into a status string, an error code string and an array of
 * VideoListInfo records, one per data/parambuf/info element. doInBackground creates the
 * collectors, newHandler attaches android.sax listeners that fill them while BaseParser's parse
 * reads the stream, and the results are packed into an Object array. Each record is built in one
 * shared VideoListInfo, filled by child-element listeners and cloned into the list when its info
 * element closes.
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
public class VideoListXmlParser extends BaseParser{

	public VideoListXmlParser(InputStream data) {
		super(data);
	}

	/**
	 * Returns {state, errorcode, records}: for a response with state ok and two info elements this
	 * gives {"ok", "", array of length 2}, and a missing state element leaves the empty string in
	 * the first slot.
	 */
	public Object[] doInBackground() {
		final ArrayList<VideoListInfo> infos = new ArrayList<VideoListInfo>();
		final StringBuffer state = new StringBuffer();
		final StringBuffer errorcode = new StringBuffer();
		
		// A parse failure is only printed, so the result holds whatever was collected before the
		// failure.
		try {
			parse(newHandler(infos,state,errorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The presized array lets toArray return a typed VideoListInfo[]; with no records it has
		// length zero.
		VideoListInfo[] array = new VideoListInfo[infos.size()];
		Log.d("video_list", "size = "+infos.size()+" state="+state.toString()+"|errorcode="+errorcode.toString());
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
		// Only info elements nested exactly as data/parambuf/info are matched.
		Element info = rootData.getChild("parambuf").getChild("info");
		// One instance serves every info element and is never reset, so a field absent from a
		// later info keeps the value set by an earlier one.
		final VideoListInfo currentInfo = new VideoListInfo();
		// Child end listeners fire before their parent's end, so this info's fields are already
		// set; the list gets a copy because currentInfo is changed again for the next info.
		info.setEndElementListener(new EndElementListener() {
			public void end() {
				try {
					infos.add((VideoListInfo) currentInfo.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		// Each child listener copies that element's text into one field; unregistered children are
		// skipped.
		info.getChild("vid").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setVid(body);
			}
		});
		info.getChild("name").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setName(body);
			}
		});
		info.getChild("number").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setNumber(body);
			}
		});
		info.getChild("type").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setType(body);
			}
		});
		info.getChild("ip").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setIp(body);
			}
		});
		info.getChild("port").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setPort(body);
			}
		});
		info.getChild("username").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setUsername(body);
			}
		});
		info.getChild("password").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setPassword(body);
			}
		});
		info.getChild("vurl").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setVurl(body);
			}
		});
		info.getChild("gurl").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setGurl(body);
			}
		});
		info.getChild("linkurl").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setLinkurl(body);
			}
		});
		info.getChild("wapurl").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setWapurl(body);
			}
		});
		info.getChild("ggtype").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setGgtype(body);
			}
		});
		info.getChild("url2").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setUrl2(body);
			}
		});
		info.getChild("width").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setWidth(body);
			}
		});
		info.getChild("height").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setHeight(body);
			}
		});
		info.getChild("ggpix").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setGgpix(body);
			}
		});
		info.getChild("direction").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setDirection(body);
			}
		});
		return rootData.getContentHandler();
	}

	@Override
	ContentHandler newHandler(List<?> list1, List<?> list2, List<?> list3, List<?> list4, StringBuffer state, StringBuffer errorcode) {
		return null;
	}

}
