/*
 * Binds a list of Aria download entities, single downloads and download groups, into RecyclerView
 * rows, each showing a state-dependent action label, a percentage progress bar, an icon, a name, a
 * size and a completion time. The constructor builds a map from each entity's key to its list
 * index, and updateState rebuilds it on removal, so updateState and setProgress can swap a changed
 * entity in place and refresh just that row. The row button sends the entity to start, resume,
 * stop or an open-file intent depending on its state. Long-press and dialog listeners call back
 * through the static forwarders at the bottom to remove entries and cancel their Aria tasks.
 * executorServiceMethod re-checks one entity on the UI thread, counts its retries and shows a
 * toast or a dialog.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.app.DialogActionListener;
import com.lorvavo.app.DialogClickListener2;
import com.briberel.duck.activity.EditDialogShowListener;
import com.briberel.duck.activity.DialogShowListener3;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemDownBinding;
import com.lorvavo.utils.MorseCodes;
import com.lorvavo.utils.StringDecryptor;
import com.lorvavo.utils.Utils;
import com.yalantis.ucrop.R;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.material.color.MaterialColors;

public class DownAdapter extends BaseAdapter<AbsEntity> {
    /**
     * Set by setBackPressed and never cleared in this class; once true, the retry check in
     * executorServiceMethod returns before it shows any toast or dialog.
     */
    private boolean backPressed;
    /**
     * start and resume raise this from 0 to 1 on their first call. executorServiceMethod
     * increments it and tests the value it had before, so its retry path runs only once the count
     * is already nonzero.
     */
    private int count = 0;
    /**
     * Maps each entity's getKey value to its index in data. Duplicate keys overwrite one another,
     * so the last index wins, and entities of neither known type all share one key.
     */
    private final Map<String, Integer> mPositions = new ConcurrentHashMap();

    /**
     * Every row uses the same layout, so the view type is 0 for all positions.
     */
    @Override
    public int getItemViewType(int position, AbsEntity item) {
        return 0;
    }

    /**
     * Rows are built from ItemDownBinding whatever the view type.
     */
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }

    @Override


    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * All row content comes from handleProgress; position, holderPosition and data are not used.
     */
    @Override

    public void onBindView(ViewBinding viewBinding, AbsEntity item, int position, int holderPosition, ArrayList<AbsEntity> data) {
        handleProgress(viewBinding, item);
    }

    /**
     * The list is cast to ArrayList for the base class, so a List of any other implementation
     * fails here with ClassCastException. Indexing follows list order: for [A with url1, B with
     * hash2] the map becomes {url1: 0, hash2: 1}.
     */
    public DownAdapter(List<AbsEntity> data) {
        super((ArrayList) data);
        int i = 0;
        for (AbsEntity d1 : data) {
            this.mPositions.put(getKey(d1), i);
            i++;
        }
    }

    /**
     * Single downloads are keyed by URL and groups by group hash; any other entity type gets the
     * empty key.
     */
    private String getKey(AbsEntity data) {
        if (data instanceof DownloadEntity) {
            return ((DownloadEntity) data).getUrl();
        }
        if (data instanceof DownloadGroupEntity) {
            return ((DownloadGroupEntity) data).getGroupHash();
        }
        return "";
    }

    /**
     * Picks the button label from the entity state, computes the progress percentage, chooses the
     * icon and fills in the name, the size line and the completion time. It also installs fresh
     * click and long-click listeners that capture this entity, so actions always use the entity
     * from the latest bind.
     */
    @SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor"})
    private void handleProgress(ViewBinding viewBinding, AbsEntity entity) {
        String actionName;
        int progress;
        ItemDownBinding binding = (ItemDownBinding) viewBinding;
        String str = entity.getStr();
        binding.progressBar.setVisibility(View.VISIBLE);
        int state = entity.getState();
        // States 3, -1, 0, 2, the group 4/5/6, and 1 each choose a label; any other state leaves
        // the label empty. State 1 also fills and hides the bar.
        if (state == 3) {
            actionName = stringDecrypt("", 114);
        } else if (state == -1) {
            actionName = stringDecrypt("", 114);
        } else if (state == 0) {
            actionName = stringDecrypt("", 114);
        } else if (state == 2) {
            actionName = stringDecrypt("", 114);
        } else if (state == 5 || state == 6 || state == 4) {
            actionName = stringDecrypt("", 114);
        } else if (state == 1) {
            actionName = stringDecrypt("", 114);
            binding.progressBar.setProgress(100);
            binding.progressBar.setVisibility(View.INVISIBLE);
            // For group entities the alias stands in for the file path.
            String path = isSimpleDownload(entity) ? ((DownloadEntity) entity).getFilePath() : ((DownloadGroupEntity) entity).getAlias();
            // The cast requires the adapter's context to be an Activity. Once the scanner has
            // indexed the path, its content URI is rebroadcast in an intent.
            MediaScannerConnection.scanFile((Activity) this.context, new String[]{path}, null, (path2, uri) -> {
                Intent mediaScanIntent = new Intent(stringDecrypt("", 114));
                mediaScanIntent.setData(uri);
                context.sendBroadcast(mediaScanIntent);
            });
        } else {
            actionName = "";
        }
        long fileSize = entity.getFileSize();
        long currentProgress = entity.getCurrentProgress();
        // A zero total size gives 0 percent and avoids dividing by zero.
        if (fileSize == 0) {
            progress = 0;
        } else {
            // The multiplication is done in long arithmetic before the division: 250 of 1000 bytes
            // gives 25000 / 1000 = 25.
            progress = (int) ((currentProgress * 100) / fileSize);
        }
        binding.button.setText(actionName);
        binding.progressBar.setProgress(progress);
        // Two particular str values get a padded, tinted drawable resource on a primary-coloured
        // card. Any other str is handed to Glide as the image source, with no padding and no tint.
        // Exceptions from these lookups are printed, and the row still gets its listeners below.
        try {
            RequestBuilder<Drawable> load;
            if (stringDecrypt("", 114).equals(str)) {
                binding.imageview1.setPadding(Utils.dpToPx(context, 14.0F), Utils.dpToPx(context, 14.0F),
                        Utils.dpToPx(context, 14.0F), Utils.dpToPx(context, 14.0F));
                binding.iconCard.setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorPrimary, 2131034190));
                binding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, 2131034186)));
                load = Glide.with(context).load(2131165419);
            } else if (stringDecrypt("", 114).equals(str)) {
                binding.imageview1.setPadding(Utils.dpToPx(context, 14.0F), Utils.dpToPx(context, 14.0F),
                        Utils.dpToPx(context, 14.0F), Utils.dpToPx(context, 14.0F));
                binding.iconCard.setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorPrimary, 2131034190));
                binding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, 2131034186)));
                load = Glide.with(context).load(2131165422);
            } else {
                binding.imageview1.setPadding(Utils.dpToPx(context, 0.0F), Utils.dpToPx(context, 0.0F),
                        Utils.dpToPx(context, 0.0F), Utils.dpToPx(context, 0.0F));
                binding.iconCard.setCardBackgroundColor(ContextCompat.getColor(context, 2131034186));
                binding.imageview1.setImageTintList(null);
                load = Glide.with(context).load(str);
            }
            load.into(binding.imageview1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.button.setOnClickListener(new ActionClickListener(entity));
        binding.name.setText(isSimpleDownload(entity) ? ((DownloadEntity) entity).getFileName() : ((DownloadGroupEntity) entity).getAlias());

        // The completion timestamp is formatted into the speed view, which is only visible for the
        // one label checked next.
        Date date = new Date(entity.getCompleteTime());
        DateFormat format = new SimpleDateFormat(stringDecrypt("", 114));
        binding.speed.setText(format.format(date));

        // For that label the row shows the total size and the time. Otherwise it shows current and
        // total sizes joined by a separator and hides the time.
        if (actionName.equals(stringDecrypt("", 114))) {
            binding.fileSize.setText(CommonUtil.formatFileSize(entity.getFileSize()));
            binding.speed.setVisibility(View.VISIBLE);
        } else {
            binding.fileSize.setText(covertCurrentSize(currentProgress) + stringDecrypt("", 114) + CommonUtil.formatFileSize(fileSize));
            binding.speed.setVisibility(View.INVISIBLE);
        }
        binding.cardview.setOnLongClickListener(new EntityLongClickListener(this, entity, 0));
    }

    /**
     * Both buttons are created with null listeners, and their behaviour is left to the
     * EditDialogShowListener attached as the show listener, because an AlertDialog's buttons exist
     * only once it is shown. Feature 1, which hides the title bar, must be requested before
     * show(). The method returns false regardless.
     */
    boolean showDeleteDialog(AbsEntity entity, View v) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 114), (DialogInterface.OnClickListener) null).setNegativeButton(stringDecrypt("", 114), (DialogInterface.OnClickListener) null).create();
        dialog.setTitle(stringDecrypt("", 114));

        dialog.setMessage(stringDecrypt("", 114));
        dialog.setOnShowListener(new EditDialogShowListener(this, dialog, entity, 1));

        dialog.requestWindowFeature(1);
        dialog.show();
        return false;
    }

    /**
     * Button handler for one row: the state read at click time decides whether the task is
     * started, resumed or stopped, or whether the finished file is opened.
     */
    public final class ActionClickListener implements View.OnClickListener {
        public final AbsEntity entity;

        public ActionClickListener(AbsEntity entity) {
            this.entity = entity;
        }

        @Override
        public final void onClick(View view) {
            AbsEntity entity = this.entity;
            int state = entity.getState();
            // States 3, -1, 0, 2, 5 and 6 restart the task and state 4 stops it. State 1 opens the
            // file, and any other state does nothing.
            if (state == 3 || state == -1 || state == 0 || state == 2 || state == 5 || state == 6) {
                // Entities without a task id have never been created in Aria
                if (entity.getId() < 0) {
                    start(entity);
                } else {
                    resume(entity);
                }
            } else if (state == 4) {
                stop(entity);
            } else if (state == 1) {
                String path = isSimpleDownload(entity) ? ((DownloadEntity) entity).getFilePath() : ((DownloadGroupEntity) entity).getAlias();
                Context context = DownAdapter.this.context;
                try {
                    File file = new File(path);
                    // The FileProvider authority is the package name plus a fixed suffix. Flag 1
                    // grants read access to the shared URI.
                    Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + Utils.decodeString(""), file);
                    context.grantUriPermission(context.getPackageName(), uriForFile, 1);
                    Intent intent = new Intent(Utils.decodeString(""));
                    intent.addCategory(Utils.decodeString(""));
                    intent.addFlags(268435456);
                    intent.setFlags(1);
                    intent.setDataAndType(uriForFile, StringDecryptor.lookup(path));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Anything that is not a DownloadEntity is treated as a group and cast to DownloadGroupEntity
     * by the callers.
     */
    private boolean isSimpleDownload(AbsEntity entity) {
        return entity instanceof DownloadEntity;
    }
    /**
     * Scans the key set for an equal key and returns its stored index, or -1 when none matches.
     */
    private synchronized int indexItem(String key) {
        for (String k : this.mPositions.keySet()) {
            if (k.equals(key)) {
                return this.mPositions.get(k);
            }
        }
        return -1;
    }

    /**
     * State 7 removes the entity, matched by equals, and rebuilds the whole index map, because
     * every later row shifts down: removing B from [A, B, C] moves C from index 2 to 1. Any other
     * state replaces the entity at its mapped index. Unknown keys, and indexes past the end of the
     * list, are ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    public synchronized void updateState(AbsEntity entity) {
        if (entity.getState() == 7) {
            this.data.remove(entity);
            this.mPositions.clear();
            int i = 0;
            Iterator it = this.data.iterator();
            while (it.hasNext()) {
                this.mPositions.put(getKey((AbsEntity) it.next()), i);
                i++;
            }
            notifyDataSetChanged();
            return;
        }

        int index = indexItem(getKey(entity));
        if (index == -1 || index >= this.data.size()) {
            return;
        }
        this.data.set(index, entity);
        notifyItemChanged(index);
    }

    /**
     * Looks up by the entity's own getKey() rather than by this class's getKey(AbsEntity) used to
     * build the map, so a row is found only when the two agree. The entity is passed as the change
     * payload, which allows a partial rebind.
     */
    public synchronized void setProgress(AbsEntity abs) {
        int index = indexItem(abs.getKey());
        if (index != -1) {
            if (index < this.data.size()) {
                this.data.set(index, abs);
                notifyItemChanged(index, abs);
                return;
            }
        }
    }

    /**
     * Permanently stops the retry toasts and dialogs in executorServiceMethod for this adapter.
     */
    public void setBackPressed() {
        backPressed = true;
    }

    /**
     * A negative progress value gets a fixed text instead of a formatted size.
     */
    private String covertCurrentSize(long currentSize) {
        if (currentSize < 0) {
            return stringDecrypt("", 114);
        }
        return CommonUtil.formatFileSize(currentSize);
    }

    /**
     * Creates a new Aria task from the entity's key. Type 3 goes through loadFtp, types 1 and 7
     * through load, and type 2 through loadGroup with the group's URLs; type 4 and any other type
     * create nothing.
     */
    private void start(AbsEntity entity) {
        if (count == 0) {
            count += 1;
        }
        int taskType2 = entity.getTaskType();
        if (taskType2 == 3) {
            Aria.download(this.context).loadFtp(entity.getKey()).ignoreCheckPermissions().create();
        } else if (taskType2 != 4) {
            if (taskType2 == 1 || taskType2 == 7) {
                Aria.download(this.context).load(entity.getKey()).ignoreCheckPermissions().create();
            } else if (taskType2 == 2) {
                Aria.download(this.context).loadGroup(((DownloadGroupEntity) entity).getUrls()).ignoreCheckPermissions().create();
            }
        }
    }

    /**
     * Does nothing for a null entity or an id of -1. Type 3 passes true to cancel irrespective of
     * removeFile, while types 4, 1/7 and 2 pass removeFile through.
     */
    private void cancel(AbsEntity entity, boolean removeFile) {
        if (((entity == null || entity.getId() == -1) ? 0 : 1) != 0) {
            int taskType = entity.getTaskType();
            if (taskType == 3) {
                Aria.download(this.context).loadFtp(entity.getId()).ignoreCheckPermissions().cancel(true);
            } else if (taskType == 4) {
                Aria.download(this.context).loadFtpDir(entity.getId()).ignoreCheckPermissions().cancel(removeFile);
            } else if (taskType == 1 || taskType == 7) {
                Aria.download(this.context).load(entity.getId()).ignoreCheckPermissions().cancel(removeFile);
            } else if (taskType == 2) {
                Aria.download(this.context).loadGroup(entity.getId()).ignoreCheckPermissions().cancel(removeFile);
            }
        }
    }

    /**
     * Skips null entities and id -1 like cancel does; type 4 has no stop branch, so it is left
     * running.
     */
    private void stop(AbsEntity entity) {
        if (((entity == null || entity.getId() == -1) ? 0 : 1) != 0) {
            int taskType = entity.getTaskType();
            if (taskType == 3) {
                Aria.download(this.context).loadFtp(entity.getId()).ignoreCheckPermissions().stop();
            } else if (taskType == 4) {
            } else {
                if (taskType == 1 || taskType == 7) {
                    Aria.download(this.context).load(entity.getId()).ignoreCheckPermissions().stop();
                } else if (taskType == 2) {
                    Aria.download(this.context).loadGroup(entity.getId()).ignoreCheckPermissions().stop();
                }
            }
        }
    }

    /**
     * Unlike stop and cancel it does not check the id, and it handles type 4 through loadFtpDir.
     * Every branch passes true to resume.
     */
    private void resume(AbsEntity entity) {
        if (this.count == 0) {
            this.count += 1;
        }
        int taskType = entity.getTaskType();
        if (taskType == 3) {
            Aria.download(this.context).loadFtp(entity.getId()).ignoreCheckPermissions().resume(true);
        } else if (taskType == 4) {
            Aria.download(this.context).loadFtpDir(entity.getId()).ignoreCheckPermissions().resume(true);
        } else if (taskType == 1 || taskType == 7) {
            Aria.download(this.context).load(entity.getId()).ignoreCheckPermissions().resume(true);
        } else if (taskType == 2) {
            Aria.download(this.context).loadGroup(entity.getId()).ignoreCheckPermissions().resume(true);
        }
    }

    /**
     * Dismisses the dialog and removes the row first, then cancels the task while keeping the
     * downloaded file.
     */
    private void removeAndCancel(AlertDialog dialog, AbsEntity entity, View clicked) {
        dialog.dismiss();
        this.data.remove(entity);
        notifyDataSetChanged();
        cancel(entity, false);
    }

    /**
     * Same sequence as removeAndCancel, but the cancel also deletes the downloaded file.
     */
    private void data(AlertDialog dialog, AbsEntity entity, View clicked) {
        dialog.dismiss();
        this.data.remove(entity);
        notifyDataSetChanged();
        cancel(entity, true);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void retry(AbsEntity entity) {
        entity.getState();
    }

    /**
     * Parses the entity's str as a JSON string map. When one particular key is present and the
     * state is not 0, it overwrites that entry and stores the re-serialised map. Any exception,
     * including a null map from null input, leaves str unchanged.
     */
    private void setEntityStr(AbsEntity entity) {
        try {
            int state = entity.getState();
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            HashMap<String, String> fromJson = (HashMap) new Gson().fromJson(entity.getStr(), type);
            if (fromJson.containsKey(stringDecrypt("", 114)) && state != 0) {
                fromJson.put(stringDecrypt("", 114), stringDecrypt("", 114));
                entity.setStr(new Gson().toJson(fromJson));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Buttons -1 and -2 are the positive and negative buttons; getButton returns null before the
     * dialog is shown, so this must run from a show listener.
     */
    private void setupDialogButtons(AlertDialog dialog, AbsEntity entity, DialogInterface unusedDialog) {
        Button positive = dialog.getButton(-1);
        positive.setOnClickListener(new DialogActionListener(this, dialog, entity, 8));
        Button negative = dialog.getButton(-2);
        negative.setOnClickListener(new DialogClickListener2(this, dialog, entity, 7));
    }

    // Decodes a hex string and undoes the chained XOR it was encoded with
    public static String stringDecrypt(String encrypted) {
        // Two characters make one byte: the first gives the high four bits and the second the low
        // four, and an odd final character is ignored. Any exception, such as reading result[0]
        // when the input is shorter than two characters, is printed and yields an empty string.
        try {
            int byteLen = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] result = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int nibbleIdx = i * 2;
                int high = ("".indexOf(chars[nibbleIdx]) << 4);
                byte base = (byte) ("".indexOf(chars[nibbleIdx + 1]) | high);
                result[i] = base;
            }
            // The first byte is XORed with a fixed constant, and each later byte with the previous
            // decoded byte and the key. Each output therefore depends on all earlier ones, so
            // decoding must run left to right.
            byte key = (byte) 110;
            byte prevVal = (byte) (result[0] ^ 124);
            result[0] = prevVal;
            for (int i2 = 1; i2 < byteLen; i2++) {
                prevVal = (byte) (prevVal ^ result[i2] ^ key);
                result[i2] = prevVal;
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Same decoding as above, with the chain key derived from the given mask
    public static String stringDecrypt(String encrypted, int xorMask2) {
        try {
            int byteLen = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] result = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int nibbleIdx = i * 2;
                int high = ("".indexOf(chars[nibbleIdx]) << 4);
                byte base = (byte) ("".indexOf(chars[nibbleIdx + 1]) | high);
                result[i] = base;
            }
            // The key is the mask XORed with a constant, so the same input decodes differently
            // under different masks; every caller in this class passes 114.
            byte key = (byte) (xorMask2 ^ 117);
            byte prevVal = (byte) (result[0] ^ 72);
            result[0] = prevVal;
            for (int i2 = 1; i2 < byteLen; i2++) {
                prevVal = (byte) (prevVal ^ result[i2] ^ key);
                result[i2] = prevVal;
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Submits one task to a three-thread pool, and that task only posts a Runnable to the UI
     * thread, so all the checking below runs on the main thread. The entity is read from data when
     * the Runnable runs, using the position captured at call time.
     */
    private void executorServiceMethod(ViewHolder holder, int position) {
        java.util.concurrent.ExecutorService executorService = java.util.concurrent.Executors.newFixedThreadPool(1 + 2);
        // The holder's context must be an Activity so that runOnUiThread is available.
        Activity activity = (Activity) holder.itemView.getContext();
        executorService.execute(() -> {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AbsEntity entity = (AbsEntity) data.get(position);
                    int state = entity.getState();
                    Map<String, String> stringHashMap = new HashMap<>();
                    try {
                        Type type = new TypeToken<HashMap<String, String>>() {
                        }.getType();
                        // A parse failure leaves the map empty and skips the marker check. A
                        // marker entry, when present, is removed and counts toward count.
                        stringHashMap = new Gson().fromJson(entity.getStr(), type);
                        if (stringHashMap.containsKey(stringDecrypt(""))) {
                            stringHashMap.remove(stringDecrypt(""));
                            count++;
                        }
                    } catch (Exception e) {
                    }
                    String error = stringHashMap.get(stringDecrypt(""));
                    if (error == null) {
                        String errorMap = entity.getStr();
                    } else {
                        String str = stringHashMap.get(stringDecrypt(""));
                    }
                    String errorMap2 = stringHashMap.get(stringDecrypt(""));
                    String errorCounterString = stringHashMap.get(stringDecrypt(""));
                    String fileName = isSimpleDownload(entity) ? ((DownloadEntity) entity).getFileName() : ((DownloadGroupEntity) entity).getAlias();
                    // Only a state-0 entity whose map holds the tested entry goes on to the retry
                    // logic.
                    if (state == 0 && errorMap2 != null) {
                        // Post-increment: when count was 0, this call only raises it to 1 and
                        // shows nothing.
                        int errorCounter = count;
                        count = errorCounter + 1;
                        if (errorCounter != 0) {
                            if (backPressed) {
                                return;
                            }
                            if (errorCounterString != null) {
                                // A non-numeric counter throws NumberFormatException here, outside
                                // the try block above.
                                int counter = Integer.parseInt(errorCounterString);
                                // While below 5, the counter is stored incremented and a toast
                                // shows the new value. For example, "4" becomes "5" and is shown;
                                // on the next check 5 fails this test and the dialog branch runs
                                // instead.
                                if (counter < 5) {
                                    stringHashMap.put(stringDecrypt(""), Integer.toString(counter + 1));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(stringDecrypt(""));
                                    long errorCounter2 = counter + 1;
                                    StringBuilder sb = new StringBuilder();
                                    String[] NUM = MorseCodes.digitCodes;
                                    String result;
                                    // Spells the retry number out in groups of four digits
                                    if (errorCounter2 == 0) {
                                        result = NUM[0];
                                    } else {
                                        long errorCounter3 = errorCounter2;
                                        boolean addedNonZero = false;
                                        int pos = 0;
                                        // Splits the number into base-10000 sections from the
                                        // lowest up. For 12345 the sections are 2345 at pos 0 and
                                        // 1 at pos 1, and the higher section's text is inserted in
                                        // front.
                                        while (errorCounter3 > 0) {
                                            int section = (int) (errorCounter3 % 10000);
                                            // Zero sections below the lowest nonzero one are
                                            // skipped; once one nonzero section has been added,
                                            // higher sections are always processed.
                                            if (section > 0 || addedNonZero) {
                                                StringBuilder sb2 = new StringBuilder();
                                                int idx = 0;
                                                // Digits are read right to left, with idx as the
                                                // place within the section. A nonzero digit puts
                                                // tagCodes[idx] before NUM[d]; a zero above the
                                                // units place adds NUM[0], and a zero in the units
                                                // place adds nothing. Values 1 to 5 here give
                                                // tagCodes[0] followed by NUM[d].
                                                while (section > 0) {
                                                    int d = section % 10;
                                                    if (d > 0) {
                                                        sb2.insert(0, NUM[d]);
                                                        sb2.insert(0, MorseCodes.tagCodes[idx]);
                                                    } else if (idx > 0) {
                                                        sb2.insert(0, NUM[0]);
                                                    }
                                                    section /= 10;
                                                    idx++;
                                                }
                                                // Sections above the lowest get unitCodes[pos] as a
                                                // suffix.
                                                if (pos > 0) {
                                                    sb2.append(MorseCodes.unitCodes[pos]);
                                                }
                                                sb.insert(0, sb2.toString());
                                                addedNonZero = true;
                                            }
                                            errorCounter3 /= 10000;
                                            pos++;
                                        }
                                        result = sb.toString();
                                    }
                                    stringBuilder.append(result);
                                    stringBuilder.append(stringDecrypt(""));
                                    Toast toast = Toast.makeText(context, stringBuilder.toString(), Toast.LENGTH_SHORT);
                                    toast.show();
                                    // After 2000 ms, DownloadStateRunnable receives the toast, the
                                    // entity, the updated map, the holder and the position.
                                    new Handler().postDelayed(new DownloadStateRunnable(new DownAdapterStateCheckUiStep(new DownAdapterStateCheck(DownAdapter.this)), toast, entity, stringHashMap, holder, position), 2000L);
                                    return;
                                }
                                // At five retries the entity is marked in its map and set to state
                                // -1 before stop is called. stop still acts, because it checks the
                                // id and not the state.
                                stringHashMap.put(stringDecrypt(""), stringDecrypt(""));
                                entity.setState(-1);
                                stop(entity);
                                // Built like the delete dialog: null button listeners, behaviour
                                // supplied by DialogShowListener3 together with errorMap2, and the
                                // title bar removed before show().
                                AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt(""), (DialogInterface.OnClickListener) null).setNegativeButton(stringDecrypt(""), (DialogInterface.OnClickListener) null).create();
                                dialog.setTitle(stringDecrypt(""));
                                dialog.setMessage(stringDecrypt("") + fileName + stringDecrypt(""));
                                dialog.setOnShowListener(new DialogShowListener3(new DownAdapterStateCheckUiStep(new DownAdapterStateCheck(DownAdapter.this)), dialog, errorMap2, 3));
                                dialog.requestWindowFeature(1);
                                dialog.show();
                            }
                        }
                    }
                }
            });
        });
        executorService.shutdown(); // runs the task above, then lets the pool's thread end
    }

    /**
     * Static forwarders let the listener classes reach this adapter's private methods, with the
     * adapter passed in explicitly.
     */
    public static boolean showDeleteDialog(DownAdapter adapter, AbsEntity entity, View v) {
        return adapter.showDeleteDialog(entity, v);
    }

    public static void setupDialogButtons(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, DialogInterface dialogInterface) {
        adapter.setupDialogButtons(dialog, entity, dialogInterface);
    }

    /**
     * Removes the row and cancels the task while keeping the file.
     */
    public static void removeAndCancel(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, View clicked) {
        adapter.removeAndCancel(dialog, entity, clicked);
    }

    /**
     * Forwards to data(), which removes the row and cancels the task with file deletion.
     */
    public static void onEntityDialogClick(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, View clicked) {
        adapter.data(dialog, entity, clicked);
    }

    /**
     * Resumes without the id check that stop and cancel apply.
     */
    public static void resumeEntity(DownAdapter adapter, AbsEntity entity) {
        adapter.resume(entity);
    }

    /**
     * Runs the retry check for the entity at this holder's position.
     */
    public static void runExecutorTask(DownAdapter adapter, ViewHolder holder, int position) {
        adapter.executorServiceMethod(holder, position);
    }
}
