/*
 * Handles the response of a track-source lookup by closing the shared progress dialog and walking
 * the JSON through a response map, a data map and a detail map, optionally building timed text
 * lines into textBuilder. It then scans the query for up to four source markers and adds a label
 * and a link key for each one present. The labels, keys and detail map go to a single-choice
 * dialog whose positive button hands them to TrackSelectClickListener. Parse failures are only
 * logged, so no dialog appears.
 */
package com.briberel.duck.activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicSearchTrackSourceCallback extends BodyConverter {

    public final MusicSearchActivity activity;
    /**
     * Searched for the source markers and for the text between each marker's start and end
     * strings.
     */
    public final String query;
    /**
     * Stays null on a new callback when the list field equals the fixed marker value or the list
     * is empty.
     */
    public StringBuilder textBuilder;

    @Override
    public final void onSuccess(Object responseBody) {

        String body = (String) responseBody;
        
        String source = query;
        
        // Dismissed before parsing so the progress dialog closes whether parsing succeeds or
        // throws.
        Utils.dialog.dismiss();

        try {
            HashMap<String, Object> $Gson = new Gson().fromJson(body, new MusicSearchTrackResponseType().getType());
            // Each nested value is written back to JSON and parsed again so it becomes a HashMap
            // of the requested type instead of Gson's own map class.
            HashMap<String, Object> $data = new Gson().fromJson(new Gson().toJson($Gson.get(decodeString("493d2d2d"))), new MusicSearchTrackDataType().getType());
            HashMap<String, Object> $detail = new Gson().fromJson(new Gson().toJson($data.get(decodeString("5e243931363f3031"))), new MusicSearchTrackDetailType().getType());

            if (!String.valueOf($data.get(decodeString("412629373d223f"))).equals(decodeString("43232138"))) {

                ArrayList<HashMap<String, Object>> $artistArray = new Gson().fromJson(new Gson().toJson($data.get(decodeString("412629373d223f"))), new MusicSearchTimedLineListType().getType());

                if ($artistArray.size() != 0) {

                    textBuilder = new StringBuilder();
                    for(int $artistIndex = 0; $artistIndex < $artistArray.size(); $artistIndex++) {
                        // The time is truncated to int before multiplying, e.g. 12.7 becomes 12
                        // and then 12000 for Utils.formatDuration; fixed strings wrap the time and
                        // the entry's text.
                        textBuilder.append(decodeString("76"))
                                .append(Utils.formatDuration(Long.parseLong(String.valueOf((int) Double.parseDouble(String.valueOf($artistArray.get($artistIndex).get(decodeString("59253c30")))) * 1000)))).append(decodeString("03263855"))
                                .append($artistArray.get($artistIndex).get(decodeString("413d3f33110d332332"))).append(decodeString("27")); }
                }
            }

            // Kept index-aligned: label i names the choice whose key is link i.
            ArrayList<String> $label = new ArrayList<>();
            ArrayList<String> $link = new ArrayList<>();

            // The checks run in this fixed order, which sets the order of the choices; a query
            // with none of the markers leaves both lists empty.
            if (source.contains(decodeString("1f3a3838"))){

                $label.add(decodeString("cb490f7e532a8a7332353ab46b0c") + Utils.substringBetween(source, decodeString("4f33253e2b2d2967303a38382472312527342d766432353a7767222b2767"), decodeString("4f")) + decodeString("4fb56b0d"));
                $link.add(decodeString("1f3a3838633532353a"));
            }
            if (source.contains(decodeString("1e393a"))){

                $label.add(decodeString("c5660b584e2a9478257be46b0c") + Utils.substringBetween(source, decodeString("4f33253e2b2d296731393a2472312527342d766f257b2767222b2767"), decodeString("4f")) + decodeString("4fb56b0d"));
                $link.add(decodeString("1e393a633e257b"));
            }
            if (source.contains(decodeString("1c3b32"))){

                $label.add(decodeString("c47a0b454e2a9478257be46b0c") + Utils.substringBetween(source, decodeString("4f33253e2b2d2967333b322c72312527342d766f257b2767222b2767"), decodeString("4f")) + decodeString("4fb56b0d"));
                $link.add(decodeString("1c3b326b3e257b"));
            }
            if (source.contains(decodeString("4c383a"))){

                $label.add(decodeString("cb6b0c5e4a289074383ab46b0c") + Utils.substringBetween(source, decodeString("4f33253e2b2d296736342c72312527342d7663383a7767222b2767"), decodeString("4f")) + decodeString("4fb56b0d"));
                $link.add(decodeString("19346b32383a"));
            }
            String[] label = $label.toArray(new String[]{});
            // Item 0 is preselected and picking an item runs no listener of its own; the negative
            // button has none, so it only closes the dialog.
            AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                    .setPositiveButton(decodeString("c9640b5b6d38"), new TrackSelectClickListener(this, $link,
                            $detail, label)).setNegativeButton(decodeString("c85221486806"), null)
                    .setSingleChoiceItems(label, 0, null)
                    .create();
            dialog.setTitle(decodeString("c44e1463642479513157551a"));
            dialog.show();

        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public MusicSearchTrackSourceCallback(MusicSearchActivity activity, String query) {
        super(2);
        this.activity = activity;
        this.query = query;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String input) {
        try {
            // Two hex digits make one byte, so an odd trailing digit is ignored.
            int len = input.length() / 2;
            char[] data = input.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                // Only lowercase digits are found; an uppercase one gives indexOf -1 and corrupts
                // the byte. For example, "6c" gives 0x6c.
                result[i] = (byte) ((("0123456789abcdef".indexOf(data[i * 2])) << 4) | "0123456789abcdef".indexOf(data[(i * 2) + 1]));
            }
            byte key = (byte) 56;
            // The first byte is XORed with 45 alone, e.g. 0x6c becomes 0x41, 'A'; each later byte
            // is XORed with the already decoded previous byte and the key, so one wrong byte
            // spoils all that follow.
            result[0] ^= (byte) 45;
            for (int i = 1; i < len; i++) {
                result[i] ^= result[i - 1] ^ key;
            }
            String decoded = new String(result, "UTF-8");
            return decoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    @Override
    public final void onError(Exception e) {
        Utils.dialog.dismiss();
    }
}
