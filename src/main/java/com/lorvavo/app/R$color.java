package com.lorvavo.app;

/** Color resource IDs. */
public final class R$color {
}
