package com.lanbera.neuro.logcat

import android.content.Context
import android.os.Process

/**
 * What the log viewer asks logcat for: this app's own process, from the chosen level up.
 */
class LogcatParam(context: Context) {

    private val pid = Process.myPid()

    /** One of V, D, I, W, E. */
    var logLevel: String = "V"

    fun createCommand(): String = "logcat -v time --pid=$pid *:$logLevel"

    /** Empties the device's log buffer, so the next command starts from new lines. */
    fun clear() {
        try {
            Runtime.getRuntime().exec("logcat -c").waitFor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
