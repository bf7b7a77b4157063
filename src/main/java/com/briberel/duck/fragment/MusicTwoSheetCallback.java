/*
 * Same sliding behaviour as the MusicOne sheet callback, but for the sheet owned by a
 * BottomSheetFragment. It widens the binding's line with the slide offset and ignores state
 * changes.
 */
package com.briberel.duck.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briberel.duck.databinding.DialogMusicPlayBinding;
import com.lorvavo.utils.Utils;

public final class MusicTwoSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetFragment owner;

    public final DialogMusicPlayBinding binding;

    public MusicTwoSheetCallback(BottomSheetFragment owner, DialogMusicPlayBinding dialogMusicPlayBinding) {
        this.owner = owner;
        this.binding = dialogMusicPlayBinding;
    }

    @Override
    public final void onStateChanged(@NonNull View view, int i) {
    }

    // Widens the line as the sheet slides.
    @Override
    public final void onSlide(@NonNull View view, float f) {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.binding.line.getLayoutParams();
        // Offsets of -1, 0 and 1 give widths of 0, 40 and 80 dp. The context comes from the
        // MusicTwoFragment reached through owner.outer.this$0.
        layoutParams.width = Utils.dpToPx(this.owner.outer.this$0.context, 40.0f * (1.0f + f));
        this.binding.line.setLayoutParams(layoutParams);
    }
}
