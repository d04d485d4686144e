/*
 * Saves JSON strings under string keys in a private SharedPreferences file and reads every stored
 * value back as a list of maps through JsonDecoder.decodeList. Writes and removals commit
 * synchronously and are skipped for an empty key.
 */
package com.jalmerix.apps;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public class BookStore {
	private SharedPreferences prefs;
	public BookStore(Context context) {
		this.prefs = context.getSharedPreferences("MyBook",Context.MODE_PRIVATE);
	}
	public List loadAll(){
		// Values that fail to parse are logged and left out, so the list can be shorter than the
		// number of stored entries.
		return JsonDecoder.decodeList(prefs.getAll().values());
	}
	
	public void putValue(String key,String json){
		if(!"".equals(key)){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, json);
			editor.commit();
		}
	}
	
					
	public boolean hasKey(String key) {
		return prefs.contains(key);
	}
	
	public void removeKey(String key){
		if(!"".equals(key)){
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(key);
			editor.commit();
		}
	}
}
