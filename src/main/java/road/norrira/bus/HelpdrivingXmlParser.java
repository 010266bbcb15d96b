/*
 * Reads an XML reply whose root is data into a list of company records, a state text and an error
 * code text, using Android SAX element listeners. doInBackground creates the three collectors and
 * builds a handler over them with the three-argument newHandler. It then hands that handler to the
 * inherited parse and packs whatever was gathered into an Object array. The children of each
 * company element write into one shared HelpdrivingInfo. When the company element closes, a clone
 * of that instance is added to the list, after all of its children have already fired.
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

public class HelpdrivingXmlParser extends BaseParser{

	public HelpdrivingXmlParser(InputStream is) {
		super(is);
	}

	/**
	 * Returns {state, errorcode, HelpdrivingInfo[]} in that order. A parse exception is only
	 * printed, so the caller still gets the records collected before the failure. State or
	 * errorcode is an empty string when its element never appeared.
	 */
	public Object[] doInBackground() {
		
		final List<HelpdrivingInfo> companylist = new ArrayList<HelpdrivingInfo>();
		final StringBuffer currentState = new StringBuffer();
		final StringBuffer currentErrorcode = new StringBuffer();

		try {
			parse(newHandler(companylist, currentState, currentErrorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The array is sized to the list, so toArray fills it in place rather than allocating
		// another one.
		HelpdrivingInfo[] companys = new HelpdrivingInfo[companylist.size()];
		
		Log.d("addr_list", "size = "+companylist.size()+" state=" + currentState.toString()+"|errorcode="+currentErrorcode.toString());
		
		return new Object[] { currentState.toString(),currentErrorcode.toString(),
				companylist.toArray(companys) };
	}

	@Override
	ContentHandler newHandler( final List list,
			final StringBuffer currentState, final StringBuffer currentErrorcode) {
		
		RootElement root = new RootElement("data");
		
		Element state = root.getChild("state");
		state.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				
				// Appends rather than replaces, so two state elements directly under data would
				// come back joined into one string.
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
		
		Element company =root.getChild("parambuf").getChild("company");
		
		// One instance is refilled for every company element and nothing resets it, so a child
		// missing from one company leaves the previous company's value in place.
		final HelpdrivingInfo currentInfo = new HelpdrivingInfo();
		company.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {

				try {
					
					// The clone is stored instead of currentInfo itself, because the next company
					// element overwrites currentInfo's fields.
					list.add(currentInfo.clone());
					
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}

		});
		
		company.getChild("companyid").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				currentInfo.setCompanyid(body);
			}
		});
		
		company.getChild("name").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				currentInfo.setName(body);
			}
		});
		
		company.getChild("companytext").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				currentInfo.setCompanytext(body);
			}
		});
		
		company.getChild("cost").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				currentInfo.setCost(body);
			}
		});
		
		company.getChild("phone").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				currentInfo.setPhone(body);
			}
		});
		
		company.getChild("logo").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				currentInfo.setLogo(body);
			}
		});
		
		company.getChild("type").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				currentInfo.setType(body);
			}
		});
		
		company.getChild("memo").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				currentInfo.setMemo(body);
			}
		});
		
		company.getChild("logtime").setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String body) {
				currentInfo.setLogtime(body);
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
