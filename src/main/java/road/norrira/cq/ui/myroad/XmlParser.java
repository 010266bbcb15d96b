/*
 * Static helper that returns the trimmed inner text of the last <name>…</name> element in a
 * string, or "" when none, using a non-greedy regular expression that spans line breaks.
 */
package road.norrira.cq.ui.myroad;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmlParser
{
	
	public static String getXmlValue(String str,String name)
	{
		String value = "";
		Pattern pa = Pattern.compile("<"+name+">(.*?)</"+name+">",Pattern.DOTALL);
		Matcher ma = pa.matcher(str);
		while (ma.find())
		{		
			 value = (ma.group()).substring(((ma.group()).indexOf(">"))+1,(ma.group()).lastIndexOf("<")).trim();
		}
		return value;
	}
}
