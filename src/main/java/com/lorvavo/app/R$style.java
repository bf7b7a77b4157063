package com.lorvavo.app;

/** Style resource IDs. */
public final class R$style {
}
