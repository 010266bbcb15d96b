/*
 * Groups a flat sequence of <info> blocks into routes, where consecutive blocks sharing a mid
 * value form one route. It clears the caller's list, then builds a myroadinfo for each block and
 * closes the current route whenever mid differs from the previous block. After the loop, the roads
 * collected since the last change become the final route, named from the last block. Blocks with
 * the same mid that are not adjacent end up in separate routes.
 */
package road.norrira.cq.ui.myroad;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RouteListXmlParser
{
	public void doInBackground(String strxml,ArrayList<myrouteinfo> routelist) throws Exception
	{
		System.out.println("进入解释2");
		routelist.clear();
		Pattern pa = Pattern.compile("<info>(.*?)</info>",Pattern.DOTALL);
		Matcher ma = pa.matcher(strxml);
		myrouteinfo route = null;
		myroadinfo road;
		String info = "";
		ArrayList<myroadinfo> roadlist = new ArrayList<myroadinfo>();
		int i = 0;
		while (ma.find())
		{	
			// binfo is the previous block; on the first pass it is set to the current one so no
			// route is closed before any road exists.
			String binfo = info;
			info = (ma.group()).trim();
			if(i==0)
				binfo = info;	
			road = new myroadinfo();
			road.setId(Integer.parseInt(getValue(info,"rid")));
			road.setSn(Integer.parseInt(getValue(info,"rsn")));
			road.setVid(Integer.parseInt(getValue(info,"rvid")));
			road.setName(getValue(info,"rname"));
			road.setTime(getValue(info,"rtime"));
			road.setPicurl(getValue(info,"rpicurl"));
			road.setVideourl(getValue(info,"rvideourl"));
			//如果不满足则说明让换一个，将上次的加入
			if(!getValue(info,"mid").equals(getValue(binfo,"mid")))
			{
				route = new myrouteinfo();
				route.setId(Integer.parseInt(getValue(binfo,"mid")));
				route.setSn(Integer.parseInt(getValue(binfo,"msn")));
				route.setName(getValue(binfo,"mname"));
				route.setList(roadlist);
				routelist.add(route);
				roadlist = new ArrayList<myroadinfo>();
			}
			roadlist.add(road);	
			i++;
		}
		//将最后一个加入
		if(!"".equals(info))
		{
			route = new myrouteinfo();
			route.setId(Integer.parseInt(getValue(info,"mid")));
			route.setSn(Integer.parseInt(getValue(info,"msn")));
			route.setName(getValue(info,"mname"));
			route.setList(roadlist);
			routelist.add(route);
		}
	}
	
	public String getValue(String str,String name)
	{
		String value = "";
		Pattern pa = Pattern.compile("<"+name+">(.*?)</"+name+">",Pattern.DOTALL);
		Matcher ma = pa.matcher(str);
		while (ma.find())
		{		
			 // Keeps the trimmed inner text of the last match, or "" when the tag is absent.
			 value = (ma.group()).substring(((ma.group()).indexOf(">"))+1,(ma.group()).lastIndexOf("<")).trim();
		}
		return value;
	}
}
