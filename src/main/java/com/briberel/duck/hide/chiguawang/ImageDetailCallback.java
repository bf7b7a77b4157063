/*
 * Response handler for an image-list click request. Either outcome closes the shared loading
 * dialog, and only a success starts CgwDetailActivity from the owning fragment, passing the raw
 * body as a string extra.
 */
package com.briberel.duck.hide.chiguawang;

import android.content.Intent;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

/** Detail request of an image post: on success the detail screen opens with the response. */
public final class ImageDetailCallback extends BodyConverter {
    public final CgwOneList1Fragment.ImageAdapter.OnItemClickListener listener;

    public ImageDetailCallback(CgwOneList1Fragment.ImageAdapter.OnItemClickListener listener) {
        super(2);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object body) {
        Utils.dialog.dismiss();
        // The fragment is reached through the listener that created this callback.
        CgwOneList1Fragment fragment = listener.owner;
        fragment.startActivity(new Intent(fragment.context, CgwDetailActivity.class)
                .putExtra(CgwDetailActivity.stringDecrypt("", 41), (String) body));
    }

    @Override
    public final void onError(Exception error) {
        Utils.dialog.dismiss();
    }
}
