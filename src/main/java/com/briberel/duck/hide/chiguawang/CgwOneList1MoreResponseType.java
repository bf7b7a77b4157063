/*
 * Gson type token used to parse a JSON object into a string-keyed map.
 */
package com.briberel.duck.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class CgwOneList1MoreResponseType extends TypeToken<HashMap<String, Object>> {
    public CgwOneList1MoreResponseType() {}
}
