/*
 * BroadcastReceiver that, for an intent with the expected encoded action whose encoded int extra
 * equals 6, reads a DownloadEntity from a third extra and passes its filePath to the media
 * scanner, with ScanCompletedListener as the callback. The action and extra keys are hex-encoded
 * and decoded on every call by a companion routine that has the same shape as Application's but
 * uses 67 as the first-byte mask and 122 as the chain key.
 */
package com.briberel.duck.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import callbacks.ScanCompletedListener
import com.arialyy.aria.core.download.DownloadEntity

class MediaScanReceiver: BroadcastReceiver(){
    companion object {
        private fun hexStringToBytes(hexString: String): ByteArray {
            val charArray = hexString.toCharArray()
            val bytes = ByteArray(hexString.length / 2)
            for (i in bytes.indices) {
                val pos = i * 2
                val high = "0123456789abcdef".indexOf(charArray[pos]) shl 4
                val low = "0123456789abcdef".indexOf(charArray[pos + 1])
                bytes[i] = (high or low).toByte()
            }
            return bytes
        }
        @JvmStatic
        fun decodeString(hexString: String): String {
            try {
                val bytes = hexStringToBytes(hexString)
                val key: Byte = 122
                bytes[0] = (bytes[0].toInt() xor 67).toByte()
                for (i in 1 until bytes.size) {
                    // Each byte is XORed with the already decoded previous byte and 122; an empty
                    // input throws inside the try and yields an empty string.
                    bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt() xor key.toInt()).toByte()
                }
                return String(bytes, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
    override fun onReceive(context: Context?, intent: Intent) {
        // The action is asserted non-null, so an intent without one throws here.
        if (intent.action!! == decodeString("0269617264716f68626e6c7d72736a64786d677c7b")) {
            // The default of -1 means a missing extra never equals 6.
            if (intent.getIntExtra(decodeString("0269617264716f68626e767d6f6f6b"), -1) == 6) {
                val downloadEntity = intent.getParcelableExtra<DownloadEntity>(decodeString("0269617264716f68626e607160676777"))
                // Both the entity and the context are asserted non-null, so a missing extra or a
                // null context throws here.
                MediaScannerConnection.scanFile(context, arrayOf(downloadEntity!!.filePath), null, ScanCompletedListener(context!!))
            }
        }
    }
}
