package android.support.v4.media;

/**
 * R8's unboxed form of the favourites table's column enum (ordinals 1..8, 0 is "none") plus a few
 * outlined string concatenations. Column names other than the URL column are hidden strings.
 */
public final class FavoriteAppTableColumn {
    private static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7, 8};

    private FavoriteAppTableColumn() {
    }

    public static int[] _values() {
        return VALUES.clone();
    }

    /** name() of the column. */
    public static String columnName(int column) {
        switch (column) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Hidden column name (its text is not in the tree).
                return "";
            case 2:
                return "URL";
            default:
                throw null;
        }
    }

    /** toString() of the column; the same text as its name. */
    public static String columnToString(int column) {
        return columnName(column);
    }

    public static String appendBothToString(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }
}
