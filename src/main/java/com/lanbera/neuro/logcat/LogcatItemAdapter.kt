/*
 * Shows log lines in a RecyclerView, in batches. Lines may be added from any thread into pending,
 * the only state shared across threads, which is guarded by its own monitor. notifyPro drains
 * pending into items, announces the inserted range, and follows the tail. items and every other
 * method are used without a lock, so they belong to the thread that drives the RecyclerView.
 */
package com.lanbera.neuro.logcat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanbera.neuro.R

/**
 * Lines arrive on a reader thread through addItemWithoutNotify and wait in a pending list;
 * notifyPro, on the main thread, shows them and keeps the list at its end if it was there.
 */
class LogcatItemAdapter(private val recyclerView: RecyclerView) : RecyclerView.Adapter<LogcatItemAdapter.ViewHolder>() {

    private val items = ArrayList<LogcatItem>()
    private val pending = ArrayList<LogcatItem>()

    fun addItemWithoutNotify(item: LogcatItem) {
        synchronized(pending) { pending.add(item) }
    }

    fun notifyPro() {
        val added = synchronized(pending) {
            // Copying and clearing inside the same lock means a line added meanwhile lands in the
            // next batch, and is neither lost nor shown twice.
            val copy = ArrayList(pending)
            pending.clear()
            copy
        }
        if (added.isEmpty()) return
        // This is checked before inserting. canScrollVertically(1) is false when the list is
        // already at its bottom or too short to scroll, and only then does it follow the new
        // lines.
        val atEnd = !recyclerView.canScrollVertically(1)
        val start = items.size
        items.addAll(added)
        // One notification covers the whole batch. With 3 lines shown and 5 added, it announces
        // positions 3 to 7.
        notifyItemRangeInserted(start, added.size)
        if (atEnd) recyclerView.scrollToPosition(items.size - 1)
    }

    fun clearData() {
        synchronized(pending) { pending.clear() }
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_logcat, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // An item with an empty level is shown as its bare message, without time or tag.
        holder.tvLog.text = if (item.level.isEmpty()) item.message else "${item.time} ${item.level}/${item.tag}: ${item.message}"
        holder.tvLog.setTextColor(when (item.level) {
            "E", "F", "A" -> Color.RED
            "W" -> Color.rgb(0xCC, 0x77, 0x00)
            "I" -> Color.rgb(0x00, 0x88, 0x00)
            "D" -> Color.BLUE
            else -> Color.DKGRAY
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLog: TextView = itemView.findViewById(R.id.tv_logcat_line)
    }
}
