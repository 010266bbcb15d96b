/*
 * Turns an XML reply rooted at <data> into a state string, an error code and an array of MailInfo
 * entries, one for each <data><parambuf><info> element. Each entry holds only the text of its
 * <result> child. doInBackground builds the collectors and hands newHandler's listeners to the
 * inherited parse. The collected values are returned as an Object array.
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

public class SendMailXmlParser extends BaseParser {

	public SendMailXmlParser(InputStream data) {
		super(data);
	}

	/**
	 * Returns {state, errorcode, MailInfo[]}. Parse errors are printed and swallowed, so a caller
	 * sees a short or empty array rather than an exception. The size, state and error code are
	 * logged under the tag "sendmail".
	 */
	public Object[] doInBackground() {
		ArrayList<MailInfo> infos = new ArrayList<MailInfo>();
		StringBuffer state = new StringBuffer();
		StringBuffer errorcode = new StringBuffer();

		try {
			parse(newHandler(infos, state, errorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		MailInfo[] roads = new MailInfo[infos.size()];
		Log.d("sendmail", "size = " + infos.size() + " state="
				+ state.toString() + "|errorcode=" + errorcode.toString());

		return new Object[] { state.toString(), errorcode.toString(),
				infos.toArray(roads) };
	}

	@Override
	ContentHandler newHandler(List infos, final StringBuffer currentState,
			final StringBuffer currentErrorcode) {
		RootElement root = new RootElement("data");

		Element state = root.getChild("state");
		// Appending joins the text of repeated <state> elements; a reply without <state> leaves an
		// empty string.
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

		Element info = root.getChild("parambuf").getChild("info");
		final List _infos = infos;
		// one holder is filled for every <info>; a copy of it is stored at the element's end
		final MailInfo mail = new MailInfo();
		// The <result> text is set before </info> fires, so the stored copy is complete. An <info>
		// without <result> reuses the previous entry's value because the holder is never cleared.
		info.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				try {
					_infos.add((MailInfo) mail.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		info.getChild("result").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						mail.setResult(body);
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
