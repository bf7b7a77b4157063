/*
 * Builds a profile-style screen whose texts come from the static FirstActivity.config map and the
 * first four entries of FirstActivity.fourItem, then turns each row into an action such as
 * starting an activity, opening a share chooser, opening a browser or a URI, showing a theme
 * picker or showing a password bottom sheet. onInitView attaches the row listeners once per view
 * creation. Handlers read those static collections again when clicked, so the collections must be
 * filled before the user taps. Choices from the theme picker and the password sheet are saved in
 * private SharedPreferences. The public static methods at the end take the fragment explicitly and
 * forward to the private handlers.
 */
package com.briberel.duck.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.DownActivity;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.MainActivity;
import com.lorvavo.app.MyCollectionActivity;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.DialogLockBinding;
import com.briberel.duck.databinding.FragmentFourBinding;
import com.lorvavo.utils.Utils;

import java.util.Objects;

/**
 * Keeps no fields of its own; everything it shows or saves lives in FirstActivity's static
 * collections or in SharedPreferences.
 */
public class FourFragment extends BaseFragment<FragmentFourBinding> {

    @Override
    public void onInitView(Bundle bundle, FragmentFourBinding binding, FragmentActivity activity) {
        // String.valueOf turns a key missing from config into the text "null" instead of throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 80))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 80))));
        binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 80))));
        binding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 80))));
        binding.size.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 80))));

        Utils.setCardCorners(context, binding.cardOne, 12, 12, 0, 0);
        Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);

        // One colour resource is applied to both the app bar and the drawer so they match; passing
        // the theme lets getColor resolve theme-dependent colours.
        Integer barColor = BaseActivity.getBarColor(context);
        binding.appBarLayout.setBackgroundColor(getResources().getColor(barColor, context.getTheme()));
        binding.drawer.setBackgroundColor(getResources().getColor(barColor, context.getTheme()));

        binding.one.setOnClickListener(this::openDownloadsActivity);
        binding.two.setOnClickListener(this::shareAppChooser);
        binding.three.setOnClickListener(this::showLockDialogContent);

        // The rows read fourItem positions 0 to 3 in order. If the list is shorter or an entry is
        // null, filling stops at that row. Rows filled before it keep their text and listener, and
        // later rows keep their layout defaults with no click listener.
        try {
            binding.oneName.setText(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 80))));
            binding.oneContent.setText(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 80))));
            binding.itemOne.setOnClickListener(this::openFirstItemBrowser);
            binding.twoName.setText(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 80))));
            binding.twoContent.setText(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 80))));
            binding.itemTwo.setOnClickListener(this::openSecondItemBrowser);
            binding.threeName.setText(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 80))));
            binding.threeContent.setText(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 80))));
            binding.itemThree.setOnClickListener(this::openThirdItemBrowser);
            binding.fourName.setText(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 80))));
            binding.fourContent.setText(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 80))));
            binding.itemFour.setOnClickListener(this::openFourthItemUri);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }

        // These are set after the try block, so they are attached even when filling the item rows
        // failed.
        binding.four.setOnClickListener(this::openMyCollectionActivity);
        // The lambda captures the activity passed to onInitView, because the theme dialog reads
        // and writes that activity's SharedPreferences.
        binding.five.setOnClickListener((view) -> showThemeChooserDialog(activity, view));

        binding.iconCard.setOnClickListener(this::shareConfigChooser);
    }

    @Override
    public void lazyLoad() {
    }

    private void openDownloadsActivity(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }

    /**
     * The action, extra key, MIME type and chooser title all come from stringDecrypt, and only the
     * extra's value comes from config. createChooser makes the system show an app picker on every
     * tap.
     */
    private void shareAppChooser(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(stringDecrypt("", 80));
        shareIntent.putExtra(stringDecrypt("", 80), String.valueOf(FirstActivity.config.get(stringDecrypt("", 80))));
        shareIntent.setType(stringDecrypt("", 80));
        startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 80)));
    }

    /**
     * Six labels are shown as a single-choice list, preselected from a stored int that defaults to
     * 0. The list gets no click listener, so the positive button reads the checked row straight
     * from the dialog's ListView.
     */
    private void showThemeChooserDialog(FragmentActivity activity, View view) {
        CharSequence[] strings = {stringDecrypt("", 80), stringDecrypt("", 80),
                stringDecrypt("", 80), stringDecrypt("", 80),
                stringDecrypt("", 80), stringDecrypt("", 80)};

        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 80), (dialog1, which) -> {
                    int checkedItemPosition = ((AlertDialog) dialog1).getListView().getCheckedItemPosition();
                    // getCheckedItemPosition returns -1 when no row is checked; then nothing is
                    // saved and no activity is started.
                    if (checkedItemPosition != -1) {
                        // The chosen label and its position are saved as two separate preference
                        // writes; apply() commits each write asynchronously.
                        activity.getSharedPreferences(stringDecrypt("", 80), Context.MODE_PRIVATE).edit().putString(stringDecrypt("", 80), String.valueOf(strings[checkedItemPosition])).apply();
                        activity.getSharedPreferences(stringDecrypt("", 80), Context.MODE_PRIVATE).edit().putInt(stringDecrypt("", 80), checkedItemPosition).apply();
                        // The second argument of startActivity is an options bundle; here it is
                        // filled with the fragment's saved state before MainActivity starts.
                        Bundle bundle = new Bundle();
                        onSaveInstanceState(bundle);
                        startActivity(new Intent(context, MainActivity.class), bundle);
                    }
                })
                .setNegativeButton(stringDecrypt("", 80), null)
                .setSingleChoiceItems(strings, activity.getSharedPreferences(stringDecrypt("", 80), Context.MODE_PRIVATE).getInt(stringDecrypt("", 80), 0), null)
                .create();
        dialog.setTitle(stringDecrypt("", 80));
        dialog.show();
    }

    /**
     * This runs from the dialog's show listener and looks up the dialog's internal
     * design_bottom_sheet container, failing at once through requireNonNull if it is absent.
     * Setting STATE_EXPANDED opens the sheet fully rather than at its peek height.
     */
    private void setupLockSheetContent(BottomSheetDialog dialog, DialogLockBinding binding, DialogInterface dialogInterface) {
        FrameLayout bottomSheetInternal = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheetInternal));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) { }

            // Widens the drag handle line as the sheet slides open.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                DialogLockBinding dialogLockBinding = binding;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogLockBinding.line.getLayoutParams();
                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the
                // line is 0, 40 and 80 dp wide at those points. Halfway open, at 0.5, it is 60 dp.
                layoutParams.width = Utils.dpToPx(context, 40 * (slideOffset + 1));
                dialogLockBinding.line.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The View parameter exists only so the method fits the click-listener lambda; dismissing
     * closes the sheet without saving anything.
     */
    private static void closeDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The checks run in order. If either field is empty, the first toast shows and the sheet stays
     * open. If the fields differ, the second toast shows. Only matching, non-empty input dismisses
     * the sheet, stores the text in private preferences and shows the confirmation toast.
     */
    private void confirmLockPasswordContent(DialogLockBinding binding, BottomSheetDialog dialog, View view) {
        if (TextUtils.isEmpty(binding.textInputEditText1.getText()) || TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            Toast.makeText(context, stringDecrypt("", 80), Toast.LENGTH_SHORT).show();
        } else if (!String.valueOf(binding.textInputEditText2.getText()).equals(String.valueOf(binding.textInputEditText1.getText()))) {
            Toast.makeText(context, stringDecrypt("", 80), Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            context.getSharedPreferences(stringDecrypt("", 80), Context.MODE_PRIVATE).edit().putString(stringDecrypt("", 80), String.valueOf(binding.textInputEditText2.getText())).apply();
            Toast.makeText(context, stringDecrypt("", 80), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * fourItem is read at click time, not when onInitView ran, so the value passed to
     * BrowserActivity is whatever entry 0 holds at the moment of the tap.
     */
    private void openFirstItemBrowser(View view) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 80), String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 80))));
        startActivity(intent);
    }

    /**
     * Built the same way as shareAppChooser; it handles taps on iconCard and is also reached
     * through onNavigationClick.
     */
    private void shareConfigChooser(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(stringDecrypt("", 80));
        shareIntent.putExtra(stringDecrypt("", 80), String.valueOf(FirstActivity.config.get(stringDecrypt("", 80))));
        shareIntent.setType(stringDecrypt("", 80));
        startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 80)));
    }

    /**
     * Any failure to start the activity, such as ActivityNotFoundException, is only logged, so the
     * tap then does nothing visible.
     */
    private void openMyCollectionActivity(View view) {
        try {
            startActivity(new Intent(context, MyCollectionActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new binding and dialog are built on each tap, so text typed into an earlier sheet is not
     * carried over.
     */
    private void showLockDialogContent(View view) {
        DialogLockBinding binding = DialogLockBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog dialog = new BottomSheetDialog(context, 2131886368);
        dialog.setContentView(binding.getRoot());

        // The listener is registered before show(), so it fires for this first showing and expands
        // the sheet.
        dialog.setOnShowListener(dialogInterface -> setupLockSheetContent(dialog, binding, dialogInterface));

        dialog.show();
        dialog.getWindow().setWindowAnimations(2131886367);

        Utils.setCardCorners(context, binding.getRoot(), 36, 36, 0, 0);

        // The button listeners capture this dialog and binding, so each tap only ever closes or
        // validates its own sheet.
        binding.button1.setOnClickListener(v -> closeDialog(dialog, v));
        binding.button2.setOnClickListener(v -> confirmLockPasswordContent(binding, dialog, v));
    }

    /**
     * Unlike the first three rows, the fourth row passes its value as a Uri in an implicit intent.
     * A missing handler app or unusable data is caught and only logged.
     */
    private void openFourthItemUri(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 80));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 80)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the first row, but reads fourItem entry 1 when clicked.
     */
    private void openSecondItemBrowser(View view) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 80), String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 80))));
        startActivity(intent);
    }

    /**
     * Paints a two-colour gradient from top-left to bottom-right; Color.parseColor throws
     * IllegalArgumentException for a colour string it cannot parse.
     */
    private void setGradientDrawable(View view, String startColorStr, String endColorStr) {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor(startColorStr), Color.parseColor(endColorStr)}
        );
        view.setBackground(gradientDrawable);
    }

    /**
     * Same pattern as the first row, but reads fourItem entry 2 when clicked.
     */
    private void openThirdItemBrowser(View view) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 80), String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 80))));
        startActivity(intent);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the second argument.
    public static String stringDecrypt(String str, int hlub) {
        try {
            // Every two input characters become one byte. The first character's position in the
            // lookup string gives the high nibble and the second character's position gives the
            // low nibble.
            byte[] cadena = new byte[str.length() / 2];
            char[] schar = str.toCharArray();
            for (int i = 0; i < cadena.length; i++) {
                byte hi = (byte) ("".indexOf(schar[2 * i]) << 4);
                byte lo = (byte) ("".indexOf(schar[2 * i + 1]));
                cadena[i] = (byte) (hi | lo);
            }
            // With hlub 80, x is 0x0F ^ 0x50 = 0x5F. Byte 0 is XORed with 0x0D. Every later byte
            // is XORed with x and with the previous byte, which is already decoded, so the loop
            // has to run left to right.
            byte x = (byte) (0xf ^ hlub);
            cadena[0] = (byte) (0xd ^ cadena[0]);
            for (int i = 1; i < cadena.length; i++) {
                cadena[i] = (byte) (cadena[i] ^ cadena[i - 1] ^ x);
            }
            return new String(cadena, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each static method below takes the fragment explicitly and only forwards to the matching
     * private handler; onInitView binds the private methods directly through method references.
     */
    public static void confirmLockPassword(FourFragment fragment, DialogLockBinding binding, BottomSheetDialog dialog, View view) {
        fragment.confirmLockPasswordContent(binding, dialog, view);
    }

    public static void dismissDialog(BottomSheetDialog dialog, View view) {
        closeDialog(dialog, view);
    }

    public static void onDownloadsClick(FourFragment fragment, View view) {
        fragment.openDownloadsActivity(view);
    }

    /**
     * Despite its name, this method opens the share chooser that also handles iconCard taps.
     */
    public static void onNavigationClick(FourFragment fragment, View view) {
        fragment.shareConfigChooser(view);
    }

    public static void openFirstItem(FourFragment fragment, View view) {
        fragment.openFirstItemBrowser(view);
    }

    public static void openSecondItem(FourFragment fragment, View view) {
        fragment.openSecondItemBrowser(view);
    }

    public static void openMyCollection(FourFragment fragment, View view) {
        fragment.openMyCollectionActivity(view);
    }

    public static void setupLockSheet(FourFragment fragment, BottomSheetDialog dialog, DialogLockBinding binding, DialogInterface dialogInterface) {
        fragment.setupLockSheetContent(dialog, binding, dialogInterface);
    }

    public static void shareApp(FourFragment fragment, View view) {
        fragment.shareAppChooser(view);
    }

    public static void showLockDialog(FourFragment fragment, View view) {
        fragment.showLockDialogContent(view);
    }

    public static void showThemeChooser(FourFragment fragment, FragmentActivity activity, View view) {
        fragment.showThemeChooserDialog(activity, view);
    }
}
