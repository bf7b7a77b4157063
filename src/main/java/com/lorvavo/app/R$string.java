package com.lorvavo.app;

/** String assets. */
public final class R$string {
}
