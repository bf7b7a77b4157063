/*
 * Binds one tool tile per map in the grid that HomeOne1Adapter builds. Each tile gets name and
 * description text, either one icon or a pair of icons, optional layout changes driven by
 * true/false flags, and a diagonal two-colour gradient background. All keys are decoded at bind
 * time by stringDecrypt with seed 75. getItemViewType gives each position its own type, so the
 * per-tile layout changes stay with that tile.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemHomeOneToolBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeOne2Adapter extends BaseAdapter<HashMap<String, Object>> {
    public HomeOne2Adapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    // Decodes a hex-encoded, XOR-chained string; the seed varies the key.
    public static String stringDecrypt(String encoded, int seed) {
        // Same scheme as HomeOne1Adapter.stringDecrypt, with first-byte mask 0x69 and key seed ^
        // 0x49; the seed 75 used below gives key 0x02.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int index = j * 2;
                int high = "".indexOf(chars[index]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x49);
            byte current = (byte) (bytes[0] ^ 0x69);
            bytes[0] = current;
            for (int j = 1; j < length; j++) {
                current = (byte) (current ^ bytes[j] ^ key);
                bytes[j] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // A view type per position keeps holders from moving between tiles, which matters because
        // the margin and height changes below are applied when flagged but never reset.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int value) {
      return ItemHomeOneToolBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int value, ArrayList<HashMap<String, Object>> data) {
        ItemHomeOneToolBinding holder = (ItemHomeOneToolBinding) binding;
        // A missing key shows the literal text null, because String.valueOf(null) returns that.
        holder.name.setText(String.valueOf(item.get(stringDecrypt("", 75))));
        holder.content.setText(String.valueOf(item.get(stringDecrypt("", 75))));
        Object objIcon = item.get(stringDecrypt("", 75));
        // A List value selects the two-icon layout; it must hold at least two drawables or get(1)
        // throws.
        if (objIcon != null && objIcon instanceof List){
            List<Drawable> drawables = (List<Drawable>) objIcon;
            drawables.isEmpty();
            holder.icon1.setImageDrawable(drawables.get(0));
            holder.icon2.setImageDrawable(drawables.get(1));
            holder.icon1.setVisibility(View.VISIBLE);
            holder.icon2.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
        }else {
            holder.icon1.setVisibility(View.GONE);
            holder.icon2.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            // Otherwise the value must be a Drawable or null; null clears the image, and any other
            // type makes the cast throw.
            holder.icon.setImageDrawable((Drawable) item.get(stringDecrypt("", 75)));
        }
        Object isConTwoLine = item.getOrDefault(stringDecrypt("", 75), stringDecrypt("", 75));
        Object isMusicTool = item.getOrDefault(stringDecrypt("", 75), stringDecrypt("", 75));
        // Flags may be stored as Boolean or String; passing them through String.valueOf and
        // parseBoolean accepts either, and anything but true counts as false.
        boolean isTwoLineCon = Boolean.parseBoolean(String.valueOf(isConTwoLine));
        if (isTwoLineCon){
            ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) holder.content.getLayoutParams();
            // Bottom margin in pixels: 165, or 185 when the item has a value under the icon key;
            // the cast needs the content view's parent to be a ConstraintLayout.
            marginLayoutParams.bottomMargin = 165+(objIcon!=null?20:0);
            holder.content.setLayoutParams(marginLayoutParams);
        }
        if (Boolean.parseBoolean(String.valueOf(isMusicTool))){
            // Setting both limits to 765 pixels pins the height of musicBack for music tiles.
            holder.musicBack.setMaxHeight(765);
            holder.musicBack.setMinHeight(765);
        }
        View gradientView = holder.musicBack;
        // The colour value must split into at least two parts, each in a format Color.parseColor
        // accepts, or the indexing or parsing throws. Part 0 is placed first in the array and
        // draws at the top-left, part 1 at the bottom-right; for example, parts #FF0000 and
        // #0000FF fade from red to blue.
        String endColor = String.valueOf(item.get(stringDecrypt("", 75))).split(stringDecrypt("", 75))[0];
        String startColor = String.valueOf(item.get(stringDecrypt("", 75))).split(stringDecrypt("", 75))[1];
        int[] colors = {
                Color.parseColor(endColor),
                Color.parseColor(startColor)
        };
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradientView.setBackground(gradient);
    }
}
