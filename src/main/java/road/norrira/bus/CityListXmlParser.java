/*
 * Parses an XML response laid out as data/state, data/errorcode and data/parambuf/info into
 * CityListInfo objects, taking the cid and name children of each info. doInBackground creates the
 * handler, hands it to BaseParser.parse on the constructor's stream, and returns {state,
 * errorcode, CityListInfo[]}. Text listeners fill one reused CityListInfo, and the end of each
 * info element adds a clone of it to the list.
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
 * 地址列表的解析
 * The Class CityListXmlParser.
 */
public class CityListXmlParser extends BaseParser{

	/**
	 * Instantiates a new city list xml parser.
	 *
	 * @param data the data
	 */
	public CityListXmlParser(InputStream data){
		super(data);
	}

	public Object[] doInBackground() {
		ArrayList<CityListInfo> infos = new ArrayList<CityListInfo>();
        // Appended to by the listeners; duplicated state or errorcode elements would be
        // concatenated.
        StringBuffer  state=new StringBuffer();
		StringBuffer  errorcode=new StringBuffer();
		try {
			parse(newHandler(infos,state,errorcode));
		} catch (Exception e) {
			// Errors are logged only, so a broken document still returns the cities read so far.
			e.printStackTrace();
		}
		// Matches the list size so toArray fills it and returns a CityListInfo[].
		CityListInfo[] x = new CityListInfo[infos.size()];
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
		// Never reset between info elements, so a city lacking cid or name inherits the previous
		// city's value.
		final CityListInfo currentInfo = new CityListInfo();
		info.setEndElementListener(new EndElementListener(){
			public void end() {
				try {
					infos.add((CityListInfo) currentInfo.clone());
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
