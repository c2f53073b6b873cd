package com.lanbera.neuro.logcat

import java.io.InputStream
import java.util.concurrent.BlockingQueue

/** Reads the logcat process's error output into the same queue as its log lines. */
class ReadErrorStreamThread(input: InputStream, queue: BlockingQueue<String>) : ReadInputStreamThread(input, queue)
