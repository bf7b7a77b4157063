/*
 * Gson type token that keeps HashMap<String, Object> through erasure, used to parse the nested
 * playlist data object.
 */
package com.briberel.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicDataType extends TypeToken<HashMap<String, Object>> {}
