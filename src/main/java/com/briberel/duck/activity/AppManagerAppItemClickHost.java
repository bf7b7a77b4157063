package com.briberel.duck.activity;

/** List listener of AppManagerActivity; the shared item dispatcher reaches the screen through it. */
public class AppManagerAppItemClickHost {
    public final AppManagerActivity this$0;

    public AppManagerAppItemClickHost(AppManagerActivity activity) {
        this.this$0 = activity;
    }
}
