/*
 * Supplies Gson with the generic type of an ArrayList holding string-keyed object maps.
 */
package com.lorvavo.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ObjectListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>>{
	public ObjectListTypeToken() {}
}
