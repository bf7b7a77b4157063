package com.briberel.duck.activity;

import android.annotation.SuppressLint;

import androidx.core.view.inputmethod.CallbackDispatcher;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.briberel.duck.adapter.AvatarDetailsAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Parses a text response for AvatarDetailsActivity by cutting substrings between marker strings.
 * One section is split into pieces, each piece becomes a map holding a prefixed value, and the
 * maps are added to the activity's listmap. The list is then shown in an AvatarDetailsAdapter
 * whose taps go to a CallbackDispatcher carrying this callback, and the title and subtitle are cut
 * from the same body. On error only the loading dialog is closed. decryptString turns pairs of
 * characters into bytes and unrolls a running XOR, and decode and stringDecrypt forward to it.
 */
public final class AvatarDetailsResponseCallback extends BodyConverter {
        public final AvatarDetailsActivity outer;
        public final AvatarDetailsActivity this$0;
        public final AvatarDetailsActivity activity;

        /**
         * All three fields hold the same activity.
         */
        public AvatarDetailsResponseCallback(AvatarDetailsActivity outer) {
            super(2);
            this.outer = outer;
            this.this$0 = this.outer;
            this.activity = this.outer;
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public final void onSuccess(Object o) {
            String debe = (String) o;
            Utils.dialog.dismiss();
            // The raw body is shown in a confirm dialog before any parsing.
            Utils.showConfirmDialog(this.outer.context,"",debe);
            try {
                //提取数据
                AvatarDetailsActivity.setList(outer, new ArrayList<String>(Arrays.asList(Utils.substringBetween(
                    debe,decryptString(""),decryptString(""))
                    .split(decryptString("")))));
                // One map per piece, in the order the split produced them.
                for (int i_=0;i_ < AvatarDetailsActivity.getList(outer).size();i_++) {
                    // A new map on each pass keeps entries apart; reusing one map would make every
                    // list entry the same object.
                    AvatarDetailsActivity.setMap(outer, new HashMap<>());
                    AvatarDetailsActivity.getMap(outer).put(decryptString(""),decryptString("")
                        .concat(Utils.substringBetween(
                        AvatarDetailsActivity.getList(outer).get(i_),decryptString(""),decryptString(""))));
                    // Entries are added to the existing listmap, which is not cleared here, so a
                    // second response adds to what is already there.
                    AvatarDetailsActivity.getListmap(outer).add(AvatarDetailsActivity.getMap(outer));
                }
                // The adapter is built only after every piece has been added.
                BaseAdapter adp = new AvatarDetailsAdapter(AvatarDetailsActivity.getListmap(outer));
                adp.setOnItemClickListener(new CallbackDispatcher(5, this));
                //动画
                TransitionManager.beginDelayedTransition(outer.binding.getRoot(),
                    new AutoTransition());
                //显示更多信息
                outer.binding.ctl.setSubtitle(Utils.substringBetween(debe,decryptString(""),decryptString("")));
                // The title is cut from the whole body with its own pair of markers, like the
                // subtitle above.
                outer.binding.ctl.setTitle(Utils.substringBetween(debe,decryptString(""),decryptString("")));
                //RV设置
                outer.binding.rv.setAdapter(adp);
            } catch (Exception e) {
                // Any exception during parsing is printed; entries added before it stay in
                // listmap, and a failure before setAdapter leaves the list unchanged.
                e.printStackTrace();
            }
        }

        @Override
        public final void onError(final Exception e) {
            // Only the dialog is closed, and the user sees no message.
            Utils.dialog.dismiss();
        }

        // Decodes a hex-encoded string and undoes the chained XOR.
        public static String decryptString(String s)
    {
    try {
      String k="";
      // Two characters make one byte, so 6 characters give 3 bytes and an odd last character is
      // ignored.
      int len = s.length() / 2;
      char[] c = s.toCharArray();
      // Input shorter than two characters gives len 0, so the access to b[0] below throws and the
      // catch returns an empty string.
      byte[] b = new byte[len];
      for (int i = 0; i < len; i++) {
        // The position of each character in k gives one nibble: the first is the high half and the
        // second the low half.
        b[i] = (byte)((k.indexOf(c[(i * 2)]) << 4) | k.indexOf(c[(i * 2 + 1)]));
      }
      byte key = (byte) 110;
      // The first byte is only XORed with 0x25.
      byte m = (byte)(b[0] ^ 0x25);
      b[0] = m;
      for (int i = 1; i < len; i++) {
        // Each later byte is the previous output ^ this input ^ 110: inputs 0x25, 0x6E give
        // outputs 0x00, then 0x00 ^ 0x6E ^ 0x6E = 0x00.
        m = (byte)(m ^ b[i] ^ key);
        b[i] = m;
      }
      return new String(b, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Any failure makes the result an empty string.
    return "";
    }
        
    

        public static String decode(String s) {
            return decryptString(s);
        }

        public static String stringDecrypt(String s) {
            return decryptString(s);
        }
}
