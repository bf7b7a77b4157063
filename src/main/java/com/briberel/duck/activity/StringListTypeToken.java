/*
 * Captures ArrayList<String> so Gson can parse JSON into string lists.
 */
package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends  TypeToken<ArrayList<String>> {
}
