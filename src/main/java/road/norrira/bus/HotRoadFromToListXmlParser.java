/*
 * Turns an XML reply rooted at data into a list of from/to records plus state and error code
 * strings, through android.sax listeners. doInBackground owns the collectors and passes a handler
 * from the three-argument newHandler to the inherited parse. It returns the collected values as
 * {state, errorcode, HotRoadFromToInfo[]}. A single HotRoadFromToInfo is filled by the fromtoid,
 * from and to listeners, and each closing info element snapshots it into the list.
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

public class HotRoadFromToListXmlParser extends BaseParser{

	public HotRoadFromToListXmlParser(InputStream is) {
		super(is);
	}

	/**
	 * Any parse exception is printed and swallowed. The result then holds whatever records and
	 * text were collected up to that point, with empty strings for missing state or errorcode.
	 */
	public Object[] doInBackground() {
		
		final List<HotRoadFromToInfo> fromtolist = new ArrayList<HotRoadFromToInfo>();
		final StringBuffer currentState = new StringBuffer();
		final StringBuffer currentErrorcode = new StringBuffer();

		try {
			parse(newHandler(fromtolist, currentState, currentErrorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		HotRoadFromToInfo[] fromtos = new HotRoadFromToInfo[fromtolist.size()];
		
		Log.d("addr_list", "size = "+fromtolist.size()+" state=" + currentState.toString()+"|errorcode="+currentErrorcode.toString());
		
		return new Object[] { currentState.toString(),currentErrorcode.toString(),
				fromtolist.toArray(fromtos) };
	}

	@Override
	ContentHandler newHandler( final List list,
			final StringBuffer currentState, final StringBuffer currentErrorcode) {
		
		RootElement root = new RootElement("data");
		
		Element state = root.getChild("state");
		state.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				
				currentState.append(body);
				
			}
			
		});
		Element errorcode = root.getChild("errorcode");
		errorcode.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				
				currentErrorcode.append(body);
				
			}
			
		});
		
		Element info =root.getChild("parambuf").getChild("info");
		
		// This object is shared by every info element and is never cleared, so a child absent from
		// one info keeps the earlier value.
		final HotRoadFromToInfo fromtoInfo = new HotRoadFromToInfo();
		info.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {

				try {
					
					// Adds a clone, so later info elements that overwrite fromtoInfo do not alter
					// entries already in the list.
					list.add((HotRoadFromToInfo)fromtoInfo.clone());
					
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}

		});
		
		info.getChild("fromtoid").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				fromtoInfo.setFid(body);
			}
		});
		
		info.getChild("from").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				fromtoInfo.setFrom(body);
			}
		});
		
		info.getChild("to").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				fromtoInfo.setTo(body);
			}
		});
		return root.getContentHandler();
	}

	@Override
	ContentHandler newHandler(final List countrylist, final List cltylist,
			final List arealist, final List stlist, final StringBuffer currentState,
			final StringBuffer currentErrorcode) {
		return null;
	}

}
