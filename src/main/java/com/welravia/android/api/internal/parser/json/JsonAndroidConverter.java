/*
 * Turns a raw JSON response string into the requested response class with Gson, after printing the
 * raw text to standard output.
 */
package com.welravia.android.api.internal.parser.json;

import com.welravia.android.api.ApiException;
import com.welravia.android.api.FFCSResponse;
import com.welravia.android.api.internal.mapping.Converter;
import com.welravia.android.api.internal.util.DateDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class JsonAndroidConverter implements Converter {
	
	@Override
	public <T extends FFCSResponse> T toResponse(String rsp, Class<T> clazz) throws ApiException {
		
		// A new Gson is built on each call, with DateDeserializer registered for Date fields and a
		// fixed date pattern set.
		Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		System.out.println("result:" + rsp);
		T response = gson.fromJson(rsp, clazz);
		
		return response;
	}

}
