package formatting;

import android.icu.text.CompactDecimalFormat;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Play counts for the playlist rows, in the user's locale.
 */
public final class CountFormatter {
    private CountFormatter() {
    }

    /** The count in full with digit grouping, or in the locale's short form when compact. */
    public static String format(int count, boolean compact) {
        if (compact) {
            return CompactDecimalFormat.getInstance(Locale.getDefault(), CompactDecimalFormat.CompactStyle.SHORT).format(count);
        }
        return NumberFormat.getIntegerInstance().format(count);
    }
}
