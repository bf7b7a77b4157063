package com.lorvavo.app;

/** Resource IDs. */
public final class R$id {
}
