package com.briberel.duck.adapter;

import java.util.HashMap;
import java.util.List;

/** The random-video feed's pages: the same pages as {@link TikTokAdapter}. */
public class BeautyVideoAdapter extends TikTokAdapter {

    public BeautyVideoAdapter(List<HashMap<String, Object>> list) {
        super(list);
    }
}
