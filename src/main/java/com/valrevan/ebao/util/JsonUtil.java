/*
 * Converts between objects and JSON text with Gson, using one shared instance for plain
 * conversions and a new GsonBuilder-built instance whenever a date pattern is given. Only fromJson
 * catches parse failures and returns null; the list, map and date-aware readers let Gson's
 * exceptions reach the caller. getValueFromJson builds on fromJsonMap to read one top-level key.
 */
package com.valrevan.ebao.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 
 * Json转换工具类
 * 
 */
public class JsonUtil {

	private JsonUtil() {

	}

	/**
	 * Created once by the static initializer and shared by every method that takes no date
	 * pattern.
	 */
	static private Gson gson = null;

	static {
		if (gson == null) {
			gson = new Gson();
		}
	}

	/**
	 * 将对象转换为JSON字符串
	 * 
	 * @param obj
	 *            待转换的对象
	 * @return 转换成功时返回json字符串，转换失败时返回null
	 */
	public static String toJson(Object obj) {
		String string = null;
		if (gson != null) {
			string = gson.toJson(obj);
		}

		return string;
	}

	/**
	 * 将对象转换为JSON字符串
	 * 
	 * @param obj
	 *            待转换的对象
	 * @return 转换成功时返回json字符串，转换失败时返回null
	 */
	public static String toJsonWithDateFormat(Object obj, final String dateFormat) {
		String string = null;
		// The hierarchy adapter covers Date and its subclasses, such as java.sql.Timestamp, so all
		// of them are written with the caller's pattern.
		Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Date.class,
				new JsonSerializer<Date>() {

					@Override
					public JsonElement serialize(Date src, Type typeOfSrc,
							JsonSerializationContext context) {
						return formatDate(src, typeOfSrc, context);
					}

					public JsonElement formatDate(Date src, Type typeOfSrc,
							JsonSerializationContext context) {
						// A new SimpleDateFormat is built for each value, using the default locale
						// and time zone.
						SimpleDateFormat dataFormat = new SimpleDateFormat(
								dateFormat);
						return new JsonPrimitive(dataFormat.format(src));
					}
				}).setDateFormat(dateFormat).create();

		if (gson != null) {
			string = gson.toJson(obj);
		}

		return string;
	}

	/**
	 * 解析json字符串，将其转换为对象
	 * 
	 * @param json
	 *            JSON字符串
	 * @return 转换成功时返回T型对象，转换失败时返回null
	 */
	public static <T> List<T> fromJsonList(String json) {
		List<T> object = null;

		if (gson != null) {
			// T is erased at runtime, so this token describes a list of unknown element type, and
			// Gson builds elements as its default types (maps for objects, doubles for numbers);
			// the overload with an explicit Type gives typed elements.
			Type type = new TypeToken<List<T>>() {
			}.getType();
			object = gson.fromJson(json, type);
		}

		return object;
	}
	
	/**
	 * 解析json字符串，将其转换为对象
	 *
	 * @param json
	 *            JSON字符串
	 * @return 转换成功时返回T型对象，转换失败时返回null
	 */
	public static <T> List<T> fromJsonList(String json, Type type) {
		List<T> object = null;

		if (gson != null) {
			// The caller passes a complete Type, usually from a TypeToken subclass, so elements
			// are built as the real class.
			object = gson.fromJson(json,type);
		}

		return object;
	}

	/**
	 * 解析json字符串，将其转换为对象
	 * 
	 * @param json
	 *            JSON字符串
	 * @return 转换成功时返回T型对象，转换失败时返回null
	 */
	public static Map<?, ?> fromJsonMap(String json) {
		Map<?, ?> object = null;

		if (gson != null) {
			// With wildcard types Gson builds default value types, so a JSON number comes back as
			// a Double; e.g. {"a":1} maps "a" to 1.0.
			Type type = new TypeToken<Map<?, ?>>() {
			}.getType();
			object = gson.fromJson(json, type);
		}

		return object;
	}

	/**
	 * 解析json字符串，将其转换为对象
	 * 
	 * @param json
	 *            JSON字符串
	 * @return 转换成功时返回T型对象，转换失败时返回null
	 */
	public static <T> T fromJson(String json, Class<T> clz) {
		T object = null;

		if (gson != null) {
			try {
				// Any failure, including malformed JSON, is printed and gives null.
				object = gson.fromJson(json, clz);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return object;
	}

	/**
	 * 解析json字符串，将其转换为对象
	 * 
	 * @param json
	 *            JSON字符串
	 * @return 转换成功时返回T型对象，转换失败时返回null
	 */
	public static <T> T fromJsonWithDateFormat(String json, Class<T> clz,
			final String dateFormat) {
		T object = null;

		// registerTypeAdapter matches Date only, not its subclasses; a value that does not fit the
		// pattern is printed and read as null.
		Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
				new JsonDeserializer<Object>() {

					@Override
					public Object deserialize(JsonElement json, Type typeOfT,
											  JsonDeserializationContext context) throws JsonParseException {
						return parseDate(json, typeOfT, context);
					}

					public Date parseDate(JsonElement json, Type typeOfT,
										  JsonDeserializationContext context)
							throws JsonParseException {
						SimpleDateFormat dataFormat = new SimpleDateFormat(
								dateFormat);
						try {
							return dataFormat.parse(json.getAsString());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						return null;
					}
				}).setDateFormat(dateFormat).create();

		if (gson != null) {
			object = gson.fromJson(json, clz);
		}

		return object;
	}

	/**
	 * 获取json字符串里的value
	 */
	public static Object getValueFromJson(String json, String key) {
		Map<?, ?> map = fromJsonMap(json);
		// Only top-level keys are searched; null or an empty object gives null, and numbers come
		// back as Double from fromJsonMap.
		if (null != map && map.size() > 0)
			return map.get(key);
		else
			return null;
	}
}
