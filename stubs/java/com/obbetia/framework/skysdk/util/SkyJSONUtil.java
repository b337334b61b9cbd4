// Stand-in for the TV host framework's JSON helper.
package com.obbetia.framework.skysdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SkyJSONUtil {
	private static final SkyJSONUtil instance = new SkyJSONUtil();

	public static SkyJSONUtil getInstance() {
		return instance;
	}

	public <T> T parse(String json, Class<T> clazz) throws JSONException {
		return clazz.cast(toValue(new JSONObject(json), clazz, clazz));
	}

	public String compile(Object obj) {
		try {
			return toJson(obj).toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private Object toValue(Object json, Class<?> type, Type generic) throws JSONException {
		if (json == null || json == JSONObject.NULL) {
			return null;
		}
		if (type == String.class) {
			return json.toString();
		}
		if (type == int.class || type == Integer.class) {
			return json instanceof Number ? ((Number) json).intValue() : Integer.valueOf(json.toString().trim());
		}
		if (type == long.class || type == Long.class) {
			return json instanceof Number ? ((Number) json).longValue() : Long.valueOf(json.toString().trim());
		}
		if (type == double.class || type == Double.class) {
			return json instanceof Number ? ((Number) json).doubleValue() : Double.valueOf(json.toString().trim());
		}
		if (type == float.class || type == Float.class) {
			return json instanceof Number ? ((Number) json).floatValue() : Float.valueOf(json.toString().trim());
		}
		if (type == boolean.class || type == Boolean.class) {
			return json instanceof Boolean ? json : Boolean.valueOf(json.toString().trim());
		}
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			if (type.isArray()) {
				Object out = Array.newInstance(type.getComponentType(), array.length());
				for (int i = 0; i < array.length(); i++) {
					Array.set(out, i, toValue(array.opt(i), type.getComponentType(), type.getComponentType()));
				}
				return out;
			}
			Type item = Object.class;
			if (generic instanceof ParameterizedType) {
				item = ((ParameterizedType) generic).getActualTypeArguments()[0];
			}
			Class<?> itemClass = item instanceof Class ? (Class<?>) item
					: item instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) item).getRawType() : Object.class;
			List<Object> out = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				out.add(toValue(array.opt(i), itemClass, item));
			}
			return out;
		}
		if (json instanceof JSONObject && type != Object.class && !Map.class.isAssignableFrom(type)) {
			return toBean((JSONObject) json, type);
		}
		if (json instanceof JSONObject && Map.class.isAssignableFrom(type)) {
			JSONObject obj = (JSONObject) json;
			Map<String, Object> out = new HashMap<String, Object>();
			for (Iterator<String> keys = obj.keys(); keys.hasNext();) {
				String key = keys.next();
				out.put(key, toValue(obj.opt(key), Object.class, Object.class));
			}
			return out;
		}
		return json;
	}

	private Object toBean(JSONObject json, Class<?> type) throws JSONException {
		try {
			Constructor<?> c = type.getDeclaredConstructor();
			c.setAccessible(true);
			Object bean = c.newInstance();
			for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					int mod = f.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.isSynthetic() || !json.has(f.getName())) {
						continue;
					}
					f.setAccessible(true);
					f.set(bean, toValue(json.opt(f.getName()), f.getType(), f.getGenericType()));
				}
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot build " + type.getName(), e);
		}
	}

	private Object toJson(Object obj) throws JSONException {
		if (obj == null) {
			return JSONObject.NULL;
		}
		if (obj instanceof String || obj instanceof Number || obj instanceof Boolean || obj instanceof Character || obj instanceof Enum) {
			return obj instanceof Character || obj instanceof Enum ? obj.toString() : obj;
		}
		if (obj instanceof Map) {
			JSONObject out = new JSONObject();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) obj).entrySet()) {
				out.put(String.valueOf(e.getKey()), toJson(e.getValue()));
			}
			return out;
		}
		if (obj instanceof Collection || obj.getClass().isArray()) {
			JSONArray out = new JSONArray();
			if (obj instanceof Collection) {
				for (Object o : (Collection<?>) obj) {
					out.put(toJson(o));
				}
			} else {
				for (int i = 0; i < Array.getLength(obj); i++) {
					out.put(toJson(Array.get(obj, i)));
				}
			}
			return out;
		}
		JSONObject out = new JSONObject();
		try {
			for (Class<?> k = obj.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
						continue;
					}
					f.setAccessible(true);
					Object v = f.get(obj);
					if (v != null) {
						out.put(f.getName(), toJson(v));
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
		return out;
	}
}
