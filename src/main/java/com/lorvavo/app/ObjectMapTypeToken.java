/*
 * Supplies Gson with the generic type of a string-to-object HashMap.
 */
package com.lorvavo.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ObjectMapTypeToken extends TypeToken<HashMap<String, Object>>{
	public ObjectMapTypeToken() {}
}
