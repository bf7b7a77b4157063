/*
 * Gson type token that reads a whole vertical load-more response as HashMap<String, Object>.
 */
package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class VerticalFirstMapType extends TypeToken<HashMap<String, Object>> {
}
