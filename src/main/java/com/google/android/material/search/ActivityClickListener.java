/*
 * Dispatches click events for many screens through one listener type: the classId given to the
 * constructor picks a case in onClick, and that case casts receiver to the type it expects and
 * calls into it. Most cases call a static handler on an activity, passing the receiver and the
 * clicked view. A few work on SearchView directly or open DownActivity from a holder's activity.
 * Case 1 queues Aria downloads for every entry of an AtlasActivity list before opening
 * DownActivity. Nothing is shared between instances, and both fields are final, so an instance
 * always runs the same branch.
 */
package com.google.android.material.search;

import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.lorvavo.app.AtlasActivity;
import com.lorvavo.app.DownActivity;
import com.lorvavo.app.SearchActivity;
import com.lorvavo.app.TaskActivity;
import com.briberel.duck.activity.AppSearchActivity;
import com.briberel.duck.activity.AtlasParseActivity;
import com.briberel.duck.activity.AtlasParseLinkDialogHost;
import com.briberel.duck.activity.BilibiliCoverActivity;
import com.briberel.duck.activity.CameraWallActivity;
import com.briberel.duck.activity.DictionaryActivity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.ExtractAudioActivity;
import com.briberel.duck.activity.FontSizeActivity;
import com.briberel.duck.activity.HistoryActivity;
import com.briberel.duck.activity.LrcSearchActivity;
import com.briberel.duck.activity.MiniEnglishActivity;
import com.briberel.duck.activity.PictureColorActivity;
import com.briberel.duck.activity.PictureCompressActivity;
import com.briberel.duck.activity.PictureSketchActivity;
import com.briberel.duck.activity.PictureWaterActivity;
import com.briberel.duck.activity.RandomBeautiesActivity;
import com.briberel.duck.activity.RubbishActivity;
import com.briberel.duck.activity.SearchPictureActivity;
import com.briberel.duck.activity.ShixinVideoListActivity;
import com.briberel.duck.activity.ShortVideoTestActivity;
import com.briberel.duck.activity.ShortVideoTestAtlasItemListener;
import com.briberel.duck.activity.TimeActivity;
import com.briberel.duck.activity.TranslationActivity;
import com.briberel.duck.activity.WechatCoverActivity;
import com.briberel.duck.fragment.FourFragment;
import com.lorvavo.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own case, and any other value,
     * including negatives, falls to the default FourFragment branch.
     */
    public final int classId;
    /**
     * Its runtime type must match what the chosen case casts it to. A mismatch is not detected at
     * construction and only throws ClassCastException when the view is clicked.
     */
    public final Object receiver;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ((SearchView) this.receiver).clearText(); ((SearchView) this.receiver).requestFocusAndShowKeyboard();
                return;
            case 1:
                // The receiver here is a holder whose activity field supplies the context, the
                // string resource and the list of maps used below.
                AtlasActivity.AnonymousClass3 anonymousClass3 = (AtlasActivity.AnonymousClass3) this.receiver;
                // The list size is read again on every pass, and each map in it yields exactly one
                // download task. A list of three maps creates tasks for indices 0, 1 and 2. An
                // empty list creates none, but DownActivity still opens.
                for (int i = 0; i < AtlasActivity.getListmap(anonymousClass3.activity).size(); i++) {
                    // The same map value, looked up by the decrypted key, is both the URL to load
                    // and the extend field stored with the task. String.valueOf turns a missing
                    // entry into the text "null" rather than throwing.
                    HttpBuilderTarget target = Aria.download(anonymousClass3.activity.context).load(String.valueOf(((HashMap) AtlasActivity.getListmap(anonymousClass3.activity).get(i)).get(AtlasActivity.AnonymousClass3.decrypt("7a544d")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(((HashMap) AtlasActivity.getListmap(anonymousClass3.activity).get(i)).get(AtlasActivity.AnonymousClass3.decrypt("7a544d"))));
                    String storagePath = FileUtils.getExternalStoragePath();
                    String separator = AtlasActivity.AnonymousClass3.decrypt("20");
                    String folderName = anonymousClass3.activity.getString(2131820599);
                    String namePrefix = AtlasActivity.AnonymousClass3.decrypt("20992d760a3d5dfb35775f55511b");
                    String datePattern = AtlasActivity.AnonymousClass3.decrypt("4753361353130d53");
                    // The path is built from the storage root, a separator, the app string
                    // resource, a fixed prefix, the current date formatted with the decrypted
                    // pattern, the loop index and a fixed suffix. The index keeps names apart when
                    // two passes format to the same date text. create() is what registers the task
                    // with Aria.
                    target.setFilePath(storagePath + separator + folderName + namePrefix + new SimpleDateFormat(datePattern).format(new Date()) + i + AtlasActivity.AnonymousClass3.decrypt("210d4d5a")).create();
                }
                // DownActivity is started once, only after every task in the loop has been
                // created.
                anonymousClass3.activity.startActivity(new Intent(anonymousClass3.activity.context, DownActivity.class));
                return;
            case 2:
                SearchActivity.showSwitchPanel((SearchActivity) this.receiver, view);
                return;
            case 3:
                TaskActivity.onSearchClick((TaskActivity) this.receiver, view);
                return;
            case 4:
                AppSearchActivity.onNavigationClick((AppSearchActivity) this.receiver, view);
                return;
            case 5:
                AtlasParseActivity.onParseClick((AtlasParseActivity) this.receiver, view);
                return;
            case 6:
                // The receiver is a holder object. Only its activity field is used, to start
                // DownActivity from that activity's context.
                AtlasParseActivity atlasParseActivity = ((AtlasParseLinkDialogHost) this.receiver).activity;
                atlasParseActivity.startActivity(new Intent(atlasParseActivity.context, DownActivity.class));
                return;
            case 7:
                BilibiliCoverActivity.onDownloadClick((BilibiliCoverActivity) this.receiver, view);
                return;
            case 8:
                CameraWallActivity.invokeSetWallpaper((CameraWallActivity) this.receiver, view);
                return;
            case 9:
                DictionaryActivity.onLookupClick((DictionaryActivity) this.receiver, view);
                return;
            case 10:
                ExtractAudioActivity.onBackClick((ExtractAudioActivity) this.receiver, view);
                return;
            case 11:
                FontSizeActivity.onRestoreDefaultClick((FontSizeActivity) this.receiver, view);
                return;
            case 12:
                HistoryActivity.openDatePicker((HistoryActivity) this.receiver, view);
                return;
            case 13:
                LrcSearchActivity.onSearchClick((LrcSearchActivity) this.receiver, view);
                return;
            case 14:
                MiniEnglishActivity.onBackClick((MiniEnglishActivity) this.receiver, view);
                return;
            case 15:
                PictureColorActivity.onColorClick((PictureColorActivity) this.receiver, view);
                return;
            case 16:
                PictureCompressActivity.onCompressClick((PictureCompressActivity) this.receiver, view);
                return;
            case 17:
                PictureSketchActivity.startSketching((PictureSketchActivity) this.receiver, view);
                return;
            case 18:
                PictureWaterActivity.onColorPickClicked((PictureWaterActivity) this.receiver, view);
                return;
            case 19:
                RandomBeautiesActivity.closeActivity((RandomBeautiesActivity) this.receiver, view);
                return;
            case 20:
                RubbishActivity.handleBackClick((RubbishActivity) this.receiver, view);
                return;
            case 21:
                SearchPictureActivity.openDownloadList((SearchPictureActivity) this.receiver, view);
                return;
            case 22:
                ShixinVideoListActivity.onRefreshClick((ShixinVideoListActivity) this.receiver, view);
                return;
            case 23:
                ShortVideoTestActivity.onBackClick((ShortVideoTestActivity) this.receiver, view);
                return;
            case 24:
                // As in case 6, only the holder's activity is used, here to open DownActivity from
                // the short-video screen.
                ShortVideoTestActivity shortVideoTestActivity = ((ShortVideoTestAtlasItemListener) this.receiver).activity;
                shortVideoTestActivity.startActivity(new Intent(shortVideoTestActivity.context, DownActivity.class));
                return;
            case 25:
                // Two TaskActivity classes are imported. The full name here picks the one in the
                // activity package, not the com.lorvavo.app one used in case 3.
                com.briberel.duck.activity.TaskActivity.openTaskLink((com.briberel.duck.activity.TaskActivity) this.receiver, view);
                return;
            case 26:
                TimeActivity.toggleTheme((TimeActivity) this.receiver, view);
                return;
            case 27:
                TranslationActivity.onSwapClick((TranslationActivity) this.receiver, view);
                return;
            case 28:
                WechatCoverActivity.onBackClick((WechatCoverActivity) this.receiver, view);
                return;
            default:
                // Reached for classId 29 and for every value outside 0 to 28, so any unassigned id
                // ends up casting the receiver to FourFragment.
                FourFragment.onDownloadsClick((FourFragment) this.receiver, view);
                return;
        }
    }

    /**
     * The argument order is id first, then receiver, which is the reverse of SearchTouchListener's
     * constructor.
     */
    public ActivityClickListener(int i, Object obj) {
        this.classId = i;
        this.receiver = obj;
    }
}
