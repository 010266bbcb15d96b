package road.norrira.cq.ui.guanggao;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import road.norrira.Environment;
import road.norrira.bus.GuangGaoListInfo;

/*
 * 获取本机型的广告图片列表
 * 
 * */
public class GetGuanggao {

	public static List<GuangGaoListInfo> getData(String shouJiType) {
		String urlStr = Environment.roadview_get_bill + "&shoujitype=" + shouJiType;
		// Stays null on any caught failure. An empty list means the response contained no info
		// elements.
		List<GuangGaoListInfo> list = null;
		try {
			URL url = new URL(urlStr);
			URLConnection con = url.openConnection();
			InputStream stream = con.getInputStream();
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.parse(stream);
			NodeList nl = doc.getElementsByTagName("info");
			list = new ArrayList<GuangGaoListInfo>();
			for (int i = 0; i < nl.getLength(); i++) {
				// The i-th fileName and fileUrl are paired by document order across the whole
				// document. Each info needs exactly one of each, with text.
				String fileName = doc.getElementsByTagName("fileName").item(i).getFirstChild().getNodeValue();
				String fileUrl = doc.getElementsByTagName("fileUrl").item(i).getFirstChild().getNodeValue();
				list.add(new GuangGaoListInfo(fileName, fileUrl));
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return list;
	}
}
