package com.lorvavo.app;

/** Animation resource IDs. */
public final class R$anim {
}
