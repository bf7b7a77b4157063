/*
 * Shows expandable cards for map-backed rows, each with a title, subtitle, icon, a count and a
 * chip group built by splitting one map value. A card's expanded state is a boolean in
 * SharedPreferences under a per-row key. onBindView reads it, writes it back and applies it, and
 * the card toggles flip it. Long-pressing a chip opens a dialog, and its handlers can add the
 * chip's text to a Gson-encoded history list kept in SharedPreferences and in MainActivity.list.
 * The public static methods at the end let separate listener classes reach the private handlers.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AutoTransitionHelper;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.manager.ToolNameScreenLauncher;
import com.lorvavo.app.MainActivity;
import com.lorvavo.app.MultiClickListener;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.DialogPermissionBinding;
import com.briberel.duck.databinding.FragmentHomeTwoBinding;
import com.briberel.duck.databinding.ItemHomeTwoBinding;
import com.lorvavo.utils.Utils;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.activity.DialogActionClickListener3;
import com.briberel.duck.activity.DialogActionListener;
import com.briberel.duck.activity.DialogButtonClickListener;
import com.briberel.duck.activity.ActionClickListener2;
import com.briberel.duck.activity.ExpressMusicClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HomeTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Kept so the toggle methods can begin a transition on the fragment's root view before they
     * change visibilities.
     */
    FragmentHomeTwoBinding fragmentHomeTwoBinding;

    public HomeTwoAdapter(FragmentHomeTwoBinding fragmentHomeTwoBinding, ArrayList<HashMap<String, Object>> data){
        super(data);

        this.fragmentHomeTwoBinding = fragmentHomeTwoBinding;
    }

    @Override
    public int getItemViewType(int viewType, HashMap<String, Object> object) {
        // Passes the given value straight through as the row's type; onCreateView compares it with
        // the last index but returns the same binding either way.
        return viewType;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> _data) {
        // Both branches bind the same views from the same keys. They differ only in wiring: the
        // last row uses MultiClickListener and lambdas into this class for chip clicks, long
        // presses and card taps, while other rows use separate listener objects.
        if(position==getItemCount()-1){
            final ItemHomeTwoBinding binding = (ItemHomeTwoBinding)viewBinding;
            binding.title.setText(String.valueOf(item.get(stringDecrypt("", 13))));
            binding.subTitle.setText(String.valueOf(item.get(stringDecrypt("", 13))));
            binding.icon.setImageDrawable((Drawable) item.get(stringDecrypt("", 13)));
            // Expanded is the default when no flag is stored. Each branch writes back the value it
            // just read, so after its first bind every row has an explicit stored flag.
            if (context.getSharedPreferences(stringDecrypt("", 13), Activity.MODE_PRIVATE).getBoolean(String.valueOf(item.get(stringDecrypt("", 13))), true)) {
                binding.groupCard.setVisibility(View.VISIBLE);
                binding.text.setVisibility(View.VISIBLE);
                binding.img.setVisibility(View.GONE);
                context.getSharedPreferences(stringDecrypt("", 13), Activity.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 13))), true).apply();
            }
            else {
                binding.groupCard.setVisibility(View.GONE);
                binding.text.setVisibility(View.GONE);
                binding.img.setVisibility(View.VISIBLE);
                context.getSharedPreferences(stringDecrypt("", 13), Activity.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 13))), false).apply();
            }

            // The count is the number of pieces from String.split plus a suffix. split treats the
            // separator as a regular expression and drops trailing empty pieces, and a missing
            // value becomes "null", which counts as one chip.
            binding.text.setText(String.valueOf(item.get(stringDecrypt("", 13))).split(stringDecrypt("", 13)).length + stringDecrypt("", 13));

            // Recycled bindings still hold the chips of the row they last showed, so the group
            // must be cleared before adding chips or they would pile up.
            binding.group.removeAllViews();
            final String[] blacklist = String.valueOf(item.get(stringDecrypt("", 13))).split(stringDecrypt("", 13));
            for (String blacklistItem : blacklist) {
                // Inflates each chip from a fixed layout resource id without attaching it, so the
                // addView call below attaches it exactly once.
                final Chip chip = (Chip) ((Activity) context).getLayoutInflater().inflate(2131427604, binding.group, false);
                chip.setText(blacklistItem);

                chip.setOnClickListener(new MultiClickListener(HomeTwoAdapter.this, chip, 2));

                // Returning false leaves the long press unconsumed, so the chip's click listener
                // can still run when the press is released.
                chip.setOnLongClickListener(view -> {
                    showPermissionDialog(chip, view);
                    return false;
                });

                binding.group.addView(chip);
            }
            // A tap flips this card's expanded state and stored flag through toggleCardVisibility.
            binding.cardview.setOnClickListener(view -> {
                toggleCardVisibility(binding, item, view);
            });
        }
        else {
            final ItemHomeTwoBinding binding = (ItemHomeTwoBinding)viewBinding;
            binding.title.setText(String.valueOf(item.get(stringDecrypt("", 13))));
            binding.subTitle.setText(String.valueOf(item.get(stringDecrypt("", 13))));
            binding.icon.setImageDrawable((Drawable) item.get(stringDecrypt("", 13)));
            if (context.getSharedPreferences(stringDecrypt("", 13), Activity.MODE_PRIVATE).getBoolean(String.valueOf(item.get(stringDecrypt("", 13))), true)) {
                binding.groupCard.setVisibility(View.VISIBLE);
                binding.text.setVisibility(View.VISIBLE);
                binding.img.setVisibility(View.GONE);
                context.getSharedPreferences(stringDecrypt("", 13), Activity.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 13))), true).apply();
            }
            else {
                binding.groupCard.setVisibility(View.GONE);
                binding.text.setVisibility(View.GONE);
                binding.img.setVisibility(View.VISIBLE);
                context.getSharedPreferences(stringDecrypt("", 13), Activity.MODE_PRIVATE).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 13))), false).apply();
            }

            binding.text.setText(String.valueOf(item.get(stringDecrypt("", 13))).split(stringDecrypt("", 13)).length + stringDecrypt("", 13));

            binding.group.removeAllViews();
            final String[] blacklist = String.valueOf(item.get(stringDecrypt("", 13))).split(stringDecrypt("", 13));
            for (String blacklistItem : blacklist) {
                final Chip chip = (Chip) ((Activity) context).getLayoutInflater().inflate(2131427604, binding.group, false);
                chip.setText(blacklistItem);

                // Chip taps on these rows go to ExpressMusicClickListener with tag 1, given this
                // adapter and the chip.
                chip.setOnClickListener(new ExpressMusicClickListener(1, HomeTwoAdapter.this, chip));

                chip.setOnLongClickListener(view -> {
                    final DialogPermissionBinding dialogPermissionBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
                    final AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(dialogPermissionBinding.getRoot()).create();
                    dialog.show();
                    final WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
                    // The width is 80% of the screen, but the integer division by 10 happens
                    // first: a 1080px screen gives 108 * 8 = 864px, and a 1085px screen also gives
                    // 864px.
                    params.width = (int) ((float) (context.getResources().getDisplayMetrics().widthPixels / 10) * 8.0f);
                    dialog.getWindow().setAttributes(params);
                    // Lottie's failure listener logs the error instead of rethrowing it, so an
                    // animation that cannot load leaves the dialog usable.
                    dialogPermissionBinding.lottie.setFailureListener(Throwable::printStackTrace); // hidden animation names fail to load: logged, not rethrown
                    dialogPermissionBinding.lottie.setAnimation(stringDecrypt("", 13));
                    dialogPermissionBinding.title.setText(stringDecrypt("", 13));
                    dialogPermissionBinding.subTitle.setText(stringDecrypt("", 13) + chip.getText() + stringDecrypt("", 13));
                    dialogPermissionBinding.button1.setText(stringDecrypt("", 13));
                    dialogPermissionBinding.button2.setText(stringDecrypt("", 13));
                    // button1 gets DialogActionListener with tag 2. button2 gets the app-package
                    // DialogActionListener with this adapter, the dialog, the chip and tag 9.
                    dialogPermissionBinding.button1.setOnClickListener(new DialogActionListener(dialog, 2));
                    dialogPermissionBinding.button2.setOnClickListener(new com.lorvavo.app.DialogActionListener(HomeTwoAdapter.this, dialog, chip, 9));
                    return false;
                });

                binding.group.addView(chip);
            }

            // Card taps on these rows go to ActionClickListener2 with tag 8 instead of a lambda.
            binding.cardview.setOnClickListener(new ActionClickListener2(HomeTwoAdapter.this, binding, item, 8));
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Both branches return the same binding class, so the last-row test does not change the
        // layout.
        if (viewType == getItemCount()-1){
            return ItemHomeTwoBinding.class;
        }
        else {
            return ItemHomeTwoBinding.class;
        }
    }

    /**
     * Builds the same dialog as the long-press lambda for other rows and differs only in the
     * button listeners. It returns false so the long press stays unconsumed.
     */
    private boolean showPermissionDialog(Chip chip, View v){
        final DialogPermissionBinding dialogPermissionBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(dialogPermissionBinding.getRoot()).create();
        dialog.show();
        // requireNonNull turns a dialog with no window into a NullPointerException instead of a
        // silent skip; the width is applied after show.
        final WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.width = (int) ((float) (context.getResources().getDisplayMetrics().widthPixels / 10) * 8.0f);
        dialog.getWindow().setAttributes(params);
        dialogPermissionBinding.lottie.setFailureListener(Throwable::printStackTrace); // hidden animation names fail to load: logged, not rethrown
        dialogPermissionBinding.lottie.setAnimation(stringDecrypt("", 13));
        dialogPermissionBinding.title.setText(stringDecrypt("", 13));
        dialogPermissionBinding.subTitle.setText(stringDecrypt("", 13) + chip.getText() + stringDecrypt("", 13));
        dialogPermissionBinding.button1.setText(stringDecrypt("", 13));
        dialogPermissionBinding.button2.setText(stringDecrypt("", 13));
        // button1 gets DialogButtonClickListener with tag 1. button2 gets
        // DialogActionClickListener3 with this adapter, the dialog, the chip and tag 5.
        dialogPermissionBinding.button1.setOnClickListener(new DialogButtonClickListener(dialog, 1));
        dialogPermissionBinding.button2.setOnClickListener(new DialogActionClickListener3((Object) this, (Object) dialog, (Object) chip, 5));
        return false;
    }





    private void copyChipTextToClipboard(Chip chip, View view) {
        // Passes the chip's displayed text to ToolNameScreenLauncher.openToolByName as the tool
        // name; the view argument is not read.
        ToolNameScreenLauncher.openToolByName(context, String.valueOf(chip.getText()));
    }





    private void toggleCardVisibility(ItemHomeTwoBinding binding, HashMap<String, Object> item, View view) {
        // The transition must begin before the visibilities change so that it can record the start
        // state and animate the change.
        AutoTransitionHelper.beginAutoTransition(fragmentHomeTwoBinding.getRoot());
        SharedPreferences.Editor e;
        // 0 and 8 are View.VISIBLE and View.GONE. A visible group is collapsed and false is
        // stored; otherwise the group is expanded and true is stored. This keeps the stored flag
        // matching what onBindView restores.
        if (binding.groupCard.getVisibility() == 0) {
            binding.groupCard.setVisibility(8);
            binding.text.setVisibility(8);
            binding.img.setVisibility(0);
            e = context.getSharedPreferences(stringDecrypt("", 13), 0).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 13))), false);
        }
        else {
            binding.groupCard.setVisibility(0);
            binding.text.setVisibility(0);
            binding.img.setVisibility(8);
            e = context.getSharedPreferences(stringDecrypt("", 13), 0).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 13))), true);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a rebind right away already reads the new flag.
        e.apply();
    }





    private void copyChipTextOnClick(Chip chip, View view) {
        // Same behavior as copyChipTextToClipboard; each is reached through its own static
        // forwarder.
        ToolNameScreenLauncher.openToolByName(context, String.valueOf(chip.getText()));
    }

    private void toggleCardLast(ItemHomeTwoBinding binding, HashMap<String, Object> item, View view) {
        // Same toggle as toggleCardVisibility, reached through the static toggleCardLast
        // forwarder.
        AutoTransitionHelper.beginAutoTransition(fragmentHomeTwoBinding.getRoot());
        SharedPreferences.Editor e;
        if (binding.groupCard.getVisibility() == 0) {
            binding.groupCard.setVisibility(8);
            binding.text.setVisibility(8);
            binding.img.setVisibility(0);
            e = context.getSharedPreferences(stringDecrypt("", 13), 0).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 13))), false);
        }
        else {
            binding.groupCard.setVisibility(0);
            binding.text.setVisibility(0);
            binding.img.setVisibility(8);
            e = context.getSharedPreferences(stringDecrypt("", 13), 0).edit().putBoolean(String.valueOf(item.get(stringDecrypt("", 13))), true);
        }
        e.apply();
    }

    private void addChipToHistory(AlertDialog dialog, Chip chip, View view) {
        dialog.dismiss();
        // The stored JSON history is parsed into a list of maps; the TypeToken keeps the element
        // type, and the third getString argument is used when nothing is stored.
        final ArrayList<HashMap<String, Object>> temp = new Gson().fromJson(context.getSharedPreferences(stringDecrypt("", 13), 0).getString(stringDecrypt("", 13), stringDecrypt("", 13)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The duplicate check is a substring search over the whole list's toString, so text that
        // appears anywhere counts as present: e.g. a chip reading "ab" matches an entry holding
        // "abc".
        if (String.valueOf(temp).contains(String.valueOf(chip.getText()))) {
            Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
        } else {
            final HashMap<String, Object> temp2 = new HashMap<>();
            temp2.put(stringDecrypt("", 13), String.valueOf(chip.getText()));
            // New entries go to index 0, so the list is newest first. MainActivity.list is set to
            // this same list object before it is saved back as JSON.
            temp.add(0, temp2);
            MainActivity.list = temp;
            context.getSharedPreferences(stringDecrypt("", 13), 0).edit().putString(stringDecrypt("", 13), new Gson().toJson(temp)).apply();
            Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
        }
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        // dismissDialog and dismissPermissionDialog both only dismiss the dialog; each has its own
        // static forwarder below.
        dialog.dismiss();
    }

    private static void dismissPermissionDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void confirmChipSelection(AlertDialog dialog, Chip chip, View view) {
        dialog.dismiss();
        final ArrayList<HashMap<String, Object>> temp = new Gson().fromJson(context.getSharedPreferences(stringDecrypt("", 13), 0).getString(stringDecrypt("", 13), stringDecrypt("", 13)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Uses the same substring duplicate check as addChipToHistory, but leaves the insert to
        // Utils.addSearchHistory.
        if (String.valueOf(temp).contains(String.valueOf(chip.getText()))) {
            Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
        } else {
            Utils.addSearchHistory(context, String.valueOf(chip.getText()));
            Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
            // After that call, MainActivity.list is replaced by a fresh parse of the stored
            // history rather than the earlier temp list.
            MainActivity.list = new Gson().fromJson(context.getSharedPreferences(stringDecrypt("", 13), 0).getString(stringDecrypt("", 13), stringDecrypt("", 13)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
        }
    }

    // Hex-decodes the input and undoes the chained XOR keyed by the given value.
    public static String stringDecrypt(String msg, int key) {
        try {
            final String keyToUse = "";
            int halfLength = msg.length() / 2;
            char[] chars = msg.toCharArray();
            byte[] bytes = new byte[halfLength];
            
            for (int i = 0; i < halfLength; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((keyToUse.indexOf(chars[pos]) << 4) | keyToUse.indexOf(chars[pos + 1]));
            }
            
            // Same nibble and chaining scheme as HomeToolsAdapter.stringDecrypt, but the first
            // byte is XORed with 34 and the mask is key XOR 112. Every call in this class passes
            // 13, giving a mask of 13 ^ 112 = 125.
            byte mask = (byte) (key ^ 112);
            bytes[0] = (byte) (34 ^ bytes[0]);
            byte prevByte = bytes[0];
            for (int i = 1; i < halfLength; i++) {
                bytes[i] = (byte) (prevByte ^ bytes[i] ^ mask);
                prevByte = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the shared listener classes.
    public static void toggleCardLast(HomeTwoAdapter adapter, ItemHomeTwoBinding binding, HashMap map, View view) {
        adapter.toggleCardLast(binding, map, view);
    }

    public static boolean showPermissionDialog(HomeTwoAdapter adapter, Chip chip, View view) {
        return adapter.showPermissionDialog(chip, view);
    }

    public static void copyChipTextOnClick(HomeTwoAdapter adapter, Chip chip, View view) {
        adapter.copyChipTextOnClick(chip, view);
    }

    public static void toggleCardVisibility(HomeTwoAdapter adapter, ItemHomeTwoBinding binding, HashMap map, View view) {
        adapter.toggleCardVisibility(binding, map, view);
    }

    /**
     * Forwards to the private dismissPermissionDialog, which only dismisses.
     */
    public static void dismissDialogOnClick(AlertDialog dialog, View view) {
        dismissPermissionDialog(dialog, view);
    }

    public static void confirmChipSelection(HomeTwoAdapter adapter, AlertDialog dialog, Chip chip, View view) {
        adapter.confirmChipSelection(dialog, chip, view);
    }

    /**
     * Forwards to the public dismissDialog; the effect is the same as dismissDialogOnClick.
     */
    public static void callDismissDialog(AlertDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    public static void callCopyChipTextToClipboard(HomeTwoAdapter adapter, Chip chip, View view) {
        adapter.copyChipTextToClipboard(chip, view);
    }

    public static void addChipToHistory(HomeTwoAdapter adapter, AlertDialog dialog, Chip chip, View view) {
        adapter.addChipToHistory(dialog, chip, view);
    }

}
