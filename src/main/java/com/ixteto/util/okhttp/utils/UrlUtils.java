/*
 * Turns form parameters into a URL-encoded key=value string joined by &, encoding each key and
 * value with the given charset or UTF-8 when none is given.
 */
package com.ixteto.util.okhttp.utils;

import com.ixteto.util.okhttp.model.FormParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Set;

public class UrlUtils {

	/**
	 * 将参数key value转为url编码格式
	 * @param params params
	 * @param charset charset
	 * @return result
	 */
	public static String format(FormParams params, String charset) {
		// Null params give null, while params whose map is null give an empty string.
		if (params == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		if (params.Forms() != null) {
			Set<String> keys = params.Forms().keySet();
			String key;
			String value;
			for (Iterator<String> i = keys.iterator(); i.hasNext();) {
				String rawKey = i.next();
				key = encodeFormFields(rawKey, charset);
				value = encodeFormFields(params.Form(rawKey), charset);
				// For example, {a: "x y", b: null} gives "a=x+y&b": a key with a null value is
				// written bare. Pair order follows the map's key iteration.
				if (result.length() > 0) {
					result.append("&"); // 第一个参数不加&
				}
				result.append(key);
				if (value != null) {
					result.append("=").append(value);
				}
			}
		}
		return result.toString();

	}

	/**
	 * 编码
	 * @param content content
	 * @param charset charset
	 * @return result
	 */
	private static String encodeFormFields(String content, String charset) {
		try {
			// If the charset is unsupported, the stack trace is printed and the raw, unencoded
			// content is returned instead.
			return content == null ? null : URLEncoder.encode(content, charset == null ? "UTF-8" : charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return content;
	}
}
