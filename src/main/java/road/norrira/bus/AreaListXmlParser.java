/*
 * Parses an XML response laid out as data/state, data/errorcode and data/parambuf/info into
 * AreaListInfo objects, reading the cid, aid, name and idx children of each info. doInBackground
 * wires the listeners through newHandler, runs BaseParser.parse on the constructor's stream, logs
 * the count under "addr_list", and returns {state, errorcode, AreaListInfo[]}. Only elements at
 * exactly these paths are seen; anything else in the document is ignored.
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
 * 位置列表的解析
 * The Class AreaListXmlParser.
 */
public class AreaListXmlParser extends BaseParser{

	/**
	 * Instantiates a new area list xml parser.
	 *
	 * @param data the data
	 */
	public AreaListXmlParser(InputStream data){
		super(data);
	}

	public Object[] doInBackground() {
		ArrayList<AreaListInfo> infos = new ArrayList<AreaListInfo>();
        // Listeners append the element text here; two state or errorcode elements would end up
        // concatenated.
        StringBuffer  state=new StringBuffer();
		StringBuffer  errorcode=new StringBuffer();
		try {
			parse(newHandler(infos,state,errorcode));
		} catch (Exception e) {
			// A failed parse is logged and swallowed, leaving any areas read before the error in
			// the result.
			e.printStackTrace();
		}
		// Exact size, so toArray fills this array and the caller receives an AreaListInfo[].
		AreaListInfo[] x = new AreaListInfo[infos.size()];
		Log.d("addr_list", "size = "+infos.size()+" state="+state.toString()+
				"|errorcode="+errorcode.toString());
	
		return new Object[] {state.toString(), errorcode.toString(), infos.toArray(x)};
	}

	@Override
	ContentHandler newHandler(final List infos, final StringBuffer currentState,final  StringBuffer currentErrorcode){
		RootElement rootData = new RootElement("data");
	    final	Element state = rootData.getChild("state");
	    state.setEndTextElementListener(new EndTextElementListener(){
	    	public void end(String body) {
	    		currentState.append(body);
	    	}	
	    });
	    final	Element errorcode = rootData.getChild("errorcode");
	    errorcode.setEndTextElementListener(new EndTextElementListener(){
	    	public void end(String body) {
	    		currentErrorcode.append(body);
	    	}	
	    });
		Element info = rootData.getChild("parambuf").getChild("info");
		// A single scratch object for the whole parse; fields carry over between info elements, so
		// a missing cid, aid, name or idx repeats the previous area's value.
		final AreaListInfo currentInfo = new AreaListInfo();
		info.setEndElementListener(new EndElementListener(){
			public void end() {
				try {
					// Cloning on each closing info tag is what keeps the list entries separate
					// from the reused scratch object.
					infos.add((AreaListInfo) currentInfo.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}				
			}
			
		});
		info.getChild("cid").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {
				currentInfo.setCid(body);
			}	
		});
		info.getChild("aid").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {
				currentInfo.setAid(body);
			}	
		});
		info.getChild("name").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {
				currentInfo.setName(body);
			}	
		});
		info.getChild("idx").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {
				currentInfo.setIdx(body);
			}	
		});
		return rootData.getContentHandler();
	}

	@Override
	ContentHandler newHandler(List<?> infos, List<?> cadProductinfoList,
			List<?> disProductinfoList, List<?> coupinfoList,
			StringBuffer currentState, StringBuffer currentErrorcode) {
		// Not called by doInBackground; always returns null.
		return null;
	}


}
