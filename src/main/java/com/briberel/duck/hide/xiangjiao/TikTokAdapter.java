package com.briberel.duck.hide.xiangjiao;

import java.util.HashMap;
import java.util.List;

/** The video tab's pages: the same pages as the shared feed adapter. */
public class TikTokAdapter extends com.briberel.duck.adapter.TikTokAdapter {

    public TikTokAdapter(List<HashMap<String, Object>> list) {
        super(list);
    }
}
