package com.briberel.duck.activity;

/** List listener of AppManagerActivity; the shared item dispatcher reaches the screen through it. */
public class AppManagerActivity$2 {
    public final AppManagerActivity this$0;

    public AppManagerActivity$2(AppManagerActivity activity) {
        this.this$0 = activity;
    }
}
