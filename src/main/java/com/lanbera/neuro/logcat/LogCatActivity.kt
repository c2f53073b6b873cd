/*
 * Shows the device's log output in a list, filtered by the chosen log level. onCreate starts a
 * background thread that takes raw lines from a shared queue, parses them and adds them to the
 * adapter without notifying it. A handler on the main looper then refreshes the adapter every 320
 * ms. Picking a level or clearing the log rebuilds the command from LogcatParam, kills the old
 * process and starts stream reader threads that feed the same queue. onDestroy stops the loop, the
 * refresh cycle and the process.
 */
package com.lanbera.neuro.logcat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbera.neuro.R
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class LogCatActivity : AppCompatActivity() {
    
    lateinit var mLogcatParam:LogcatParam
    lateinit var mLogcatItemAdapter: LogcatItemAdapter

    /**
     * Volatile so the read thread's loop sees the false that onDestroy writes on the main thread.
     */
    @Volatile
    private var isLogcatEnable = true
    private var mReadThread: Thread? = null
    private var mProcess: Process? = null
    /**
     * Filled by the stream reader threads of each started process and drained only by
     * mReadRunnable.
     */
    private val mInputQueues: BlockingQueue<String> = LinkedBlockingQueue<String>()
    private var mInnerHandler: InnerHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_cat)

        mLogcatParam = LogcatParam(this)
        val radio1 = findViewById<View>(R.id.radio1)
        val radio2 = findViewById<View>(R.id.radio2)
        val radio3 = findViewById<View>(R.id.radio3)
        val radio4 = findViewById<View>(R.id.radio4)

        val clearLog: Button = findViewById(R.id.clearLog)
        clearLog.setOnClickListener { _: View? ->
            mProcess?.destroy()
            mLogcatParam!!.clear()
            mLogcatItemAdapter.clearData()
            setLogCatText()
        }
        val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
        // Maps each radio id to a level letter; any other id, including -1 when the check is
        // cleared, falls to "E".
        radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            mLogcatParam!!.logLevel =
                    when {
                        checkedId == radio1.id -> {
                            "V"
                        }
                        checkedId == radio2.id -> {
                            "D"
                        }
                        checkedId == radio3.id -> {
                            "I"
                        }
                        checkedId == radio4.id -> {
                            "W"
                        }
                        else -> {
                            "E"
                        }
                    }
            setLogCatText()
        }

        
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mLogcatItemAdapter = LogcatItemAdapter(recyclerView)
        recyclerView.adapter = mLogcatItemAdapter
        
        // Background thread parses queued log lines into the adapter
        mReadThread = Thread(mReadRunnable)
        mReadThread!!.start()
        mInnerHandler = InnerHandler(mLogcatItemAdapter)
        mInnerHandler!!.sendEmptyMessageDelayed(InnerHandler.MSG_UPDATE_RECY, InnerHandler.RECY_UPDATE_DELAY)
        // Checking radio1 fires the listener above, which sets level "V" and starts the first
        // process; this must come after the adapter is assigned, because setLogCatText uses it.
        radioGroup.check(radio1.id)
    }
    
    private val mReadRunnable = Runnable {
        // take() blocks until a line arrives; the interrupt from onDestroy ends the wait with an
        // exception, which is caught, and the loop then exits because the flag is false.
        while (isLogcatEnable) {
            try {
                val input =
                    mInputQueues.take()
                if (input != null) {
                    val data = LogcatParseUtils.parseLine(input)
                    // No notify here because this runs off the main thread; InnerHandler notifies
                    // on the main thread instead.
                    mLogcatItemAdapter.addItemWithoutNotify(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Empties the list, replaces the running process with one built from the current parameters,
     * and starts one reader per stream. If exec throws, the exception is printed and the list
     * stays empty.
     */
    private fun setLogCatText() {
        mLogcatItemAdapter.clearData()
        try {
            val cmd: String = mLogcatParam.createCommand()
            mProcess?.destroy()
            mProcess = Runtime.getRuntime().exec(cmd)
            val inputStreamThread = ReadInputStreamThread(mProcess!!.inputStream, mInputQueues)
            val readErrorStreamThread = ReadErrorStreamThread(mProcess!!.errorStream, mInputQueues)
            inputStreamThread.start()
            readErrorStreamThread.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mLogcatItemAdapter.notifyDataSetChanged()
    }
    
    /**
     * Built in onCreate, so myLooper() is the main looper; on a thread without a looper the !!
     * would throw.
     */
    class InnerHandler(private val adapter : LogcatItemAdapter): Handler(Looper.myLooper()!!) {

        companion object{
            const val MSG_UPDATE_RECY = 1
            val RECY_UPDATE_DELAY:Long = 320
        }
        
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (MSG_UPDATE_RECY == msg.what) {
                adapter.notifyPro()
                // Dropping any pending refresh before posting the next keeps a single cycle alive,
                // one refresh per 320 ms.
                removeMessages(MSG_UPDATE_RECY)
                sendEmptyMessageDelayed(MSG_UPDATE_RECY, RECY_UPDATE_DELAY)
            }
        }
    }

    override fun onDestroy() {
        isLogcatEnable = false
        mReadThread?.interrupt()
        // A null token removes every queued message, ending the refresh cycle.
        mInnerHandler?.removeCallbacksAndMessages(null)
        mProcess?.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 监听返回键，点击后最小化
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back sends the task to the background instead of finishing, so the activity and
                // its log process keep running.
                moveTaskToBack(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
