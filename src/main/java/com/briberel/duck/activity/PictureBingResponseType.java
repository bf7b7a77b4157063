/*
 * Type token that lets Gson read a JSON object as a string-keyed map.
 */
package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PictureBingResponseType extends TypeToken<HashMap<String, Object>> {
    public PictureBingResponseType() {
    }
}
