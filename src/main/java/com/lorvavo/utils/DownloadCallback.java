package com.lorvavo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.arialyy.aria.core.Aria;
import com.briberel.duck.base.BaseActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.app.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Response to the option picked in the choice dialog: reads the file link from the response and
 * queues it with Aria under the item's name from config, then says so on the anchor view.
 */
public final class DownloadCallback extends BodyConverter<String> {

    public final HashMap config;

    public final Context context;

    public final HashMap extra;

    public final View anchor;

    public DownloadCallback(HashMap config, Context context, HashMap extra, View anchor) {
        super(0);
        this.config = config;
        this.context = context;
        this.extra = extra;
        this.anchor = anchor;
    }

    @Override
    public void onSuccess(String body) {
        String url = null;
        try {
            HashMap response = new Gson().fromJson(body, new UtilsResponseMapType().getType());
            HashMap data = response == null ? null
                    : new Gson().fromJson(new Gson().toJson(response.get(BaseActivity.stringDecrypt("", 1))), new UtilsDataMapType().getType());
            Object link = data == null ? null : data.get(BaseActivity.stringDecrypt("", 2));
            url = link == null ? null : String.valueOf(link);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            onError(new IOException(BaseActivity.stringDecrypt("", 3)));
            return;
        }
        // The file goes to the app's folder on external storage, named after the item, with the
        // extension the link carries.
        String folder = FileUtils.getExternalStoragePath() + File.separator + context.getString(R.string.app_name) + File.separator;
        new File(folder).mkdirs();
        String name = String.valueOf(config.get(BaseActivity.stringDecrypt("", 4))).replaceAll("[\\\\/:*?\"<>|]", "_");
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String path = folder + name + (TextUtils.isEmpty(extension) ? "" : "." + extension);
        Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setFilePath(path).create();
        Snackbar.make(anchor, BaseActivity.stringDecrypt("", 5), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(Exception error) {
        Snackbar.make(anchor, String.valueOf(error.getMessage()), Snackbar.LENGTH_SHORT).show();
    }
}
