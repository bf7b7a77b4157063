package com.lorvavo.app;

/** Layout resources. */
public final class R$layout {
}
