package com.lorvavo.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** Gson type of a folder-page response. */
public final class LanzouFolderActivityMorePageResponseType extends TypeToken<HashMap<String, Object>> {
}
