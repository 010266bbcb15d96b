package cn.welravia.wisdom.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import cn.welravia.tools.Log;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.WzCarTypeEntry;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析res/xml下的车牌前缀（citycode_map）和车辆类型（car_type_map）
 */
public class XmlParser {
	
	/**
	 * 城市的车牌前缀，如"闽A"；没有对应城市时为空串
	 */
	public static String getCarTypeByCitycode(Context context, String cityCode) {
		XmlResourceParser parser = context.getResources().getXml(R.xml.citycode_map);
		try {
			// The first city element whose code matches wins. Any parse error ends the search and
			// gives the empty string.
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && "city".equals(parser.getName())
						&& parser.getAttributeValue(null, "code").equals(cityCode)) {
					return parser.getAttributeValue(null, "prefix");
				}
			}
		} catch (Exception e) {
			Log.e("parse citycode_map failed", e);
		} finally {
			// The parser is closed on every path, including the early return.
			parser.close();
		}
		return "";
	}
	
	/**
	 * 车辆类型列表
	 */
	public static List<WzCarTypeEntry> getWzCarTypeData(Context context) {
		// On a parse error, the entries read before the failure are still returned.
		List<WzCarTypeEntry> list = new ArrayList<WzCarTypeEntry>();
		XmlResourceParser parser = context.getResources().getXml(R.xml.car_type_map);
		try {
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && "type".equals(parser.getName())) {
					WzCarTypeEntry entry = new WzCarTypeEntry();
					entry.setTypeCode(parser.getAttributeValue(null, "code"));
					entry.setTypeName(parser.getAttributeValue(null, "name"));
					list.add(entry);
				}
			}
		} catch (Exception e) {
			Log.e("parse car_type_map failed", e);
		} finally {
			parser.close();
		}
		return list;
	}
}
