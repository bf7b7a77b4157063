/*
 * Loads every row of a database table into a list of string maps, adds derived keys to each map,
 * and shows the list in a one-column grid through AppListAdapter. A pull-to-refresh re-queries the
 * table and installs a new adapter. Taps and long presses go to separate listener objects, and the
 * public static methods at the bottom forward to the private handlers that open a details screen
 * or show a confirmation dialog whose second button deletes the row. Map keys and display texts
 * come from stringDecrypt with key 89.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.media.FavoriteAppTableColumn;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultItemClickDispatcher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AutoTransitionHelper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lorvavo.app.AppDetailsActivity;
import com.briberel.duck.activity.DialogActionListener;
import com.briberel.duck.adapter.AppListAdapter;
import com.briberel.duck.adapter.StarButtonAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.DialogPermissionBinding;
import com.briberel.duck.databinding.FragmentHomeThreeBinding;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class CollectionSoftwareFragment extends BaseFragment<FragmentHomeThreeBinding> {
  private StarButtonAdapter adapter;

  /**
   * Builds a new list and a new AppListAdapter on every call, so a refresh replaces the previous
   * adapter instead of updating it. The same layout manager is passed in each time.
   */
  private void initSoftware(
      FragmentHomeThreeBinding binding,
      DatabaseHelper db,
      GridLayoutManager gridLayoutManager,
      FragmentActivity activity) {
    // All-null arguments read every column of every row in db.tableName, with no filter or
    // ordering.
    Cursor cursor =
        db.getReadableDatabase().query(db.tableName, null, null, null, null, null, null);
    ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    // moveToFirst returns false on an empty table, so the list stays empty and the grid shows no
    // items.
    if (cursor.moveToFirst()) {
      do {
        HashMap<String, Object> appData = new HashMap<>();
        appData.put("", cursor.getString(cursor.getColumnIndex("")));
        appData.put("", cursor.getString(cursor.getColumnIndex("")));
        appData.put("", cursor.getString(cursor.getColumnIndex("")));
        appData.put("", cursor.getString(cursor.getColumnIndex("")));
        appData.put("", cursor.getString(cursor.getColumnIndex("")));
        appData.put("URL", cursor.getString(cursor.getColumnIndex("URL")));
        appData.put("", cursor.getString(cursor.getColumnIndex("")));
        appData.put("", cursor.getString(cursor.getColumnIndex("")));
        // One map is added per row, so list order follows the order the query returns rows.
        list.add(appData);
      } while (cursor.moveToNext());
    }

    // A second pass runs after all rows are read and adds derived keys to each map. The raw
    // HashMap type lets values go in without casts.
    for (HashMap map : list) {

      map.put(stringDecrypt("", 89), map.get(""));
      // The null check stores a fallback string, because String.valueOf on a missing value would
      // produce the text "null" and replace would then work on that.
      map
          .put(stringDecrypt("", 89), (map.get("") == null ? "" : (String.valueOf(map.get(""))).replace(stringDecrypt("", 89), "")));
      // Each column name from FavoriteAppTableColumn is also stored in lower case with the same
      // value, so a name such as "Name" can be looked up as "name" too. Locale.ROOT keeps the
      // lower-casing the same on every device language.
      for (int value : FavoriteAppTableColumn._values()) {
        map
            .put(FavoriteAppTableColumn.columnName(value).toLowerCase(Locale.ROOT), map.get(FavoriteAppTableColumn.columnName(value)));
      }
    }
    AppListAdapter adapter = new AppListAdapter(list);
    adapter.setOnItemClickListener(
        new ActivityResultItemClickDispatcher(14, this));
    // The long-press listener gets the same activity, binding, database and adapter that
    // showPermissionDialog takes.
    adapter.setOnLongItemClickListener(
        new CollectionItemClickListener(activity, binding, db, adapter));
    binding.rv.setLayoutManager(gridLayoutManager);
    binding.rv.setAdapter(adapter);
  }

  @Override
  public void lazyLoad() {}

  @SuppressLint("RestrictedApi")
  @Override
  public void onInitView(
      Bundle savedInstanceState, FragmentHomeThreeBinding binding, FragmentActivity activity) {
    // One helper is created per view setup and captured by the refresh lambda, so every reload
    // goes through it.
    DatabaseHelper db = new DatabaseHelper(context);
    // A cache of 999 keeps that many off-screen item views bound instead of recycling them.
    binding.rv.setItemViewCacheSize(999);
    // A span count of 1 makes the grid a single-column list.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
    AutoTransitionHelper.beginAutoTransition(binding.getRoot());
    binding.srl.setOnRefreshListener(
        refreshLayout -> {
          // The refresh indicator is finished before the reload, which then runs inside the
          // callback itself.
          binding.srl.finishRefresh(true);
          initSoftware(binding, db, gridLayoutManager, context);
        });
    initSoftware(binding, db, gridLayoutManager, context);
  }

  /**
   * Copies values from the tapped item's map into extras and starts AppDetailsActivity. Values go
   * through String.valueOf, so a missing key arrives as the text "null". The view and position
   * arguments are not read.
   */
  private void openDetails(View view, HashMap item, int position) {
    Intent intent = new Intent(requireContext(), AppDetailsActivity.class);
    intent.putExtra(
        stringDecrypt("", 89),
        String.valueOf(item.get(stringDecrypt("", 89))).replace(stringDecrypt("", 89), ""));
    intent.putExtra(stringDecrypt("", 89), String.valueOf(item.get(stringDecrypt("", 89))));
    intent.putExtra(stringDecrypt("", 89), String.valueOf(item.get(stringDecrypt("", 89))));
    intent.putExtra(stringDecrypt("", 89), stringDecrypt("", 89) + item.get(stringDecrypt("", 89)));
    intent.putExtra(stringDecrypt("", 89), String.valueOf(item.get(stringDecrypt("", 89))));
    intent.putExtra(stringDecrypt("", 89), String.valueOf(item.get(stringDecrypt("", 89))));
    intent.putExtra(stringDecrypt("", 89), String.valueOf(item.get(stringDecrypt("", 89))));
    startActivity(intent);
  }

  /**
   * Only dismisses the dialog; the view argument is ignored.
   */
  private static void closeDialog(AlertDialog dialog, View view) {
    dialog.dismiss();
  }

  private static void showPermission(
      FragmentActivity ctx,
      FragmentHomeThreeBinding binding,
      DatabaseHelper db,
      AppListAdapter adapter,
      View view,
      HashMap item,
      int position) {
    DialogPermissionBinding dialogPermissionBinding =
        DialogPermissionBinding.inflate(LayoutInflater.from(ctx));
    AlertDialog dialog =
        new MaterialAlertDialogBuilder(ctx).setView(dialogPermissionBinding.getRoot()).create();
    // The width is changed after show(). requireNonNull turns a missing window into a
    // NullPointerException here.
    dialog.show();
    WindowManager.LayoutParams layoutParams =
        Objects.requireNonNull(dialog.getWindow()).getAttributes();
    // Divides before multiplying, so the remainder is dropped: a 1080 px screen gives 1080 / 10 *
    // 8 = 864, and a 1085 px screen also gives 108 * 8 = 864.
    layoutParams.width = ctx.getResources().getDisplayMetrics().widthPixels / 10 * 8;
    dialog.getWindow().setAttributes(layoutParams);
    dialogPermissionBinding.lottie.setFailureListener(Throwable::printStackTrace); // hidden animation names fail to load: logged, not rethrown
    dialogPermissionBinding.lottie.setAnimation(stringDecrypt("", 89));
    dialogPermissionBinding.title.setText(stringDecrypt("", 89));
    // The middle part of the subtitle is a value read from the item's map.
    dialogPermissionBinding.subTitle.setText(
        stringDecrypt("", 89)
            + item.get(stringDecrypt("", 89))
            + stringDecrypt("", 89));
    dialogPermissionBinding.button1.setText(stringDecrypt("", 89));
    dialogPermissionBinding.button2.setText(stringDecrypt("", 89));

    dialogPermissionBinding.button1.setOnClickListener(
        new DialogActionListener(dialog, 3));

    dialogPermissionBinding.button2.setOnClickListener(
        v -> {
          dialog.dismiss();
          // The transition is begun before removeData so the removal is animated. The position is
          // the one captured when the dialog was opened.
          TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());

          // The row is deleted in the database before it is removed from the adapter, so the next
          // refresh does not bring it back.
          db.deleteItem(String.valueOf(item.get(stringDecrypt("", 89))));
          adapter.removeData(position);

          Toast.makeText(ctx, stringDecrypt("", 89), Toast.LENGTH_SHORT).show();
        });
  }

  /**
   * Turns each pair of input characters into one byte, using the two characters' indexes in
   * charList as high and low nibble. It then undoes a chained XOR: byte 0 is XORed with 5, and
   * each later byte with the already decoded previous byte and key. With encryptKey 89, key = 89 ^
   * 65 = 24. An odd trailing character is ignored. Input shorter than two characters leaves plain
   * empty, so plain[0] throws. The catch then prints the error and returns externalFiles.
   */
  public static String stringDecrypt(String input_text, int encryptKey) {
    String externalFiles = "";
    try {
      int length = input_text.length() / 2;
      char[] charArray = input_text.toCharArray();
      String charList = "";
      byte[] plain = new byte[length];
      for (int i = 0; i < length; i++) {
        plain[i] =
            (byte) ((charList.indexOf(charArray[i * 2]) << 4) | charList.indexOf(charArray[i * 2 + 1]));
      }
      byte key = (byte) (encryptKey ^ 65);
      plain[0] = (byte) (plain[0] ^ 5);
      for (int i = 1; i < plain.length; i++) {
        plain[i] = (byte) (plain[i - 1] ^ plain[i] ^ key);
      }
      return new String(plain, externalFiles);
    } catch (Exception e) {

      e.printStackTrace();
      return externalFiles;
    }
  }

  // Entry points used by the external listener classes.
  public static void onSoftwareClick(
      CollectionSoftwareFragment fragment, View view, HashMap item, int position) {
    // Static forwarders take the fragment explicitly and call its private handlers.
    fragment.openDetails(view, item, position);
  }

  public static void dismissDialog(AlertDialog dialog, View view) {
    closeDialog(dialog, view);
  }

  public static void showPermissionDialog(
      FragmentActivity ctx,
      FragmentHomeThreeBinding binding,
      DatabaseHelper db,
      AppListAdapter adapter,
      View view,
      HashMap item,
      int position) {
    showPermission(ctx, binding, db, adapter, view, item, position);
  }
}
