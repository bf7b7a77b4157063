/*
 * Handles the reply to a query request. On success it parses the body as a JSON array of objects
 * and shows them in the owner activity's list with an animated change. On success and on error it
 * closes the shared loading dialog. All four owner fields hold the same activity. decryptString
 * turns pairs of encoded characters into bytes and then into text.
 */
package com.briberel.duck.activity;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.SgameQueryAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.CallbackDispatcher;

public final class SgameQueryResultCallback extends BodyConverter {
		public final SgameQueryActivity owner;
		public final SgameQueryActivity this$0;
		public final SgameQueryActivity activity;
		public final SgameQueryActivity outer;
		
		public SgameQueryResultCallback(final SgameQueryActivity owner) {
				super(2);
				this.owner = owner;
				this.this$0 = this.owner;
				this.activity = this.owner;
				this.outer = this.owner;
		}
		
		@Override
		public final void onSuccess(final Object data) {
				// The body arrives as an Object and must be a String for this cast.
				String body = (String) data;
				// The dialog closes before parsing, so it goes away even when the body is
				// malformed.
				Utils.dialog.dismiss();
				try {
						// The body must hold a top-level JSON array.
						ArrayList<HashMap<String, Object>> list = new Gson().fromJson(body, new SgameQueryResultListType().getType());
						final TransitionSet transitionSet__ = new AutoTransition();
						// The delayed transition animates the adapter swap on the next layout.
						TransitionManager.beginDelayedTransition(owner.binding.rv, transitionSet__);
						BaseAdapter adapter = new SgameQueryAdapter(list);
						// Item clicks go to a dispatcher built with this callback, which gives
						// access to the owner activity.
						adapter.setOnItemClickListener(new CallbackDispatcher(16, this));
						owner.binding.rv
							.setAdapter(adapter);
				}
				catch (JsonSyntaxException | NullPointerException e) {
						// Malformed JSON, or a null met while building the list, is logged and the
						// old list stays.
						e.printStackTrace();
				}
		}
		
		@Override
		public final void onError(final Exception e) {
				// A failure only closes the dialog; the list is left as it was and no message is
				// shown.
				Utils.dialog.dismiss();
			}
		
		// Decodes a hex-encoded string whose bytes are XOR-chained with a fixed key
		public static String decryptString(String key) {
				try {
						int number = key.length();
						// Every two input characters make one byte, and a trailing odd character
						// is ignored; input shorter than two characters makes buffer[0] fail,
						// which lands in the catch.
						int digit = number / 2;
						char[] data = key.toCharArray();
						byte[] buffer = new byte[digit]; 
						{
								int ii = 0;
								while (ii < digit) {
										int index = ii * 2; 
										// Each character is looked up by its position in an
										// alphabet string, the first giving the high four bits and
										// the second the low four.
										int high = "".indexOf(data[index]) << 4;
										int low = "".indexOf(data[index + 1]); 
										buffer[ii] = (byte) (high | low); 
										ii++; 
									}
								}
								byte p = (byte) 113;
								// The first byte is XORed with a fixed value, and each later byte
								// with p and the already decoded byte before it, so decoding has
								// to go front to back.
								buffer[0] = (byte) (buffer[0] ^ 0x0d);
								for (int i = 1; i < digit; i++) {
										buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ p);
									} 
								return new String(buffer, "");
							} catch (Exception e) {
								// Any failure, such as a bad length or an unknown charset, is
								// logged and yields an empty string.
								e.printStackTrace();
						}
						return ""; 
					}
				
		
		/**
		 * Same result as decryptString.
		 */
		public static String decode(String s) {
		    return decryptString(s);
		}
}
