/*
 * Handles the reply to a room-list request. On success it reads the body as a JSON object, takes
 * one member holding an array, and shows that array in the owner activity's list as a three-column
 * grid with an animated change. The shared loading dialog is closed on success and on error alike.
 * decryptString turns pairs of encoded characters into bytes and then into text, using its own
 * fixed values.
 */
package com.briberel.duck.activity;

import androidx.fragment.app.HomePanLiveFolderItemCallbacks;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.LiveTwoAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShixinListRoomsCallback extends BodyConverter {
		public final ShixinListActivity owner;
		
		public ShixinListRoomsCallback(final ShixinListActivity owner) {
				super(2);
				this.owner = owner;
		}
		
		@Override
		public final void onSuccess(final Object data) {
				// The body must be a String for this cast.
				String res = (String) data;
				// The dialog closes first, so it goes away even if parsing fails.
				Utils.dialog.dismiss();
				// Number of grid columns.
				int unit = 3;
				try {
						{
						// Gson stores nested values as its own generic types, so the chosen member
						// is written back to JSON and parsed again into the typed list of
						// HashMaps.
						HashMap<String, Object> hash = new Gson().fromJson(res, new ShixinListResponseType().getType());ArrayList<HashMap<String,Object>> list = new Gson().fromJson(new Gson().toJson(hash.get(decryptString(""))), new ShixinListRoomListType().getType())
						;final TransitionSet transitionSet__ = new AutoTransition();
						// The transition covers the whole screen root, not just the list.
						TransitionManager.beginDelayedTransition(owner.binding.getRoot(), transitionSet__);
						BaseAdapter adapter = new LiveTwoAdapter(list);
						// Item clicks go to a handler built with this callback, which gives access
						// to the owner activity.
						adapter.setOnItemClickListener(new HomePanLiveFolderItemCallbacks(10, this));
						owner.binding.rv.setLayoutManager(new GridLayoutManager(owner.context, unit));
						owner.binding.rv
							.setAdapter(adapter);
					}
					
					}
					catch (JsonSyntaxException e) {
						// Only malformed JSON is caught here; it is logged and the old list stays.
						e.printStackTrace();
					}

			}
		
		@Override
		public final void onError(final Exception e) {
				// A failure only closes the dialog and leaves the list unchanged.
				Utils.dialog.dismiss();
			}
		
		// Decodes a hex-encoded string whose bytes are XOR-chained with a fixed key
		public static String decryptString(String key) {
				try {
						int number = key.length();
						// Two input characters make one byte and an odd last character is dropped;
						// input of under two characters fails at buffer[0] and returns an empty
						// string.
						int digit = number / 2;
						char[] data = key.toCharArray();
						byte[] buffer = new byte[digit]; 
						{
								int ii = 0;
								while (ii < digit) {
										int index = ii * 2; 
										// Each character's position in an alphabet string gives
										// four bits, the first character high and the second low.
										int high = "".indexOf(data[index]) << 4;
										int low = "".indexOf(data[index + 1]); 
										buffer[ii] = (byte) (high | low); 
										ii++; 
									}
								}
								byte p = (byte) 85;
								// The first byte is XORed with a fixed value, and each later one
								// with p and the decoded byte before it, so the order of decoding
								// matters.
								buffer[0] = (byte) (buffer[0] ^ 0x52);
								for (int i = 1; i < digit; i++) {
										buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ p);
									} 
								return new String(buffer, "");
							} catch (Exception e) {
								// Any failure is logged and an empty string is returned.
								e.printStackTrace();
						}
						return ""; 
					}
				
		
	}
