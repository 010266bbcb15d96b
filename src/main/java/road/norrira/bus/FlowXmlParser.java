/*
 * Parses a data document into its state text, its errorcode text and a list of FlowInfo entries,
 * using android.sax listeners. newHandler attaches listeners to data/state, data/errorcode and
 * data/parambuf/info with its flow and memo children. These listeners fill buffers and a list that
 * doInBackground creates and then packs into an Object array. A single FlowInfo is filled by the
 * flow and memo listeners and copied into the list each time an info element ends.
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

public class FlowXmlParser extends BaseParser{
	
	public FlowXmlParser(InputStream in) {
		super(in);
	}

	public Object[] doInBackground() {
		FlowInfo[] array = null;
		List<FlowInfo> infos = null;
		infos =  new ArrayList<FlowInfo>();
		StringBuffer state = new StringBuffer();	
		StringBuffer errorcode = new StringBuffer();

		try {
			// A parse error is only printed, so the result holds whatever was collected before it.
			parse(newHandler(infos, state, errorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}
		array = new FlowInfo[infos.size()];

		Log.d("addr_list", "size = "+infos.size()+" state="+state.toString()+"|errorcode="+errorcode.toString());

		// The result order is state text, errorcode text, then the FlowInfo array, which is empty
		// when no info element was read.
		return new Object[] {state.toString(), errorcode.toString(), infos.toArray(array)};
	}

	
	@Override
	ContentHandler newHandler(List infos, final StringBuffer currentState, final StringBuffer currentErrorcode) {
		RootElement rootData = new RootElement("data");
		Element elementState = rootData.getChild("state");
		elementState.setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				// The text is appended rather than replaced, so repeated state elements are joined
				// together.
				currentState.append(body);
			}
		});
		
		Element elementErrorcode = rootData.getChild("errorcode");
		elementErrorcode.setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentErrorcode.append(body);
			}
		});
		

		Element parambuf = rootData.getChild("parambuf");
		Element elementInfo = parambuf.getChild("info");
		
		// This object is shared across every info element, so an info that lacks flow or memo
		// keeps the value from the previous one.
		final FlowInfo currentInfo = new FlowInfo();
		elementInfo.setEndElementListener(new EndElementListener() {
			public void end() {
				try {
					infos.add((FlowInfo)currentInfo.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		
		
		
		Element elementEmail = elementInfo.getChild("flow");
		elementEmail.setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setFlow(body);
			}
		});
		
		Element elementPwd = elementInfo.getChild("memo");
		elementPwd.setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				currentInfo.setMemo(body);
			}
		});
		return rootData.getContentHandler();
	}

	@Override
	ContentHandler newHandler(List<?> infos, List<?> infos2, List<?> infos3,
			List<?> infos4, StringBuffer currentState,
			StringBuffer currentErrorcode) {
		return null;
	}	
	

}
