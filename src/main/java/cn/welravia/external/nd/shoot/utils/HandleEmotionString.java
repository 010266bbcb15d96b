package cn.welravia.external.nd.shoot.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import cn.welravia.external.nd.shoot.entity.EmotionMap;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的表情名称（如"[哈哈]"）显示为表情图片
 */
public class HandleEmotionString {

	/**
	 * Matches one bracketed name without inner brackets: in "[[ab]]" only "[ab]" matches.
	 */
	private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+\\]");

	/**
	 * @param text 可为null（按空串处理）
	 */
	public static Spanned getCustomizedSpannedString(Context context, String text) {
		SpannableString spanned = new SpannableString(text == null ? "" : text);
		Map<String, Integer> emotions = new EmotionMap().getEmotionMap();
		Matcher m = EMOTION.matcher(spanned);
		while (m.find()) {
			// The whole match, brackets included, is the map key.
			Integer resId = emotions.get(m.group());
			// Names missing from the map stay as plain text.
			if (resId != null) {
				spanned.setSpan(new ImageSpan(context, resId), m.start(), m.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spanned;
	}
}
