/*
 * Shows a spinning wheel whose segment names come from one stored string, split on a separator and
 * saved in SharedPreferences. Startup reads that string and gives the list to rotatePan. The
 * floating button opens a dialog prefilled with the same raw string; a non-empty save splits it
 * again, updates the wheel and stores the raw text under the same key. The go button runs a
 * ValueAnimator from the pan's current angle to a random target aligned to a sector, with
 * listeners attached to the pan. The list field is replaced, never edited in place.
 */
package com.briberel.duck.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.InsetsOutlineHelpers;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityLuckyWheelBinding;
import com.briberel.duck.databinding.DialogEditBinding;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.LuckPanLayout;
import com.briberel.duck.widget.RotatePan;
import com.briberel.duck.widget.RotatePanAnimatorListener;
import com.briberel.duck.widget.RotatePanUpdateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class LuckyWheelActivity extends BaseActivity<ActivityLuckyWheelBinding> {
    /**
     * Holds the names last given to the wheel. Startup and save both assign a new list instead of
     * changing this one.
     */
    private ArrayList<String> list = new ArrayList<>();
    @Override
    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceIndex) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 3));
        binding.toolbar.setSubtitle(stringDecrypt("", 3));
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        // requireNonNull throws at once if no action bar was set, rather than failing later on the
        // second call.
        Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true); // 设置返回键可用
        getSupportActionBar().setHomeButtonEnabled(true); //设置Home按钮可用

        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        Utils.applyViewOutline(binding.linear, 10);
        // Runs whenever window insets are applied, so the button's margin follows changes to the
        // navigation bar.
        InsetsOutlineHelpers.doOnApplyWindowInsets(binding.fab, this::applyWindowInsets);

        // The end-of-spin callback ignores the index it receives.
        binding.luckPanLayout.setAnimationEndListener(LuckyWheelActivity::noOp);

        binding.fab.setOnClickListener(this::onEditClick);

        // String.split treats the separator as a regular expression and drops trailing empty
        // strings. So "a,b,," gives two names if the separator is a comma. When nothing is saved
        // yet, the decoded default is split.
        list=new ArrayList<>(Arrays.asList(getSharedPreferences(stringDecrypt("", 3), MODE_PRIVATE)
                .getString(stringDecrypt("", 3), stringDecrypt("", 3)).split(stringDecrypt("", 3))));   //读取保存的选项
        binding.rotatePan.setNames(list);
        binding.go.setOnClickListener(this::onSpinClick);
    }
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets, InsetsOutlineHelpers.InitialPadding padding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) InsetsOutlineHelpers.dpToPx(20, context),(int) InsetsOutlineHelpers.dpToPx(20, context),(int) InsetsOutlineHelpers.dpToPx(20, context),insets.getSystemWindowInsetBottom()+(int) InsetsOutlineHelpers.dpToPx(20, context));
        // Returns the insets unchanged so other views still receive them.
        return insets;
    }
    private void onBackClick(View v) {finish();}

    private void onEditClick(View v) {
        DialogEditBinding dialogEditBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
        // Both buttons get null listeners here, and the real ones are set in onDialogShow. A
        // listener set through the builder always closes the dialog, which would stop the
        // empty-text error from keeping it open.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 3), null)
                .setNegativeButton(stringDecrypt("", 3), null)
                .create();
        dialog.setTitle(stringDecrypt("", 3));
        dialog.setMessage(stringDecrypt("", 3));
        dialog.setView(dialogEditBinding.getRoot());

        dialogEditBinding.textInputLayout.setHint(stringDecrypt("", 3));
        // Uses the same file, key and default as startup, so the field shows exactly the stored
        // raw text.
        dialogEditBinding.textInputEditText.setText(getSharedPreferences(stringDecrypt("", 3), MODE_PRIVATE).getString(stringDecrypt("", 3), stringDecrypt("", 3)));
        dialogEditBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        dialogEditBinding.textInputEditText.addTextChangedListener(new EditTextWatcher(dialogEditBinding));
        dialog.setOnShowListener(dialogInterface -> onDialogShow(dialog, dialogEditBinding, dialogInterface));
        dialog.show();
    }
    private void onDialogShow(AlertDialog dialog, DialogEditBinding dialogEditBinding, DialogInterface dialogInterface) {
        // getButton only returns the buttons once the dialog has been shown, so this wiring has to
        // run in the show listener.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(v -> onSaveClick(dialogEditBinding, dialog, v));
        negativeButton.setOnClickListener(v -> dismissDialog(dialog, v));

    }
    /**
     * The negative button closes the dialog without changing the names or the stored text.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onSaveClick(DialogEditBinding dialogEditBinding, AlertDialog dialog, View v) {
        // Empty input leaves the dialog open with an error; EditTextWatcher clears it on the next
        // edit.
        if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())) {
            dialogEditBinding.textInputLayout.setError(stringDecrypt("", 3));
            dialogEditBinding.textInputLayout.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            // Splits with the same separator used at startup, so the next launch rebuilds the same
            // list from the raw text saved below.
            list=new ArrayList<>(Arrays.asList(String.valueOf(dialogEditBinding.textInputEditText.getText()).split(stringDecrypt("", 3))));
            binding.rotatePan.setNames(list);
            SharedPreferences sharedPreferences = getSharedPreferences(stringDecrypt("", 3), MODE_PRIVATE);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            sharedPreferences.edit().putString(stringDecrypt("", 3), String.valueOf(dialogEditBinding.textInputEditText.getText())).apply();
        }
    }

    private static void noOp(int luckyIndex) {
    }

    private void onSpinClick(View v) {
        LuckPanLayout luckPanLayout = binding.luckPanLayout;
        RotatePan pan = luckPanLayout.rotatePan;
        // 随机圈数与角度
        int laps = (int) (Math.random() * 12.0) + 4;
        int angle = (int) (Math.random() * 360.0);
        // angle is below 360, so angle / 360 is always 0 in integer division. duration is
        // therefore laps × 500 ms, from 2000 to 7500.
        long duration = (angle / 360 + laps) * 500L;
        int startAngle = pan.currentAngle;
        // The target is relative to where the pan stopped last time, so spins add up instead of
        // resetting to zero.
        int targetAngle = laps * 360 + angle + startAngle;
        // 对齐到扇区边界再加上偏移
        ValueAnimator animator = ValueAnimator.ofInt(startAngle, targetAngle - targetAngle % 360 % pan.sectorAngle + pan.sectorOffset);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new RotatePanUpdateListener(pan));
        animator.addListener(new RotatePanAnimatorListener(pan));
        animator.start();
        luckPanLayout.setDelayTime(100);
        luckPanLayout.setStartBtnEnable(false);
    }

    public static String stringDecrypt(String enc, int key) {
        // Same decoding as in LrcSearchActivity but with different constants. With key 3, k = 0x03
        // ^ 0x17 = 0x14, and the first byte is XORed with 0x3F.
        try {
            // 0.每两个字符解析为一个字节
            byte[] cipherText = new byte[enc.length() / 2];
            for (int i = 0; i < cipherText.length; i++) {
                int high = "".indexOf(enc.toCharArray()[i * 2]) << 4;
                int low = "".indexOf(enc.toCharArray()[i * 2 + 1]);
                cipherText[i] = (byte) (high | low);
            }

            // 1.第一个字节解密
            byte k = (byte) (key ^ 0x17);
            cipherText[0] = (byte) (cipherText[0] ^ 0x3F);

            // 2.后续字节解密
            for (int i = 1; i < cipherText.length; i++) {
                cipherText[i] = (byte) (cipherText[i] ^ cipherText[i - 1] ^ k);
            }

            // 3.转换为字符串
            return new String(cipherText, "");

        } catch (Exception e) {
            // Any failure, such as input under two characters, returns an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * onActionClick ends the activity through the back handler.
     */
    public static void onActionClick(LuckyWheelActivity activity, View v) {
        activity.onBackClick(v);
    }

    public static void onSpinClick(LuckyWheelActivity activity, View v) {
        activity.onSpinClick(v);
    }

    public static void onDialogShow(LuckyWheelActivity activity, AlertDialog dialog, DialogEditBinding dialogEditBinding, DialogInterface dialogInterface) {
        activity.onDialogShow(dialog, dialogEditBinding, dialogInterface);
    }

    public static void onSaveClick(LuckyWheelActivity activity, DialogEditBinding dialogEditBinding, AlertDialog dialog, View v) {
        activity.onSaveClick(dialogEditBinding, dialog, v);
    }
}
