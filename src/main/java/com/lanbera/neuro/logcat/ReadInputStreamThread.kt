package com.lanbera.neuro.logcat

import java.io.InputStream
import java.util.concurrent.BlockingQueue

/** Puts each line of the stream into the queue until the stream ends. */
open class ReadInputStreamThread(private val input: InputStream, private val queue: BlockingQueue<String>) : Thread() {

    override fun run() {
        try {
            input.bufferedReader().forEachLine { queue.put(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
