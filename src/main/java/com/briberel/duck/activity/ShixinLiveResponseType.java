/*
 * Gson type token that reads the live-list response object into a string-keyed HashMap.
 */
package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ShixinLiveResponseType extends TypeToken<HashMap<String, Object>>{}
