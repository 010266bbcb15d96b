package com.welravia.android.api.internal.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Gson日期解析：接受 "yyyy-MM-dd HH:mm:ss" 文本或毫秒数。
 */
public class DateDeserializer implements JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		String text = json.getAsString();
		try {
			// A new SimpleDateFormat is made per call because that class is not thread-safe. It
			// parses in the default time zone.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
		} catch (ParseException e) {
			try {
				// Fallback reads the text as epoch milliseconds, so "1000" is one second after the
				// epoch.
				return new Date(Long.parseLong(text));
			} catch (NumberFormatException e1) {
				// The first ParseException is kept as the cause.
				throw new JsonParseException("Unparseable date: " + text, e);
			}
		}
	}
}
