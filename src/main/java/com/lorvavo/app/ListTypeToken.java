/*
 * Gives Gson the full list-of-maps type for parsing JSON arrays.
 */
package com.lorvavo.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
