/*
 * Job that extracts an archive into a folder under external storage and lists the files found
 * there. If the folder is empty it calls the outer activity's Download; otherwise it adds a map
 * for each file path to the activity's list and posts a follow-up to the UI thread. All UI work
 * goes through runOnUiThread, and any exception ends the job with a toast.
 */
package com.briberel.duck.activity;

import android.content.Context;
import android.widget.Toast;

import com.briberel.duck.databinding.DialogSaveFileBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.ZipUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class SaveAvatarTask implements Runnable {
    public final AvatarMakeSaveCallback owner;
    public final String fileName;
    public final DialogSaveFileBinding binding;
    public final Context context;
    public final String savePath;

    public SaveAvatarTask(AvatarMakeSaveCallback owner, String fileName, DialogSaveFileBinding binding, Context context, String savePath) {
        this.owner = owner;
        this.fileName = fileName;
        this.binding = binding;
        this.context = context;
        this.savePath = savePath;
    }

    @Override
    public final void run() {
        try {
            // The source path is external storage joined with fileName and the text typed into the
            // dialog's input field; the extraction folder is the same folder listed two steps
            // later.
            ZipUtils.unzip(FileUtils.getExternalStoragePath().concat(fileName) + binding.textInputEditText.getText(), FileUtils.getExternalStoragePath() + AvatarMakeSaveCallback.decryptString("0b") + owner.outer.getString(2131820599) + AvatarMakeSaveCallback.decryptString("0bf07b2a6b5c3652692e7c413785"));
            FileUtils.truncateFile(FileUtils.getExternalStoragePath() + AvatarMakeSaveCallback.decryptString("0b") + owner.outer.getString(2131820599) + AvatarMakeSaveCallback.decryptString("0bf07b2a6b5c3652692e7c4137853b7a3b38323b3732"));
            List<File> files = AvatarMakeActivity.listFileSortByModifyTime(FileUtils.getExternalStoragePath() + AvatarMakeSaveCallback.decryptString("0b") + owner.outer.getString(2131820599) + AvatarMakeSaveCallback.decryptString("0bf07b2a6b5c3652692e7c413785"));
            // With no files listed, the list is left unchanged and Download receives savePath and
            // the parent folder as its destination.
            if (files.size() == 0) {
                owner.outer.Download(context, AvatarMakeSaveCallback.decryptString("c06609596f3a60692e7c4137"), AvatarMakeSaveCallback.decryptString("c2400c767f195c69045457026d692e7c41374c4a2b59653763690a5e7d226a5f01665806656609596f3a624f2452553e5f5104627b014371347c673a666338624906"), savePath, FileUtils.getExternalStoragePath() + AvatarMakeSaveCallback.decryptString("0b") + owner.outer.getString(2131820599) + AvatarMakeSaveCallback.decryptString("0b"), AvatarMakeSaveCallback.decryptString("c17b2a6b5c3652692e7c4137846e2923"));
            } else {
                for (int i = 0; i < files.size(); i++) {
                    // A new map is made for each file; reusing one map would make every list entry
                    // the same object holding only the last path. For example, three files append
                    // three separate one-entry maps in the order listFileSortByModifyTime
                    // returned. The list is appended to, not cleared.
                    AvatarMakeActivity.setMap(owner.outer, new HashMap<>());
                    AvatarMakeActivity.getMap(owner.outer).put(AvatarMakeSaveCallback.decryptString("4a353632"), files.get(i).toString());
                    AvatarMakeActivity.getListmap(owner.outer).add(AvatarMakeActivity.getMap(owner.outer));
                }
                // Posts the follow-up, action code 5 with the owner, to the UI thread only after
                // the list is filled.
                owner.outer.runOnUiThread(new androidx.lifecycle.AvatarSaveWelfareCleanupTasks(5, owner));
            }
        } catch (Exception e) {
            // Any exception from the unzip, truncate, listing or download step is printed and shown
            // to the user as a toast on the UI thread.
            e.printStackTrace();
            owner.outer.runOnUiThread(() -> Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show());
        }
    }
}
