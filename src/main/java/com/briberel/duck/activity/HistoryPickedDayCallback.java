package com.briberel.duck.activity;

import com.briberel.duck.adapter.HistoryAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

/** Response callback of HistoryActivity for events of the picked day; a tap on an event goes to the shared dispatcher. */
public final class HistoryPickedDayCallback extends BodyConverter<String> {
    public final HistoryActivity this$0;

    public HistoryPickedDayCallback(HistoryActivity activity) {
        super(0);
        this.this$0 = activity;
    }

    @Override
    public void onSuccess(String body) {
        Utils.dialog.dismiss();
        HistoryAdapter adapter = this$0.show(body);
        adapter.setOnItemClickListener(new app.dispatch.CallbackDispatcher(10, this));
    }

    @Override
    public void onError(Exception error) {
        Utils.dialog.dismiss();
        Snackbar.make(this$0.binding.getRoot(), decode(""), Snackbar.LENGTH_SHORT).show();
    }

    public static String decode(String s) {
        return HistoryActivity.stringDecrypt(s, 0);
    }
}
