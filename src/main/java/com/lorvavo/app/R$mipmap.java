package com.lorvavo.app;

/** Icon resource IDs. */
public final class R$mipmap {
}
