/*
 * Subclassing TypeToken keeps HashMap<String, Object> at runtime, letting Gson read JSON into it.
 */
package com.lorvavo.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class UtilsDetailMapType extends TypeToken<HashMap<String, Object>> {
}
