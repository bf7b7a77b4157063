package com.lorvavo.app;

/** Attribute resource IDs. */
public final class R$attr {
}
