package com.lorvavo.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** Gson type of a folder-page response. */
public final class LanzouFolderActivityFirstPageResponseType extends TypeToken<HashMap<String, Object>> {
}
