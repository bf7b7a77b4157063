/*
 * Application subclass whose onCreate sets up the process at start: it stores itself in the static
 * instance and builds two OkHttp clients on TrustAllManager-based SSL contexts. One client goes to
 * Glide for image loads and the other to NetworkManager. It then turns on Aria download
 * broadcasts, registers MediaScanReceiver, creates a notification channel and installs
 * CrashHandler as the default uncaught-exception handler. The preference name, receiver action,
 * system service name and channel texts are stored hex-encoded and pass through decodeString
 * before use.
 */
package com.briberel.duck.application

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import callbacks.CrashHandler
import com.arialyy.aria.core.Aria
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.lorvavo.utils.AcceptAllHostnameVerifier
import com.lorvavo.utils.StringHolder
import com.lorvavo.utils.TrustAllManager
import common.ByteStrings
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import network.NetworkManager
import okhttp3.OkHttpClient
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream

open class Application : android.app.Application() {
    /**
     * Kept in a field so the same instance created with the application is the one registered in
     * onCreate.
     */
    val mediaScanReceiver = MediaScanReceiver()
    /**
     * Null until onCreate saves the handler that was the default before CrashHandler replaced it,
     * and stays null if there was none.
     */
    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
    companion object {
        /**
         * Assigned first in onCreate, so reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: Application
        /**
         * 将十六进制转换为字节数组
         *
         * @param hexString 十六进制字符串
         * @return 字节数组
         */
        private fun hexStringToBytes(hexString: String): ByteArray {
            val charArray = hexString.toCharArray()
            // Integer division halves the length, so a trailing odd character is ignored.
            val bytes = ByteArray(hexString.length / 2)
            for (i in bytes.indices) {
                val pos = i * 2
                // Each byte takes two digits, high nibble first, so "5d" gives 5 shl 4 or 13 =
                // 0x5d; only lowercase digits are matched.
                val high = "0123456789abcdef".indexOf(charArray[pos]) shl 4
                val low = "0123456789abcdef".indexOf(charArray[pos + 1])
                bytes[i] = (high or low).toByte()
            }
            return bytes
        }


        /**
         * 解密十六进制字符串
         *
         * @param hexString 十六进制字符串
         * @return 解密后的字符串
         */
        @JvmStatic
        fun decodeString(hexString: String): String {
            // An empty input makes bytes[0] throw inside this try, so the result is an empty
            // string.
            try {
                // 将十六进制字符串转换为字节数组
                val bytes = hexStringToBytes(hexString)
                // 定义解密的密钥
                val key: Byte = 93
                // 解密第一个字节
                bytes[0] = (bytes[0].toInt() xor 23).toByte()
                // 解密后续字节
                for (i in 1 until bytes.size) {
                    // The loop runs forward in place, so bytes[i - 1] is already decoded: for
                    // input bytes 0x20, 0x41 the first becomes 0x20 xor 0x17 = 0x37 and the second
                    // 0x41 xor 0x37 xor 0x5d = 0x2b.
                    bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt() xor key.toInt()).toByte()
                }
                // 将字节数组转换为字符串
                return String(bytes, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
    final override fun onCreate() {
        instance = this@Application
        // The returned preferences object is not kept.
        getSharedPreferences(decodeString("74515c555253"), Context.MODE_PRIVATE)
        // 初始化网络库
        val registry = Glide.get(this).registry
        val httpClient: OkHttpClient
        // Any failure while building this client is rethrown as RuntimeException, so onCreate
        // stops there.
        try {
            val trustManagers = arrayOf<TrustManager>(TrustAllManager())
            val sslContext = SSLContext.getInstance(StringHolder.sslProtocol())
            sslContext.init(null, trustManagers, SecureRandom())
            val socketFactory = sslContext.getSocketFactory()
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.sslSocketFactory(socketFactory, trustManagers[0] as X509TrustManager)
            val hostnameVerifier = AcceptAllHostnameVerifier()
            // 主机名校验器变化时, hostnameVerifier() 清除缓存
            clientBuilder.hostnameVerifier(hostnameVerifier)
            // The value from ByteStrings.checkDuration is passed as milliseconds, and both
            // timeouts use the same call.
            clientBuilder.connectTimeout(ByteStrings.checkDuration(20L, TimeUnit.SECONDS).toLong(), TimeUnit.MILLISECONDS)
            clientBuilder.readTimeout(ByteStrings.checkDuration(20L, TimeUnit.SECONDS).toLong(), TimeUnit.MILLISECONDS)
            httpClient = clientBuilder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // Replaces Glide's loader for GlideUrl to InputStream, so image fetches go through
        // httpClient.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(httpClient))
        val trustManager: TrustAllManager
        val sslSocketFactory: SSLSocketFactory
        // The second context uses the "TLS" protocol and a null random source, and it sets no
        // hostname verifier or timeouts, so OkHttp defaults apply to the client built from it.
        try {
            val sslContext = SSLContext.getInstance("TLS")
            trustManager = TrustAllManager()
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            sslSocketFactory = sslContext.getSocketFactory()
        } catch (e: NoSuchAlgorithmException) {
            // Only these checked failures become AssertionError; other exceptions propagate
            // unchanged.
            throw AssertionError(e)
        } catch (e: KeyManagementException) {
            throw AssertionError(e)
        } catch (e: KeyStoreException) {
            throw AssertionError(e)
        }
        val builder = OkHttpClient.Builder()
        builder.sslSocketFactory(sslSocketFactory, trustManager)
        val client = builder.build()
        NetworkManager.initialize(client)

        // 初始化下载器
        Aria.get(this@Application).getAppConfig().setUseBroadcast(true)
        // 注册扫描媒体库广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 an export flag can be passed; apps targeting API 34 or later must pass
            // one.
            registerReceiver(mediaScanReceiver, IntentFilter(decodeString("564e46554356484f45494b5a55544d435f4a405b5c")), RECEIVER_EXPORTED)
        } else {
            registerReceiver(mediaScanReceiver, IntentFilter(decodeString("564e46554356484f45494b5a55544d435f4a405b5c")))
        }

        // 创建信息通道
        val notificationManager = getSystemService(decodeString("795c46405252575f48405b5c")) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(decodeString("5a455b4757414c5c46405252575f48405b5c4c4b50"), decodeString("fe2b710a00742b2962162f77"), NotificationManager.IMPORTANCE_HIGH)
            channel.description = decodeString("fe345f382e611103693a2b710a00742b2962162f770612652b0473")
            // Channels exist only from API 26, and the null assertion is reached only inside that
            // branch.
            notificationManager!!.createNotificationChannel(channel)
        }
        // 注册全局异常处理器
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler is read before this call, so it is kept in defaultExceptionHandler
        // rather than lost.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this@Application))
        // super.onCreate runs last, after all setup above.
        super.onCreate()
    }
}
