package com.lorvavo.app;

/** Menu resources. */
public final class R$menu {
}
