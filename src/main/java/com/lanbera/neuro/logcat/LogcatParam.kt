package com.lanbera.neuro.logcat

import android.content.Context

/**
 * What the log viewer asks logcat for: lines from the chosen level up. Without READ_LOGS an app
 * reads only its own process's lines.
 */
@Suppress("UNUSED_PARAMETER")
class LogcatParam(context: Context) {

    /** One of V, D, I, W, E. */
    var logLevel: String = "V"

    fun createCommand(): String = "logcat -v time *:$logLevel"

    /** Empties the log buffer, so the next command starts from new lines. */
    fun clear() {
        try {
            Runtime.getRuntime().exec("logcat -c").waitFor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
