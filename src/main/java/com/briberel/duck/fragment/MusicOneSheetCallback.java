/*
 * Bottom sheet callback for the music play dialog that reacts only to sliding, resizing the
 * binding's line view; state changes are ignored.
 */
package com.briberel.duck.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briberel.duck.databinding.DialogMusicPlayBinding;
import com.lorvavo.utils.Utils;

public final class MusicOneSheetCallback 
        extends BottomSheetBehavior.BottomSheetCallback {

    public final MusicOneSheet owner;
    public final DialogMusicPlayBinding binding;

    public MusicOneSheetCallback(MusicOneSheet owner, DialogMusicPlayBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {

    }

    // Widens the line as the sheet slides.
    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // The line must sit inside a ConstraintLayout, or this cast fails.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
        // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), giving widths
        // of 0, 40 and 80 dp. At 0.5 the width is 60 dp, converted with the fragment's context.
        layoutParams.width = Utils.dpToPx(owner.fragment.context, 40 * (1 + slideOffset));
        binding.line.setLayoutParams(layoutParams);
    }
}
