/*
 * Carries the VideoEntiey list from a video request; the setter stores the given list and the
 * getter returns that same list.
 */
package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.VideoEntiey;

import java.util.List;

public class VideoResponse extends FFCSResponse{

	private List<VideoEntiey> videos;

	public List<VideoEntiey> getVideos() {
		return videos;
	}

	public void setVideos(List<VideoEntiey> videos) {
		this.videos = videos;
	}

}
