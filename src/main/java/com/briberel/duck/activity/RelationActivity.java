/*
 * Builds a chain of relation steps from ten buttons, shows it as joined labels, and on equals
 * rewrites it with fixed reduction rules until it matches a named relation or none. chain holds
 * the step codes in tap order. The buttons array follows the same order as STEPS, which is how a
 * tapped view maps to its code. Labels come from the string table by position in KNOWN, offset by
 * 80.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.view.View;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityRelationBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.MultiScreenClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Family-relation calculator: the user chains relations (father, mother, husband, wife, elder or
 * younger brother or sister, son, daughter) and the chain is reduced to one known relation.
 */
public class RelationActivity extends BaseActivity<ActivityRelationBinding> {
    // Relation codes of the ten buttons, in binding order.
    private static final String[] STEPS = {"h", "w", "f", "m", "ob", "lb", "os", "ls", "s", "d"};
    // Chains with a name of their own; the label of KNOWN[i] is hidden string 80 + i.
    private static final List<String> KNOWN = Arrays.asList(
            "", "h", "w", "f", "m", "ob", "lb", "os", "ls", "s", "d",
            "f.f", "f.m", "m.f", "m.m", "f.ob", "f.lb", "f.os", "f.ls", "m.ob", "m.lb", "m.os", "m.ls",
            "ob.w", "lb.w", "os.h", "ls.h", "s.w", "d.h", "s.s", "s.d", "d.s", "d.d",
            "h.f", "h.m", "w.f", "w.m", "ob.s", "ob.d", "os.s", "os.d", "f.f.f", "f.f.m");
    // Reductions applied until none matches: a parent's spouse is the other parent, a sibling's
    // parent is one's own parent, a spouse's spouse is oneself.
    private static final String[][] RULES = {
            {"f.w", "m"}, {"m.h", "f"}, {"h.w", ""}, {"w.h", ""},
            {"ob.f", "f"}, {"lb.f", "f"}, {"os.f", "f"}, {"ls.f", "f"},
            {"ob.m", "m"}, {"lb.m", "m"}, {"os.m", "m"}, {"ls.m", "m"},
            {"s.f", "h"}, {"d.f", "h"}, {"s.m", "w"}, {"d.m", "w"}};
    /**
     * Step codes in tap order, each one taken from STEPS; an empty chain reduces to KNOWN's empty
     * entry.
     */
    private final ArrayList<String> chain = new ArrayList<>();
    private MaterialButton[] buttons;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 79));
        binding.ctl.setSubtitle(stringDecrypt("", 79));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        buttons = new MaterialButton[]{binding.bH, binding.bW, binding.bF, binding.bM, binding.bOb,
                binding.bLb, binding.bOs, binding.bLs, binding.bS, binding.bD};
        // STEPS[i] sits at KNOWN index i + 1, so button i gets label 81 + i.
        for (int i = 0; i < buttons.length; i++) buttons[i].setText(stringDecrypt("", 80 + KNOWN.indexOf(STEPS[i])));
        // Each of the thirteen views gets its own listener instance, built with the same
        // arguments.
        for (MaterialButton button : buttons) button.setOnClickListener(new MultiScreenClickDispatcher(18, this));
        binding.back.setOnClickListener(new MultiScreenClickDispatcher(18, this));
        binding.clear.setOnClickListener(new MultiScreenClickDispatcher(18, this));
        binding.equals.setOnClickListener(new MultiScreenClickDispatcher(18, this));
    }

    /**
     * Joins the steps with dots and then, pass after pass, rewrites the first match of each rule
     * in turn until a full pass changes nothing. Each rewrite removes at least one step, so the
     * loop ends. Example: [ob, f, f] gives ob.f.f, where ob.f becomes f, leaving f.f at KNOWN
     * index 11; [h, w] reduces to the empty key at index 0; [f, w, s] becomes m.s, which has no
     * entry.
     */
    static String reduce(List<String> steps) {
        String key = String.join(".", steps);
        boolean changed = true;
        while (changed) {
            changed = false;
            for (String[] rule : RULES) {
                // Rebuilt for every rule, so later rules in the same pass see earlier rewrites.
                // The dots around key and pattern make a rule match whole steps only, so s.f never
                // matches inside os.f.
                String padded = "." + key + ".";
                int at = padded.indexOf("." + rule[0] + ".");
                if (at < 0) continue;
                // Keeps the dot before the match, inserts the replacement, and then appends
                // everything from the dot after the match; an empty replacement leaves a double
                // dot.
                padded = padded.substring(0, at + 1) + rule[1] + padded.substring(at + rule[0].length() + 1);
                // Collapses runs of dots and strips edge dots, so h.w reduces to an empty key
                // rather than a lone dot.
                key = padded.replaceAll("\\.+", ".").replaceAll("^\\.|\\.$", "");
                changed = true;
            }
        }
        return key;
    }

    private void showChain() {
        StringBuilder text = new StringBuilder();
        for (String step : chain) {
            // A separator label goes between steps, and an empty chain shows empty text.
            if (text.length() > 0) text.append(stringDecrypt("", 78));
            // Every step is a STEPS code and all of them are in KNOWN, so this index is never -1.
            text.append(stringDecrypt("", 80 + KNOWN.indexOf(step)));
        }
        binding.chain.setText(text);
    }

    private void compute() {
        // A reduced key with no KNOWN entry shows string 77 instead.
        int index = KNOWN.indexOf(reduce(chain));
        binding.result.setText(index < 0 ? stringDecrypt("", 77) : stringDecrypt("", 80 + index));
    }

    public static void handleClick(RelationActivity activity, View view) {
        int id = view.getId();
        if (id == activity.binding.back.getId()) {
            // Back on an empty chain changes nothing but still redraws.
            if (!activity.chain.isEmpty()) activity.chain.remove(activity.chain.size() - 1);
        } else if (id == activity.binding.clear.getId()) {
            activity.chain.clear();
            // Clear also blanks the last result, while back and step taps leave it in place.
            activity.binding.result.setText("");
        } else if (id == activity.binding.equals.getId()) {
            activity.compute();
            // Equals returns early, since the chain itself did not change.
            return;
        } else {
            // The tapped view is found by identity in buttons and its code is appended; a view
            // matching none adds nothing.
            for (int i = 0; i < activity.buttons.length; i++) {
                if (activity.buttons[i] == view) activity.chain.add(STEPS[i]);
            }
        }
        activity.showChain();
    }
}
