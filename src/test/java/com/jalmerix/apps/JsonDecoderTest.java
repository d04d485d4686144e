/*
 * Unit tests of JsonDecoder's paths. decodeListField flattens the rows of "l" into maps of
 * strings, decodeObject keeps nested arrays as lists of maps, and decodeWithRaw and decodeList
 * keep each item's source text under "raw".
 */
package com.jalmerix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonDecoderTest {

	@Test
	public void listFieldRowsBecomeFlatStringMaps() throws Exception {
		List rows = JsonDecoder.decodeListField(new JSONObject("{\"l\":[{\"i\":\"1\",\"t\":\"A\",\"r\":3.5},{\"i\":2,\"t\":\"B\"}]}"));
		assertEquals(2, rows.size());
		// Numbers come back as strings: 3.5 becomes "3.5" and the number 2 becomes "2".
		assertEquals("3.5", ((Map) rows.get(0)).get("r"));
		assertEquals("2", ((Map) rows.get(1)).get("i"));
		// Without "l" there is no list.
		assertNull(JsonDecoder.decodeListField(new JSONObject("{}")));
	}

	@Test
	public void nestedObjectTurnsArraysIntoListsOfMaps() throws Exception {
		Map category = JsonDecoder.decodeObject(new JSONObject("{\"i\":\"7\",\"t\":\"Cat\",\"l\":[{\"i\":\"1\",\"r\":2}]}"));
		assertEquals("Cat", category.get("t"));
		List items = (List) category.get("l");
		assertEquals("2", ((Map) items.get(0)).get("r"));
		// An array element that is not an object fails the whole decode.
		assertNull(JsonDecoder.decodeObject(new JSONObject("{\"l\":[1]}")));
	}

	@Test
	public void rawSourceIsKeptAndBadStoredValuesAreSkipped() throws Exception {
		Map item = JsonDecoder.decodeWithRaw(new JSONObject("{\"i\":\"4\"}"));
		assertEquals("{\"i\":\"4\"}", item.get("raw"));
		// Of the two stored strings, the one that is not JSON is dropped. That leaves one map
		// whose raw value is its source text unchanged.
		List stored = JsonDecoder.decodeList(Arrays.asList("{\"i\":\"5\"}", "not json"));
		assertEquals(1, stored.size());
		assertEquals("{\"i\":\"5\"}", ((Map) stored.get(0)).get("raw"));
	}
}
