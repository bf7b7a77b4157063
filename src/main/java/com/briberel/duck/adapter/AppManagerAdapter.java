/*
 * Binds installed-app rows from AppInfo objects, showing the name, icon and version name. It also
 * shows the size of the package file found at applicationInfo.sourceDir, formatted by a decoded
 * pattern in one of two units.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemAppManagerBinding;

import java.io.File;
import java.util.ArrayList;

import apps.AppInfo;

public class AppManagerAdapter extends BaseAdapter<AppInfo> {
    /**
     * The key is seed ^ 0x6f, so the seed 52 used below gives 0x34^0x6F = 0x5B. The first byte is
     * masked with 0x1d, and the rest use the chained XOR; exceptions are printed and return an
     * empty string.
     */
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            // Decode hex digit pairs into bytes
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = ("".indexOf(chars[charIndex])) << 4;
                bytes[index] = (byte) (high | ("".indexOf(chars[charIndex + 1])));
            }

            // Perform the XOR decryption process
            byte key = (byte) (seed ^ 0x6f);
            byte current = (byte) (bytes[0] ^ 0x1d);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) ((current ^ bytes[index]) ^ key);
                bytes[index] = current;
            }

            // Convert the decrypted byte array back to a string
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public AppManagerAdapter(ArrayList<AppInfo> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, AppInfo item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppManagerBinding.class;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindView(ViewBinding viewBinding, AppInfo item, int position, int listSize, ArrayList<AppInfo> list) {
        ItemAppManagerBinding binding = (ItemAppManagerBinding) viewBinding;
        binding.name.setText(item.appName);
        binding.imgIcon.setImageDrawable(item.icon);
        // File.length returns 0 for a path that does not exist, so such an app falls into the
        // small-size branch and shows 0.
        File apkFile = new File(item.applicationInfo.sourceDir);
        // The threshold divides by 1000, but the larger unit divides by 1024 twice. A
        // 2,000,000-byte file gives 2000 > 1024 and is formatted as about 1.91. A 1,000,000-byte
        // file gives 1000 and falls to the other branch.
        if (apkFile.length() / 1000 > 1024) {
            binding.size.setText(String.format(stringDecrypt("", 52), apkFile.length() / 1024.00 / 1024.00) + stringDecrypt("", 52));
        } else {
            // Integer division truncates, so 1,000,000 bytes shows as 976 followed by the decoded
            // suffix.
            binding.size.setText(apkFile.length() / 1024 + stringDecrypt("", 52));
        }
        binding.versionName.setText(item.versionName);
    }
}
