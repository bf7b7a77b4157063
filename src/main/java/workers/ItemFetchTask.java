/*
 * Requests one item's details: run builds an HttpRequest whose URL is the stringDecrypt result
 * followed by item, and enqueues it with an AtlasCallback2 bound to the same owner and item, which
 * handles the reply.
 */
package workers;

import com.lorvavo.app.AtlasActivityFormImageListHost;
import com.lorvavo.app.AtlasCallback2;
import com.lorvavo.utils.HttpRequest;

/**
 * Worker-thread task (kind 3): requests one atlas item's details; the callback adds the item.
 */
public final class ItemFetchTask implements Runnable {
    public final AtlasActivityFormImageListHost owner;
    public final String item;
    public final int kind;

    public ItemFetchTask(AtlasActivityFormImageListHost owner, String item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HttpRequest request = new HttpRequest();
        request.url = AtlasCallback2.stringDecrypt("") + this.item;
        request.execute().enqueue(new AtlasCallback2(this.owner, this.item));
    }
}
