/*
 * Gives Gson the full HashMap<String, Object> type for parsing JSON.
 */
package com.lorvavo.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
