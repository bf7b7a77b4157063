/*
 * Sorts one resource found on a web page into the image, video or audio list of SniffWebFragment.
 * results[0] is checked against three decoded markers in that order, and the first match wins. The
 * entry map is appended to the matching list, the count on tab 1, 2 or 3 of SearchActivity is
 * refreshed, and the map goes to that tab's sniff fragment. Because it changes tab text, it has to
 * run on the UI thread.
 */
package com.briberel.duck.fragment;

import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;
import com.lorvavo.app.SearchActivity;

import java.util.HashMap;

public final class SniffResultRunnable implements Runnable {
    public final String[] results;

    public final String pageUrl;
    public final SniffResultCallback owner;

    public SniffResultRunnable(SniffResultCallback owner, String[] results, String pageUrl) {
        this.owner = owner;
        this.results = results;
        this.pageUrl = pageUrl;
    }

    @Override
    public final void run() {
            try {
                // An empty or null first result leaves nothing to sort, so the runnable stops.
                if (TextUtils.isEmpty(results[0])) {
                    return;
                }
                // contains is a substring test, so a value matching several markers lands only in
                // the first branch checked.
                if (results[0].contains(owner.decryptString("4258505a5e"))) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(owner.decryptString("c22671043477"), pageUrl);
                    // Image entries keep only the page URL and results[1]; the other two kinds
                    // also store results[0] under a third key.
                    map.put(owner.decryptString("ce1d5f1e0963"), results[1]);
                    // The tab label is rebuilt from a decoded prefix, the list size after this add
                    // and a decoded suffix; with two images already listed, it shows 3.
                    SniffWebFragment.getImageList(owner.client.fragment).add(map);
                    ((SearchActivity) owner.client.fragment.requireActivity()).getBinding().tabs.getTabAt(1).setText(owner.decryptString("ce2279053252f3") + SniffWebFragment.getImageList(owner.client.fragment).size() + owner.decryptString("02"));
                    ((SearchActivity) owner.client.fragment.requireActivity()).sniffImageFragment.addImages(map);
                } else if (results[0].contains(owner.decryptString("5d43515d56"))) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(owner.decryptString("c22671043477"), pageUrl);
                    map.put(owner.decryptString("cc0a56022749"), results[0]);
                    map.put(owner.decryptString("ce1d5f1e0963"), results[1]);
                    // Same order as the image branch: add to the list, relabel tab 2 with the new
                    // count, then pass the map to the video fragment.
                    SniffWebFragment.getVideoList(owner.client.fragment).add(map);
                    ((SearchActivity) owner.client.fragment.requireActivity()).getBinding().tabs.getTabAt(2).setText(owner.decryptString("c3137d33176fe5") + SniffWebFragment.getVideoList(owner.client.fragment).size() + owner.decryptString("02"));
                    ((SearchActivity) owner.client.fragment.requireActivity()).sniffVideoFragment.addImages(map);
                } else if (results[0].contains(owner.decryptString("4a484d515a"))) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(owner.decryptString("c22671043477"), pageUrl);
                    map.put(owner.decryptString("cc0a56022749"), results[0]);
                    map.put(owner.decryptString("ce1d5f1e0963"), results[1]);
                    // Audio entries follow the same order for tab 3 and the audio fragment.
                    SniffWebFragment.getAudioList(owner.client.fragment).add(map);
                    ((SearchActivity) owner.client.fragment.requireActivity()).getBinding().tabs.getTabAt(3).setText(owner.decryptString("c22a7006176fe5") + SniffWebFragment.getAudioList(owner.client.fragment).size() + owner.decryptString("02"));
                    ((SearchActivity) owner.client.fragment.requireActivity()).sniffAudioFragment.addImages(map);
                }
            } catch (Exception e) {
                // Catches every failure, such as fewer than two results, a missing tab, a detached
                // fragment in requireActivity or an activity that is not a SearchActivity, so a
                // bad result only prints a trace.
                e.printStackTrace();
            }
        }
    }
