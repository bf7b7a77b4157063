/*
 * Animator listener that stops the search bar's on-load animation when an animation starts, then
 * shows the bar and clears a flag on its owner when the animation ends.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ufeedufecdufeabufec9_2 extends AnimatorListenerAdapter {
  public final u63aufeddu632u62b_2 ﺯكعض;
  public final SearchBar فﻍﺥﻙ;

  @Override
  public void onAnimationStart(Animator animation) {
    فﻍﺥﻙ.stopOnLoadAnimation();
  }

  public ufeedufecdufeabufec9_2(u63aufeddu632u62b_2 owner, SearchBar searchBar) {
    ﺯكعض = owner;
    فﻍﺥﻙ = searchBar;
  }

  /**
   * Android calls onAnimationEnd after a cancel too, so the bar is still made visible and the flag
   * cleared either way.
   */
  @Override
  public void onAnimationEnd(Animator animation) {
    فﻍﺥﻙ.setVisibility(View.VISIBLE);
    ﺯكعض.ﻝجﻭق = false;
  }
}
