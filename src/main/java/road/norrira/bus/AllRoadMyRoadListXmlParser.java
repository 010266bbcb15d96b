/*
 * Parses an XML response laid out as data/state, data/errorcode and data/parambuf/info, with mid
 * and name children, into AllRoadMyRoadInfo objects. doInBackground builds the handler, runs
 * BaseParser.parse over the stream given to the constructor, and returns {state, errorcode,
 * AllRoadMyRoadInfo[]}. One scratch object gathers each info's fields, and a clone is added when
 * the info element closes.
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
 * 路段列表的解析
 * The Class AllRoadMyRoadListXmlParser.
 */
public class AllRoadMyRoadListXmlParser extends BaseParser{

	/**
	 * Instantiates a new road list xml parser.
	 *
	 * @param data the data
	 */
	public AllRoadMyRoadListXmlParser(InputStream data){
		super(data);
	}

	public Object[] doInBackground() {
		ArrayList<AllRoadMyRoadInfo> infos = new ArrayList<AllRoadMyRoadInfo>();
        // StringBuffers let the listeners append text; repeated state or errorcode elements would
        // be concatenated.
        StringBuffer  state=new StringBuffer();
		StringBuffer  errorcode=new StringBuffer();
		try {
			parse(newHandler(infos,state,errorcode));
		} catch (Exception e) {
			// Parse errors are only logged, so the caller gets whatever was collected before the
			// failure, possibly empty strings and an empty array.
			e.printStackTrace();
		}
		// Sized exactly so toArray fills it and the result is typed AllRoadMyRoadInfo[].
		AllRoadMyRoadInfo[] x = new AllRoadMyRoadInfo[infos.size()];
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
		// Reused for every info and never reset, so an info missing mid or name keeps the previous
		// element's value in its clone.
		final AllRoadMyRoadInfo currentInfo = new AllRoadMyRoadInfo();
		info.setEndElementListener(new EndElementListener(){
			public void end() {
				try {
					infos.add((AllRoadMyRoadInfo) currentInfo.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}				
			}
			
		});
		info.getChild("mid").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {
				currentInfo.setMid(body);
			}	
		});
		info.getChild("name").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {
				currentInfo.setName(body);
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
