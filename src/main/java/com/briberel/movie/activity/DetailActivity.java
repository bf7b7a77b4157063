/*
 * Fetches one item's details using the integer id from the launch intent. The JSON body is parsed
 * with Gson, and the first entry of a nested list supplies values for the details screen it
 * starts. A loading dialog covers the request. Success, a parse failure and a network error each
 * dismiss the dialog and finish this screen.
 */
package com.briberel.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.activity.MovieDetailsActivity;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityMovieDetailsBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads one search result's details by its numeric id and hands them to MovieDetailsActivity,
 * which shows the poster, text and episodes. On a failed request it says so and closes.
 */
public class DetailActivity extends BaseActivity<ActivityMovieDetailsBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // A missing extra gives id 0, which is still appended to the request URL.
        int id = getIntent().getIntExtra(MovieDetailsActivity.stringDecrypt("", 116), 0);
        Utils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = MovieDetailsActivity.stringDecrypt("", 116) + id;
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object body) {
                // The dialog is dismissed before parsing, so it is gone even if parsing throws.
                Utils.dialog.dismiss();
                try {
                    HashMap<String, Object> root = new Gson().fromJson((String) body, new TypeToken<HashMap<String, Object>>() {}.getType());
                    // The nested value is written back to JSON so that Gson can retype it as a
                    // list of maps. A missing key makes the list null, which surfaces as the
                    // NullPointerException caught below.
                    ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(root.get(MovieDetailsActivity.stringDecrypt("", 116))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                    // An empty list throws IndexOutOfBoundsException, which is handled like
                    // malformed JSON.
                    HashMap<String, Object> movie = list.get(0);
                    Intent intent = new Intent(context, MovieDetailsActivity.class);
                    for (int i = 0; i < 7; i++) {
                        intent.putExtra(MovieDetailsActivity.stringDecrypt("", 115), String.valueOf(movie.get(MovieDetailsActivity.stringDecrypt("", 116))));
                    }
                    startActivity(intent);
                } catch (JsonSyntaxException | NullPointerException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Toast.makeText(context, MovieDetailsActivity.stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success branch and the catch, so this screen only loads and
                // never stays open.
                finish();
            }

            @Override
            public void onError(Exception error) {
                Utils.dialog.dismiss();
                Toast.makeText(context, MovieDetailsActivity.stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
