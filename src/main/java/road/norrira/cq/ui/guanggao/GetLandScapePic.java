/*
 * Builds the landscape-picture request for a phone type, reads the XML reply from the URL
 * connection and turns each info record into a LandScapePicListInfo with an integer aid, a file
 * name and a file URL. The finished list is stored in Environment.landscapePicListInfo and also
 * returned to the caller. The list is created only after parsing succeeds, so a malformed URL, an
 * I/O error or an XML error leaves the result null and the shared field unchanged.
 */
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
import road.norrira.bus.LandScapePicListInfo;

/*
 * 获取全景图片列表，并存放在Environment里面
 * 
 * */
public class GetLandScapePic {
	
	public static List<LandScapePicListInfo> getData(String type){
		String urlStr = Environment.get_landScape_pic + "&shoujitype=" + type;
		URL url;
		System.out.println("urlStr==>" + urlStr);
		List<LandScapePicListInfo> list = null;
		try {
			url = new URL(urlStr);

			URLConnection con = url.openConnection();

			InputStream stream;
			stream = con.getInputStream();
			
			// 创建解析器工厂,使得应用程序可以获得能够生成解析 XML 文档的对象
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// 使用API，获得DocumentBuilder的实例对象
			DocumentBuilder builder = factory.newDocumentBuilder();
			// 解析文件得到Document对象，
			Document doc = builder.parse(stream);
			
			
			// 查找tagName为“info”得到得就是一个NodeList的节点列表
			NodeList nl = doc.getElementsByTagName("info");

			list = new ArrayList<LandScapePicListInfo>();
			// There is one entry per info element. The i-th fileName, fileUrl and aid elements in
			// document order are paired by index, and each of them must hold a text child.
			for (int i = 0; i < nl.getLength(); i++) {
				String fileName = doc.getElementsByTagName("fileName").item(i).getFirstChild().getNodeValue();
				String fileUrl = doc.getElementsByTagName("fileUrl").item(i).getFirstChild().getNodeValue();
				String aid = doc.getElementsByTagName("aid").item(i).getFirstChild().getNodeValue();
				
				LandScapePicListInfo guanggaoInfo = new LandScapePicListInfo(Integer.parseInt(aid), fileName,fileUrl );
				list.add(guanggaoInfo);
			}
			// The cast holds because the list was created as an ArrayList above.
			Environment.landscapePicListInfo = (ArrayList<LandScapePicListInfo>) list;	//将值复制给Environment		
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
