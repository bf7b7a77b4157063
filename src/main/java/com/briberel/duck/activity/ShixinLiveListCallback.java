/*
 * Handles the reply to a live-list request. On success it parses the body as a JSON object, pulls
 * out one member holding an array, and shows that array in the owner activity's list with an
 * animated change. On error only the shared loading dialog closes, and it is closed on success as
 * well. decryptString decodes its argument with its own fixed values.
 */
package com.briberel.duck.activity;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.LiveOneAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.ListenerHub;

public final class ShixinLiveListCallback extends BodyConverter {
		public final ShixinActivity owner;
		public final ShixinActivity this$0;
		
		public ShixinLiveListCallback(final ShixinActivity owner) {
				super(2);
				this.owner = owner;
				this.this$0 = this.owner;
		}
		
		@Override
		public final void onSuccess(final Object data) {
				// The body must be a String for this cast.
				String res = (String) data;
				// Closing the dialog first means it goes away even when parsing fails.
				Utils.dialog.dismiss();
				
				try{
								{
								// The member is written back to JSON and parsed again, because
								// Gson keeps nested values as generic types rather than the typed
								// list of HashMaps.
								HashMap<String, Object> hash = new Gson().fromJson(res, new ShixinLiveResponseType().getType());ArrayList<HashMap<String,Object>> list = new Gson().fromJson(new Gson().toJson(hash.get(decryptString(""))), new ShixinLiveListType().getType())
								;final TransitionSet transitionSet__ = new AutoTransition();
								// Animates changes across the whole screen root.
								TransitionManager.beginDelayedTransition(owner.binding.getRoot(), transitionSet__);
								BaseAdapter adapter = new LiveOneAdapter(list);
								// The click handler is built with this callback and with the same
								// list the adapter shows, so a clicked position can be looked up
								// in it.
								adapter.setOnItemClickListener(new ListenerHub(4, this, list));
								owner.binding.rv
									.setAdapter(adapter);
							}
							}
								
							catch (JsonSyntaxException e) {
								// Only malformed JSON is caught; it is logged and the old list
								// stays.
								e.printStackTrace();
							}

					}
		
		@Override
		public final void onError(final Exception e) {
				// On failure only the dialog closes, and the list stays as it was.
				Utils.dialog.dismiss();
			}
		
		// Decodes a hex-encoded string whose bytes are XOR-chained with a fixed key
		public static String decryptString(String key) {
				try {
						int number = key.length();
						// Each character pair gives one byte and an odd trailing character is
						// ignored; under two characters, buffer[0] throws and the catch returns an
						// empty string.
						int digit = number / 2;
						char[] data = key.toCharArray();
						byte[] buffer = new byte[digit]; 
						{
								int ii = 0;
								while (ii < digit) {
										int index = ii * 2; 
										// The high and low four bits come from each character's
										// position in an alphabet string.
										int high = "".indexOf(data[index]) << 4;
										int low = "".indexOf(data[index + 1]); 
										buffer[ii] = (byte) (high | low); 
										ii++; 
									}
								}
								byte p = (byte) 87;
								// The first byte is XORed with a fixed value, and each later byte
								// with p and the decoded byte before it.
								buffer[0] = (byte) (buffer[0] ^ 1);
								for (int i = 1; i < digit; i++) {
										buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ p);
									} 
								return new String(buffer, "");
							} catch (Exception e) {
								e.printStackTrace();
						}
						return ""; 
					}
				
		
		/**
		 * Same result as decryptString.
		 */
		public static String decodeString(String s) {
		    return decryptString(s);
		}
}
