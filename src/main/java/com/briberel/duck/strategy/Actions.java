/*
 * Creates one shared instance of each action object when the class loads, and provides a static
 * decode routine that turns a lower-case hex string into text. MenuActionConsumer and
 * MediaScanListener call decode for dialog text, intent actions and a link. Several consumer types
 * appear twice, once built with 0 and once with 1. For MenuActionConsumer, that argument chooses
 * between its choice-dialog branch and its link branch.
 */
package com.briberel.duck.strategy;

/**
 * Shared action instances and the string decoder used by them.
 */
public final class Actions {

    public static final WebSettingsConsumer defaultSelection = new WebSettingsConsumer(0);

    public static final WebViewInitAltConsumer plainAction = new WebViewInitAltConsumer();

    public static final WebViewLoadConsumer copyAction = new WebViewLoadConsumer();

    public static final WebViewInitConsumer exportAction = new WebViewInitConsumer();

    public static final WebViewStartConsumer networkChecker = new WebViewStartConsumer();

    public static final WebSettingsConsumer secondSelection = new WebSettingsConsumer(1);

    public static final AlertDialogConsumer downloadAction = new AlertDialogConsumer(1);

    public static final LaunchOrEditDialogConsumer toastAction = new LaunchOrEditDialogConsumer(1);

    public static final DeviceInfoDialogConsumer shareAction = new DeviceInfoDialogConsumer(1);

    /**
     * Mode 1 sends MenuActionConsumer to its default branch: a network check, then the link or a
     * toast. dialogAction below passes 0 and gets the choice dialog instead.
     */
    public static final MenuActionConsumer linkAction = new MenuActionConsumer(1);

    public static final AlertDialogConsumer downloadDefault = new AlertDialogConsumer(0);

    public static final LaunchOrEditDialogConsumer toastDefault = new LaunchOrEditDialogConsumer(0);

    public static final DeviceInfoDialogConsumer shareDefault = new DeviceInfoDialogConsumer(0);

    public static final MenuActionConsumer dialogAction = new MenuActionConsumer(0);

    public static final EditDialogConsumer helpAction = new EditDialogConsumer();

    // ========================================================================
    // Helpers
    // ========================================================================

    /**
     * Decodes a hex-encoded string.
     * <ol>
     *   <li>Parse hex chars in pairs into bytes</li>
     *   <li>First byte:        hexByte ^ 0x58</li>
     *   <li>Subsequent bytes:  current ^ hexByte ^ 0x48</li>
     *   <li>Convert result bytes to a UTF-8 string</li>
     * </ol>
     * Returns an empty string if decoding fails.
     */
    public static String decode(String hex) {
        try {
            // Integer division drops a trailing character, so an odd-length input decodes as if
            // its last digit were absent. Only lower-case digits appear in the lookup.
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] raw = new byte[len];
            String lookup = "0123456789abcdef";

            for (int i = 0; i < len; i++) {
                int hi = lookup.indexOf(hexChars[i * 2]);
                int lo = lookup.indexOf(hexChars[i * 2 + 1]);
                raw[i] = (byte) ((hi << 4) | lo);
            }

            // An empty input leaves raw with no elements, so this index throws and the catch
            // returns "". Example: "1948" gives raw {0x19, 0x48}; 0x19 ^ 0x58 = 0x41, then 0x41 ^
            // 0x48 ^ 0x48 = 0x41, so the result is "AA".
            byte current = (byte) (raw[0] ^ 0x58);
            raw[0] = current;
            for (int i = 1; i < len; i++) {
                // Each output byte is built from the previous output byte, so one altered input
                // byte flips the same bits in every byte after it.
                current = (byte) ((current ^ raw[i]) ^ 0x48);
                raw[i] = current;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
