/*
 * Turns one XML reply rooted at <data> into a state string, an error code and four record arrays.
 * The arrays hold cities, areas, roads and video entries, taken from repeated <citys>, <areas>,
 * <roads> and <videos> elements directly under <parambuf>. doInBackground creates one list per
 * kind and passes all four, with the two StringBuffers, to the six-argument newHandler. The
 * inherited parse then runs the listeners that fill them, and the results are returned together in
 * one Object array.
 */
package road.norrira.bus;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.ContentHandler;

public class SysDatasXmlParser extends BaseParser {

	public SysDatasXmlParser(InputStream data) {
		super(data);
	}

	/**
	 * Returns six values in fixed order: state, errorcode, CityListInfo[], AreaListInfo[],
	 * RoadListInfo[], VideoNameListInfo[]. Each array is sized from its own list, so sections are
	 * independent. For example, a reply with two <citys>, one <roads> and no <areas> or <videos>
	 * yields arrays of length 2, 0, 1 and 0. Parse exceptions are printed, and whatever was
	 * collected before the failure is returned.
	 */
	public Object[] doInBackground() {
		ArrayList<CityListInfo> infos1 = new ArrayList<CityListInfo>();
		ArrayList<AreaListInfo> infos2 = new ArrayList<AreaListInfo>();
		ArrayList<RoadListInfo> infos3 = new ArrayList<RoadListInfo>();
		ArrayList<VideoNameListInfo> infos4 = new ArrayList<VideoNameListInfo>();
		StringBuffer state = new StringBuffer();
		StringBuffer errorcode = new StringBuffer();

		try {
			parse(newHandler(infos1, infos2, infos3, infos4, state, errorcode));
		} catch (Exception e) {
			e.printStackTrace();
		}

		CityListInfo[] citys = new CityListInfo[infos1.size()];
		AreaListInfo[] areas = new AreaListInfo[infos2.size()];
		RoadListInfo[] roads = new RoadListInfo[infos3.size()];
		VideoNameListInfo[] videos = new VideoNameListInfo[infos4.size()];

		return new Object[] { state.toString(), errorcode.toString(),
				infos1.toArray(citys), infos2.toArray(areas),infos3.toArray(roads),infos4.toArray(videos) };
	}

	@Override
	ContentHandler newHandler(List infos1, List infos2,
			List infos3, List infos4, final StringBuffer currentState,
			final StringBuffer currentErrorcode) {
		RootElement root = new RootElement("data");

		Element state = root.getChild("state");
		// The body is appended, so repeated <state> elements concatenate; the same holds for
		// <errorcode>.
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

		// each section reuses one holder and stores a copy of it at the element's end
		Element parambuf = root.getChild("parambuf");
		// Each <citys> element is a single city record, not a container; every occurrence adds one
		// CityListInfo.
		Element info = parambuf.getChild("citys");
		final List _infos1 = infos1;
		final CityListInfo cityInfo = new CityListInfo();
		// Child listeners run before </citys>, so the clone captures cid and name of the finished
		// element. The holder is not reset, so an omitted child keeps the previous city's value.
		info.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				try {
					_infos1.add((CityListInfo) cityInfo.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		// The child name cid also appears under areas, roads and videos. Each registration is on
		// its own parent element, so every cid lands only in the holder of that section.
		info.getChild("cid").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						cityInfo.setCid(body);
					}
				});

		info.getChild("name").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						cityInfo.setName(body);
					}
				});
		
		Element area_info = parambuf.getChild("areas");
		final List _infos2 = infos2;
		final AreaListInfo areaInfo = new AreaListInfo();
		// Same pattern as cities: one shared AreaListInfo holder, copied at </areas>, so fields
		// absent from a later <areas> carry over from the one before.
		area_info.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				try {
					_infos2.add((AreaListInfo) areaInfo.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		area_info.getChild("cid").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						areaInfo.setCid(body);
					}
				});

		area_info.getChild("aid").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						areaInfo.setAid(body);
					}
				});

		area_info.getChild("name").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						areaInfo.setName(body);
					}
				});
		// idx, like every field here, is passed on as raw element text without conversion.
		area_info.getChild("idx").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						areaInfo.setIdx(body);
					}
				});
		
		Element road_info = parambuf.getChild("roads");
		final List _infos3 = infos3;
		final RoadListInfo roadInfo = new RoadListInfo();
		// Each </roads> adds a copy of the road holder holding its cid, rid and name. Missing
		// children keep the prior road's values.
		road_info.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				try {
					_infos3.add((RoadListInfo) roadInfo.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		road_info.getChild("cid").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						roadInfo.setCid(body);
					}
				});
		road_info.getChild("rid").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						roadInfo.setRid(body);
					}
				});
		road_info.getChild("name").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						roadInfo.setName(body);
					}
				});
		
		Element video_info = parambuf.getChild("videos");
		final List _infos4 = infos4;
		final VideoNameListInfo videoInfo = new VideoNameListInfo();
		// Each </videos> adds one VideoNameListInfo, copied after all nine child listeners (cid,
		// aid, rid, vid, name, lon, lat, ifonline, logtime) have had their chance to write.
		video_info.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				try {
					_infos4.add((VideoNameListInfo) videoInfo.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		video_info.getChild("cid").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						videoInfo.setCid(body);
					}
				});
		video_info.getChild("aid").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						videoInfo.setAid(body);
					}
				});
		video_info.getChild("rid").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						videoInfo.setRid(body);
					}
				});
		video_info.getChild("vid").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						videoInfo.setVid(body);
					}
				});
		video_info.getChild("name").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						videoInfo.setName(body);
					}
				});
		// lon and lat stay strings; no numeric parsing or range check happens in this class.
		video_info.getChild("lon").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						videoInfo.setLon(body);
					}
				});
		video_info.getChild("lat").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						videoInfo.setLat(body);
					}
				});
		video_info.getChild("ifonline").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						videoInfo.setIfonline(body);
					}
				});
		video_info.getChild("logtime").setEndTextElementListener(
				new EndTextElementListener() {

					@Override
					public void end(String body) {
						videoInfo.setLogtime(body);
					}
				});

		return root.getContentHandler();
	}

	@Override
	ContentHandler newHandler(List<?> infos, StringBuffer state,
			StringBuffer errorcode) {
		return null;
	}

}
