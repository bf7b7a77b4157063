package com.briberel.duck.hide.chiguawang;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityCgwDetailBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

/**
 * Opens one post of a list: the post row comes as JSON in the extras; its full content is
 * requested by id and handed to CgwDetailActivity. A failed request is reported and the screen closes.
 */
public class CgwOneActivity extends BaseActivity<ActivityCgwDetailBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        HashMap<String, Object> post;
        try {
            post = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 41)), new CgwMapTypeToken().getType());
        } catch (JsonSyntaxException e) {
            post = null;
        }
        if (post == null) {
            finish();
            return;
        }
        Utils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 41) + post.get(stringDecrypt("", 41));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object body) {
                Utils.dialog.dismiss();
                startActivity(new Intent(context, CgwDetailActivity.class).putExtra(stringDecrypt("", 41), (String) body));
                finish();
            }

            @Override
            public void onError(Exception error) {
                Utils.dialog.dismiss();
                Toast.makeText(context, stringDecrypt("", 41), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
