/*
 * Holds a pending Track and Info pair, either of which may be null; clear resets both.
 */
package app.dispatch;

import androidx.annotation.Nullable;

public final class PendingState {
    @Nullable
    public Track first;
    @Nullable
    public app.pending.Info second;

    public final void clear() {
        this.second = null;
        this.first = null;
    }
}
