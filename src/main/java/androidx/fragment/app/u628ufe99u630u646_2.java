package androidx.fragment.app;

import com.briberel.duck.adapter.ShortVideoAdapter;
import com.briberel.duck.databinding.ActivityAtlasBinding;
import com.lorvavo.app.AtlasActivity;
import com.lorvavo.app.AtlasCallback2;

import java.util.HashMap;

/**
 * UI-thread step after a list item's details arrived: kind 1 adds the atlas item (path, then the
 * two detail fields) to the atlas list.
 */
public final class u628ufe99u630u646_2 implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public u628ufe99u630u646_2(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void run() {
        switch (this.kind) {
            case 1: {
                AtlasCallback2 callback = (AtlasCallback2) this.target;
                String path = (String) this.first;
                String[] parts = (String[]) this.second;
                try {
                    HashMap item = new HashMap<>();
                    item.put(AtlasCallback2.stringDecrypt(""), path);
                    item.put(AtlasCallback2.stringDecrypt(""), parts[0]);
                    item.put(AtlasCallback2.stringDecrypt(""), parts[1]);
                    AtlasActivity activity = callback.owner.this$0;
                    ((ShortVideoAdapter) ((ActivityAtlasBinding) activity.binding).rv.getAdapter()).addData(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                // 2: the short-video screen's item step; its body is not in the tree.
                return;
        }
    }
}
