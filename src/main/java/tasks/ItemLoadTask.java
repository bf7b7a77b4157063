/*
 * Runs on a worker thread and builds one HttpRequest per atlas item. The URL is the prefix from
 * AtlasCallback.hexXorDecode followed by the item. The request is queued with an AtlasCallback
 * holding owner and item, so the response can be matched back to its item.
 */
package tasks;

import com.lorvavo.app.AtlasActivityGetImageListHost;
import com.lorvavo.app.AtlasCallback;
import com.lorvavo.utils.HttpRequest;

/**
 * Worker-thread task (kind 1): requests one atlas item's details; the callback adds the item.
 */
public final class ItemLoadTask implements Runnable {
    public final int kind;
    public final AtlasActivityGetImageListHost owner;
    public final String item;

    public ItemLoadTask(int kind, AtlasActivityGetImageListHost owner, String item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        HttpRequest request = new HttpRequest();
        // The item is appended as is, without encoding, so it must already be valid inside a URL.
        request.url = AtlasCallback.hexXorDecode("") + this.item;
        request.execute().enqueue(new AtlasCallback(this.owner, this.item));
    }
}
