package com.lorvavo.app;

/** XML resources. */
public final class R$xml {
}
