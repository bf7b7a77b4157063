/*
 * Captures the generic row-list type so Gson can parse JSON lists.
 */
package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
