/*
 * Supplies Gson with the generic type of a string-to-string HashMap.
 */
package com.lorvavo.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HeaderMapTypeToken extends TypeToken<HashMap<String, String>>{
	public HeaderMapTypeToken() {}
}
