package road.norrira.weather;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import road.norrira.Environment;
import road.norrira.bus.WeatherListInfo;

/**
 * 获取城市天气实况
 */
public class MyWeather {

	public List<WeatherListInfo> getData(String city) throws Exception {
		// The city is GBK-encoded, two bytes per Chinese character. For example, "重庆" becomes four
		// %XX escapes.
		URL url = new URL(Environment.BASE_URL + "&city=" + URLEncoder.encode(city, "gbk"));
		URLConnection con = url.openConnection();
		InputStream stream = con.getInputStream();
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document doc = builder.parse(stream);
		stream.close();
		// One WeatherListInfo per <info> element. No <info> gives an empty list.
		NodeList nl = doc.getElementsByTagName("info");
		List<WeatherListInfo> list = new ArrayList<WeatherListInfo>();
		for (int i = 0; i < nl.getLength(); i++) {
			Element info = (Element) nl.item(i);
			// The argument order must match the WeatherListInfo constructor.
			list.add(new WeatherListInfo(text(info, "air"), text(info, "airmome"),
					text(info, "temperature"), text(info, "temp_c"),
					text(info, "condition"), text(info, "iocnurl")));
		}
		return list;
	}

	private static String text(Element info, String tag) {
		// Takes the first matching descendant. A missing tag makes item(0) null and throws
		// NullPointerException.
		return info.getElementsByTagName(tag).item(0).getTextContent();
	}
}
