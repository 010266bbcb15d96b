/*
 * Fetches system parameters with an HTTP POST, parses the XML reply with DOM, copies its values
 * into static fields of Environment, and turns the state, registration, validity and version
 * fields into a short result code. doInBackground posts fixed os and service parameters and reads
 * the reply into a string. It strips leading text before the XML declaration and escapes
 * ampersands when a vurl tag is present. It then parses the text, writes Environment, and picks a
 * code. Any exception, and a null stream, gives "N1".
 */
package road.norrira.bus;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.HttpHostConnectException;
import org.w3c.dom.Document;

import road.norrira.Environment;
import road.norrira.MyUtil;

public class SysParamXmlParser {

	/**
	 * codename[0] is the client version and must parse as a double, or the NumberFormatException
	 * is caught and "N1" is returned. The result stays "N" when the state is Y, no restriction
	 * applies and the client is not older than the server version.
	 */
	public String doInBackground(String[] codename) {
		String result = "N";
		InputStream is = null;
		try {
			is = CommonBus.httpRequestPost(Environment.URL_GET_SYSTEM_DATA,
					new String[][] { { "os", "android" },{ "service", "zh" },});
			if (is == null) {
				result = "N1";
			} else {
				String temp = MyUtil.convertStreamToString(is);
				// 去掉XML头不识别的文字
				if (temp.indexOf("<?xml") > 1) {
					// This runs only when the declaration starts at index 2 or later, so junk of
					// one character before it is kept.
					temp = temp.substring(temp.indexOf("<?xml"));
					Log.i(CommonBus.class.getName(), temp);
				}
				// Every ampersand in the whole text is replaced, not only those inside vurl, so
				// any value read afterwards carries the marker in place of the ampersand.
				if (temp.indexOf("<vurl>") > 1 && temp.indexOf("&") > 1) {
					System.out.println("###############");
					temp = temp.replaceAll("&", "###WZJ###");
				}
				System.out.println("sysdata==>"+temp);
				is = new ByteArrayInputStream(temp.getBytes());
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				// The parse runs on the rewritten text, not on the original stream.
				Document doc = builder.parse(is);
				// Each lookup takes the first element with that tag. If a tag is missing, item(0)
				// is null and getTextContent throws, which the final catch turns into "N1" before
				// any Environment field is written.
				String state = doc.getElementsByTagName("state").item(0).getTextContent();
				String key = doc.getElementsByTagName("key").item(0).getTextContent();
				String url = doc.getElementsByTagName("url").item(0).getTextContent();
				String version = doc.getElementsByTagName("version").item(0).getTextContent();
				String downloadurl = doc.getElementsByTagName("downloadurl").item(0).getTextContent();
				String isreg = doc.getElementsByTagName("isreg").item(0).getTextContent();
				String phone = doc.getElementsByTagName("phone").item(0).getTextContent();
				String phone2 = doc.getElementsByTagName("phone2").item(0).getTextContent();
				String valid = doc.getElementsByTagName("valid").item(0).getTextContent();
				String runpage = doc.getElementsByTagName("runpage").item(0).getTextContent();
				String dataversion = doc.getElementsByTagName("dataversion").item(0).getTextContent();
				String needupgrade = doc.getElementsByTagName("needupgrade").item(0).getTextContent();
				String disablewifi = doc.getElementsByTagName("disablewifi").item(0).getTextContent();
				String placard = doc.getElementsByTagName("placard").item(0).getTextContent();
				String peccancy = doc.getElementsByTagName("peccancy").item(0).getTextContent();
				String openversion = doc.getElementsByTagName("openversion").item(0).getTextContent();
				String allRoad = doc.getElementsByTagName("allroad").item(0).getTextContent();
				String hotRoad = doc.getElementsByTagName("hotroad").item(0).getTextContent();
				String landscape = doc.getElementsByTagName("landscape").item(0).getTextContent();
				String parking = doc.getElementsByTagName("parking").item(0).getTextContent();
				String myRoad = doc.getElementsByTagName("myroad").item(0).getTextContent();
				String search = doc.getElementsByTagName("search").item(0).getTextContent();
				String direction = doc.getElementsByTagName("direction").item(0).getTextContent();
				String feedBack = doc.getElementsByTagName("feedback").item(0).getTextContent();
				String share = doc.getElementsByTagName("share").item(0).getTextContent();
				String handAllRoad = doc.getElementsByTagName("handallroad").item(0).getTextContent();
				String handHotRoad = doc.getElementsByTagName("handhotroad").item(0).getTextContent();
				String handLandscape = doc.getElementsByTagName("handlandscape").item(0).getTextContent();
				String handParking = doc.getElementsByTagName("handparking").item(0).getTextContent();
				String parkingversion = doc.getElementsByTagName("parkingversion").item(0).getTextContent();
				String check9 = doc.getElementsByTagName("check9").item(0).getTextContent();
				String marquee = doc.getElementsByTagName("marquee").item(0).getTextContent();
				
				// These writes happen before state is checked, so a reply whose state is not Y
				// still updates the shared Environment values.
				Environment.allRoad=allRoad;
				Environment.hotRoad=hotRoad;
				Environment.landscape=landscape;
				Environment.parking=parking;
				Environment.myRoad=myRoad;
				Environment.search=search;
				Environment.direction=direction;
				Environment.feedback=feedBack;
				Environment.share=share;
				Environment.check9=check9;
				Environment.handAllRoad=handAllRoad;
				Environment.handHotRoad=handHotRoad;
				Environment.handLandscape=handLandscape;
				Environment.handParking=handParking;
				Environment.parkingVersion=parkingversion;
				Environment.reflushMarquee(marquee);
				
				
				Environment.PLACARD = placard;
				Environment.PECCANCY = peccancy;
				Environment.OPENVERSION = openversion;
				Environment.reflushIp(url, key, downloadurl, isreg, phone,phone2, valid, runpage, dataversion, disablewifi);
				/* ===== 系统信息 ===== */
				if (state != null && "Y".equalsIgnoreCase(state.trim())) {// 获得路况连接信息成功
					// An unregistered phone counts only when valid is not "N". For example, isreg
					// "N" with valid "N" skips this branch.
					if (isreg != null && "N".equalsIgnoreCase(isreg) && !"N".equalsIgnoreCase(valid)) {
						result = "N9";// 该手机未注册
					} else if (valid != null && "F".equalsIgnoreCase(valid)) {
						result = "N3";// 用户使用权限不足,没有使用新查询的功能的权限
					} else if (valid != null && !"Y".equalsIgnoreCase(valid)&& "T".equalsIgnoreCase(valid)&& Double.parseDouble(codename[0])>=1) {
						result = "N5";// 用户已经过使用期限
					} else {
						Double oldversion = Double.parseDouble(codename[0]);
						// Versions are compared as decimals, not by segment. For example, "2.10"
						// parses to 2.1, which is below "2.9", so 2.10 counts as older.
						Double newversion = Double.parseDouble(version != null ? version.trim() : "0");
						if (oldversion < newversion) {// 客户端有新版本执行更新
							// With a newer server version, "Y2" marks a required upgrade and "Y"
							// an optional one.
							if (needupgrade != null&& "Y".equalsIgnoreCase(needupgrade)) {
								result = "Y2";
							} else {
								result = "Y";
							}
						}
					}
				} else {
					result = "N4";// 获得路况连接信息失败
					Log.i("Railway.sysparam", "sysParam==null");
				}
			}
		} catch (HttpHostConnectException e) {
			result = "N1";
			Log.i("SysParamXmlParser.java->doInBackground is error. HttpHostConnectException e ", e.toString());
		} catch (SocketException e) {
			result = "N1";
			Log.i("SysParamXmlParser.java->doInBackground is error. SocketException e ", e.toString());
		} catch (SocketTimeoutException e) {
			result = "N1";
			Log.i("SysParamXmlParser.java->doInBackground is error. SocketTimeoutException e ", e.toString());
		} catch (ClientProtocolException e2) {
			result = "N1";
			Log.i("SysParamXmlParser.java->doInBackground is error. ClientProtocolException e2 ", e2.toString());
		} catch (IOException e2) {
			result = "N1";
			Log.i("SysParamXmlParser.java->doInBackground is error. IOException e ", e2.toString());
		} catch (Exception e) {
			result = "N1";
			Log.i("SysParamXmlParser.java->doInBackground is error. Exception e ", e.toString());
		}
		return result;
	}

}
