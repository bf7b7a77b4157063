package com.lorvavo.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/** Gson type of a folder page's item list. */
public final class LanzouFolderActivityFirstPageItemsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
