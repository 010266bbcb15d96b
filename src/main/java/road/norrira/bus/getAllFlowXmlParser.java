/*
 * Parses an XML response rooted at data and returns a one-element Object array holding the joined
 * text of its direct info and memo children; a parse error is printed and the text gathered so far
 * is returned.
 */
package road.norrira.bus;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import java.io.InputStream;

import org.xml.sax.ContentHandler;

/**
 * 解析 data/info 的文本内容
 */
public class getAllFlowXmlParser extends FlowParser{

	public getAllFlowXmlParser(InputStream data) {
		super(data);
	}

	public Object[] doInBackground() {
		final StringBuffer infos = new StringBuffer();
		try {
			parse(flowHandler(infos));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Object[]{infos.toString()};
	}
	
	@Override
	ContentHandler flowHandler(final StringBuffer currentIinfos){
		RootElement rootData = new RootElement("data");
		Element info = rootData.getChild("info");
		// Both listeners append to one buffer in document order, so info "a" followed by memo "b"
		// yields "ab".
		info.setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				currentIinfos.append(body);
			}
		});
		Element memo = rootData.getChild("memo");
		memo.setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				currentIinfos.append(body);
			}
		});
		return rootData.getContentHandler();
	}

}
