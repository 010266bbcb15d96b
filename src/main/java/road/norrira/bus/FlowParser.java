package road.norrira.bus;

import android.util.Xml;

import java.io.InputStream;

import org.xml.sax.ContentHandler;

/**
 * 流量解析的基类
 */
public abstract class FlowParser {

	private InputStream data;

	public FlowParser(InputStream data) {
		this.data = data;
	}

	/**
	 * 按UTF-8解析
	 */
	void parse(ContentHandler handler) throws Exception {
		// Always reads the stream as UTF-8. The stream is not closed here, and once consumed it
		// cannot be parsed again.
		Xml.parse(data, Xml.Encoding.UTF_8, handler);
	}

	/**
	 * 新建一个处理类
	 */
	abstract ContentHandler flowHandler(StringBuffer infos);
}
