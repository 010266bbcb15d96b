/*
 * Parses a road-list reply with regular expressions rather than an XML parser. Each <info> block
 * becomes one myroadinfo, and the first block also supplies the route's id, sequence number and
 * name. All the roads are attached to the given route. An absent numeric tag yields "" from
 * getValue, so Integer.parseInt throws and the exception propagates to the caller.
 */
package road.norrira.cq.ui.myroad;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RoadListXmlParser
{
	public void doInBackground(String strxml,myrouteinfo route) throws Exception
	{
		System.out.println("进入解释");
		Pattern pa = Pattern.compile("<info>(.*?)</info>",Pattern.DOTALL);
		Matcher ma = pa.matcher(strxml);
		ArrayList<myroadinfo> roadlist = new ArrayList<myroadinfo>();
		myroadinfo road;
		int i = 0;
		while (ma.find())
		{	
			// The match includes the <info> tags themselves; getValue searches inside this text.
			String info = (ma.group()).trim();
			// Only the first block sets the route fields; later blocks' mid, msn and mname are
			// ignored.
			if(i==0)
			{
				route.setId(Integer.parseInt(getValue(info,"mid")));
				route.setSn(Integer.parseInt(getValue(info,"msn")));
				route.setName(getValue(info,"mname"));
			}
			road = new myroadinfo();
			road.setId(Integer.parseInt(getValue(info,"rid")));
			road.setSn(Integer.parseInt(getValue(info,"rsn")));
			road.setVid(Integer.parseInt(getValue(info,"rvid")));
			road.setName(getValue(info,"rname"));
			road.setTime(getValue(info,"rtime"));
			road.setPicurl(getValue(info,"rpicurl"));
			road.setVideourl(getValue(info,"rvideourl"));
			roadlist.add(road);
			i++;
		}
		route.setList(roadlist);
	}
	
	public String getValue(String str,String name)
	{
		String value = "";
		Pattern pa = Pattern.compile("<"+name+">(.*?)</"+name+">",Pattern.DOTALL);
		Matcher ma = pa.matcher(str);
		while (ma.find())
		{		
			 // The last match wins, and the text between its first '>' and last '<' is trimmed, so
			 // "<rid> 7 </rid>" gives "7"; no match leaves "".
			 value = (ma.group()).substring(((ma.group()).indexOf(">"))+1,(ma.group()).lastIndexOf("<")).trim();
		}
		return value;
	}
}
