/*
 * Opens tool screens by name. When the class loads, TOOLS is built and each name is decoded once
 * with key 44. openToolByName scans the table, resolves the screen class by reflection from its
 * name, and starts it from the given context. stringDecrypt is the shared decoder: it turns pairs
 * of characters into bytes, then undoes an XOR chain whose key comes from num.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens a tool screen by the tool's name, as the tool lists and chips give it. Names are written
 * hidden, the way the callers write theirs; the first entry whose name equals the given one wins.
 * Screens are named by class so that this table builds even while a screen is left out of the
 * build; a name that matches none, or a screen that is not built, opens nothing.
 */
public final class ToolNameScreenLauncher {

    /**
     * Each row holds the name as a String in slot 0 and a class name in slot 1; both are read back
     * through casts or equals, so every row must keep this order.
     */
    private static final Object[][] TOOLS = {
            {stringDecrypt("", 44), "com.briberel.duck.activity.Base64Activity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.Rc4Activity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.MorseActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.JsonFormatActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.MiniEnglishActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.SpecialTextActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.RandomActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.LuckyWheelActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.LedActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.WordBoardActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.SearchToolActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.AbbreviationActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.DictionaryActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.TranslationActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.TextReplaceActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.RelationActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.LengthActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.TimeActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureGreyActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureSketchActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureWaterActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureColorMakeActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.DrawActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.IconSearchActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureClarityActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureUrlActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PlacardActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.BilibiliCoverActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.WechatCoverActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.SearchPictureActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.BuyerWelfareActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureColorActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureCompressActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureHideActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureNineActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureTextActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.ExtractAudioActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.FolderCleanActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.FontSizeActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.FloatTimeActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.CameraWallActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.ProtractorActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.RulerActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.ScreenActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PianoActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.DecibelActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.AppManagerActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.HistoryActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.IdCardActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.IdiomActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.LrcSearchActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PhoneAttributionActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.QqBindActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.RubbishActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.WebCodeActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.DayReadActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.NewsActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.HotSearchActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.BrainsActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.VideoParseActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.ExpressActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.ShortVideoTestActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.AtlasParseActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.IptvActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.RandomBeautiesActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.BeautyVideoActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.XjVideoActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.LanzouAppActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.WallpaperOneActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.PictureBingActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.AvatarActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.AvatarOneActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.StickerSearchActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.SgameQueryActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.SgameInfoActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.SgameImageActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.GameSearchActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.ShixinActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.ShixinVideoActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.LanzouActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.LanzouUrlActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.AppSearchActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.activity.DiskSearchActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.hide.xiangjiao.XjActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.hide.wowoshequ.WwsqActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.hide.chiguawang.CgwActivity"},
            {stringDecrypt("", 44), "com.briberel.duck.hide.chiguawang.Cgw1Activity"}
    };

    public static void openToolByName(Context context, String name) {
        for (Object[] tool : TOOLS) {
            // The equals call runs on the decoded table name, so a null name never matches and
            // never throws.
            if (tool[0].equals(name)) {
                Intent intent;
                try {
                    // Looking the class up by name means a screen missing from the build shows up
                    // only here, at run time, and not as a build error.
                    intent = new Intent(context, Class.forName((String) tool[1]));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    // A missing class stops the search outright, so a later row with the same name
                    // is never tried.
                    return;
                }
                if (!(context instanceof Activity)) {
                    // Starting an activity from a context that is not an Activity needs a new
                    // task, otherwise Android throws; an Activity context opens the screen in its
                    // own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // Returns after the first launch, so at most one screen opens per call.
                return;
            }
        }
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(final String str, final int num) {
        // Any failure, including a null str whose length call throws NullPointerException, falls
        // through to the catch and yields an empty string.
        try {
            // The key byte mixes num with a constant: num 44 (0x2c) gives 0x2c ^ 0x3d = 0x11,
            // which is 17.
            final byte k = (byte) (num ^ 0x3d);
            // Two characters make one byte, so an odd-length input drops its last character.
            final int len = str.length() / 0x2;
            final char[] arr = str.toCharArray();
            final byte[] tmp = new byte[len];
            for (int i = 0; i < len; i++) {
                // The first character of each pair supplies the high four bits and the second the
                // low four bits, each taken from its position in the lookup string.
                tmp[i] = (byte) (("".indexOf(arr[i * 0x2]) << 0x4) | "".indexOf(arr[i * 0x2 + 0x1]));
            }
            // The first byte is freed with a fixed constant, since it has no earlier byte to chain
            // with.
            tmp[0] = (byte) (tmp[0] ^ 0x4e);
            for (int i = 0x1; i < len; i++) {
                // Each byte is XORed with the already-decoded byte before it and the key, so
                // decoding has to run left to right, and one wrong byte changes every byte after
                // it.
                tmp[i] = (byte) (tmp[i - 0x1] ^ tmp[i] ^ k);
            }
            return new String(tmp, "");
        } catch (Exception e) {
            return "";
        }
    }
}
