package com.lanbera.neuro.logcat

/** One log line; level is empty when the line is not in logcat's "time" format. */
data class LogcatItem(val time: String, val level: String, val tag: String, val message: String)

object LogcatParseUtils {
    // 05-17 10:21:33.123 D/Tag( 1234): message
    private val TIME_FORMAT = Regex("""^(\d\d-\d\d \d\d:\d\d:\d\d\.\d+)\s+([VDIWEFA])/(.*?)\(\s*\d+\):\s?(.*)$""")

    fun parseLine(line: String): LogcatItem {
        val match = TIME_FORMAT.find(line) ?: return LogcatItem("", "", "", line)
        val (time, level, tag, message) = match.destructured
        return LogcatItem(time, level, tag.trim(), message)
    }
}
