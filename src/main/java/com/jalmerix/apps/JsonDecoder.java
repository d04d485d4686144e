/*
 * Turns JSON objects into maps. Flat decoding keeps each field as its string form. Nested decoding
 * recurses into arrays of objects and builds lists of maps. Flat results built from stored strings
 * or whole objects also get a "raw" entry holding the source text. Errors are logged and handled
 * per method: the item is skipped, null is returned, or an empty map is returned.
 */
package com.jalmerix.apps;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDecoder {
	/**
	 * Each element is cast to String. A parse failure drops only that element, and the other items
	 * keep the collection's iteration order.
	 */
	public static List decodeList(Collection jsonValues) {
		List items = new ArrayList();
		for (Object jsonValue : jsonValues) {
			JSONObject json;
			try {
				json = new JSONObject((String) jsonValue);
				Map item = decodeFlat(json);
				// "raw" is put after the fields, so a JSON field named "raw" is replaced by the
				// full source text.
				putRawSource(item, (String) jsonValue);
				items.add(item);
			} catch (JSONException e1) {
				Log.w("JsonDecoder",
						"Error while reading JSON object " + jsonValue, e1);
			}
		}
		return items;
	}

	public static Map decodeObject(JSONObject json) {
		Map singleItem = null;
		try {
			singleItem = decodeNested(json);
		} catch (JSONException e1) {
			Log.w("JsonDecoder",
					"Error while reading JSON object " + (json.toString()), e1);
		}
		// Null when any nested element fails, since the partly built map is discarded.
		return singleItem;
	}

	private static void fillNested(List items, JSONArray jsonArray)
			throws JSONException {
		// getJSONObject throws on an element that is not an object, as in [1,2], and that aborts
		// the whole decodeNested call.
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			Map item = decodeNested(json);
			items.add(item);
		}
	}

	// Arrays become lists of nested maps; all other values become strings.
	private static Map decodeNested(JSONObject json) throws JSONException {
		Map item = new HashMap();
		Iterator fields = json.keys();
		while (fields.hasNext()) {
			String key = (String) fields.next();
			Object jsonValue = json.get(key);
			Object value;
			if (jsonValue instanceof JSONArray) {
				List nested = new ArrayList();
				fillNested(nested, (JSONArray) jsonValue);
				value = nested;
			} else {
				// A nested object outside an array is kept as its JSON text.
				value = jsonValue.toString();
			}
			item.put(key, value);
		}
		return item;
	}

	/** Null when "l" is missing or holds an element that is not an object. */
	public static List decodeListField(JSONObject json) {
		List items = new ArrayList();
		try {
			JSONArray entries = json.getJSONArray("l");
			for (int i = 0; i < entries.length(); i++) {
				JSONObject subJson = entries
						.getJSONObject(i);
				// Elements are decoded flat, so arrays inside them stay as JSON text.
				items.add(JsonDecoder.decodeFlat(subJson));
			}

		} catch (JSONException e) {
			Log.w("JsonDecoder",
					"Error while reading JSON object " + (json.toString()), e);
			items = null;
		}
		return items;
	}
	
	private static Map decodeFlat(JSONObject json) throws JSONException {
		Map item = new HashMap();
		Iterator fields = json.keys();
		while(fields.hasNext()){
			String key = (String)fields.next();
			// getString turns numbers and booleans into text, so 3 becomes "3".
			String value = json.getString(key);
			item.put(key, value);
		}
		return item;
	}
	
	private static void putRawSource(Map item, String rawSource){
		item.put("raw", rawSource);
	}
	
	public static Map decodeWithRaw(JSONObject json) {
		Map item;
		try {
			item = decodeFlat(json);
			putRawSource(item,json.toString());
		} catch (JSONException e) {
			Log.w("JsonDecoder",
					"Error while reading JSON object " + (json.toString()), e);
			// On failure this returns an empty map with no "raw" entry, whereas decodeList skips
			// the item.
			item = new HashMap();
		}
		return item;
	}

}
