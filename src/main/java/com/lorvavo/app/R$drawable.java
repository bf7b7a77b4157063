package com.lorvavo.app;

/** Drawable resource IDs. */
public final class R$drawable {
}
