/*
 * A worker thread builds outgoing packets from queued tasks and places them on a shared send deque
 * that another thread drains. addDataAsync files each task by priority into one of two queues.
 * run() always builds a pending immediate task before any sequence task, putting immediate packets
 * at the front of the deque and sequence packets at the back. Each task runs on a single-thread
 * executor and run() waits on its Future, so only one packet is being built at a time. addDataSync
 * skips building and puts a ready packet straight onto the deque. cancel() ends the loop, and
 * run()'s finally block shuts the executor down and clears both queues and the shared deque.
 */
package com.lanbera.neuro.device.socket;

import android.util.Log;

import com.lanbera.neuro.device.socket.bean.SendDataBean;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;

import timber.log.Timber;

/**
 * 生成待发送队列线程.
 * 1、 创建异步发送队列；通过优先级放入不同的队列，创建成功后，放入指令发送队列，保证创建网络数据包失败后不会影响队列中的顺序；
 * 2、 优先级最高的队列待，立即插队到发送指令队列的队首进行发送；（放入发送队列首项）
 * 3、 其它优先级的指令，按照顺序依次放入发送指令队列队尾进行发送处理；
 * 4、 网络数据包的创建，放入线程池中处理，生成成功后，调用回调函数进行通知；
 */

public class CommQueueManageThread extends Thread {

    /**
     * Written by cancel() on another thread and read by run() on every pass, so it is volatile to
     * make the write visible to the loop.
     */
    private volatile boolean isLoop = true;

    // 通讯指令待发队列，收集通讯数据，当发送线程空闲时，发送此队列中数据
    private BlockingDeque<SendDataBean> mDataDeque;

    /**
     * Filled only by addDataAsync with PRIORITY_IMMEDIATE and never cleared outside run()'s
     * finally block, so a COVER request does not drop these tasks.
     */
    private BlockingQueue<Callable<SendDataBean>> mImmediateAsyncQueue;      // 创建异步指令待发队列 优先创建立即发送的包
    /**
     * Holds tasks of every other priority in FIFO order; a COVER request clears it before adding
     * its own task.
     */
    private BlockingQueue<Callable<SendDataBean>> mSequenceAsyncQueue;

    /**
     * Implemented by the caller; run() always passes 0 as the index argument.
     */
    public interface CommandManageCallBack {
        void onCreateSendDataFail(int index, Exception e);

        void onCreateSendDataSuccess(SendDataBean dataBean);
    }

    // 通讯数据管理线程回调
    private CommandManageCallBack mCallBack;

    // 数据包创建线程池
    private ExecutorService sendDataCreateExecutor;


    /**
     * @param dataDeque 发送队列
     * @param callBack  数据包创建结果回调
     */
    public CommQueueManageThread(BlockingDeque<SendDataBean> dataDeque, CommandManageCallBack callBack) {
        // In SocketManager this same deque instance is handed to SendCommThread, which takes
        // packets from it, so this thread is the producer and that one the consumer.
        mDataDeque = dataDeque;
        mCallBack = callBack;

        mImmediateAsyncQueue = new LinkedBlockingDeque<Callable<SendDataBean>>();
        mSequenceAsyncQueue = new LinkedBlockingDeque<Callable<SendDataBean>>();

        // A single thread combined with the blocking future.get() below means tasks are built
        // strictly one after another, in the order run() takes them.
        sendDataCreateExecutor = Executors.newSingleThreadExecutor();
    }


    @Override
    public void run() {
        Timber.i("CommQueueManageThread run()");
        try {
            // Throwing here skips the loop entirely and ends run() through the outer catch.
            if (mDataDeque == null || mCallBack == null) {
                throw new InterruptedException(" 参数错误！ ");
            }
            while (isLoop) {
                // Checked first on every pass, so a waiting immediate task always goes ahead of
                // any sequence task.
                if (mImmediateAsyncQueue.size() > 0) {
                    try {
                        Callable task = mImmediateAsyncQueue.take();
                        if (task != null) {
                            Future<SendDataBean> future = sendDataCreateExecutor.submit(task);
                            // Blocks until the task finishes; an exception thrown inside call()
                            // comes back wrapped in an ExecutionException and is reported through
                            // the inner catch.
                            SendDataBean dataBean = future.get();
                            if (dataBean == null) {
                                // A task that returns null counts as a failure, and nothing is
                                // added to the deque.
                                mCallBack.onCreateSendDataFail(0, new Exception(" dataBean == null!"));
                            } else {
                                // The success callback runs before the packet becomes visible to
                                // the consumer.
                                mCallBack.onCreateSendDataSuccess(dataBean);
                                // addFirst lets the packet jump the queue: with [A, B] waiting, an
                                // immediate packet C gives [C, A, B], so C is taken next.
                                mDataDeque.addFirst(dataBean);
                            }
                        }
                    } catch (Exception e) {
                        // This catch also receives the InterruptedException raised when cancel()
                        // interrupts take() or get(); the loop then sees isLoop false and exits.
                        mCallBack.onCreateSendDataFail(0, e);
                    }
                } else if (mSequenceAsyncQueue.size() > 0) {
                    try {
                        Callable task = mSequenceAsyncQueue.take();
                        if (task != null) {
                            Future<SendDataBean> future = sendDataCreateExecutor.submit(task);
                            SendDataBean dataBean = future.get();
                            if (dataBean == null) {
                                mCallBack.onCreateSendDataFail(0, new Exception(" dataBean == null!"));
                            } else {
                                mCallBack.onCreateSendDataSuccess(dataBean);
                                // addLast keeps sequence packets in the order their tasks were
                                // added.
                                mDataDeque.addLast(dataBean);
                            }
                        }

                    } catch (Exception e) {
                        mCallBack.onCreateSendDataFail(0, e);
                    }
                }
            }
        } catch (Exception e) {
           Timber.e(e.getMessage());
        } finally {
            // shutdown() stops new submissions, and shutdownNow() also interrupts a task that is
            // still running.
            sendDataCreateExecutor.shutdown();
            sendDataCreateExecutor.shutdownNow();
            // Clearing also empties the shared deque, so packets already built but not yet taken
            // by the consumer are discarded.
            mImmediateAsyncQueue.clear();
            mSequenceAsyncQueue.clear();
            mDataDeque.clear();
        }
    }


    /**
     * 异步发送数据
     *
     * @param extra_priority 数据包优先级
     * @param command        指令
     * @return 添加结果
     */
    public boolean addDataAsync(int extra_priority, Callable<SendDataBean> command) {
        boolean addResult = false;
        // Only an exact match with one of the factory constants picks a special path; every other
        // value is treated as ordinary sequence priority.
        if (extra_priority == CommDataFactory.PRIORITY_IMMEDIATE) {
            addResult = mImmediateAsyncQueue.add(command);
        } else if (extra_priority == CommDataFactory.PRIORITY_COVER) {
            // 清除之前积累的数据，然后再添加
            mSequenceAsyncQueue.clear();
            // COVER also discards built packets still waiting in the shared deque, including
            // immediate ones already placed at its front.
            mDataDeque.clear();
            addResult = mSequenceAsyncQueue.add(command);
        } else {
            addResult = mSequenceAsyncQueue.add(command);
        }

        Log.i("SocketManager ", "addDataSync: mDataDeque size:" + mDataDeque.size()
                + " mImmediateAsyncQueue size = " + mImmediateAsyncQueue.size()
                + " mSequenceAsyncQueue size = " + mSequenceAsyncQueue.size());
        // These queues have no capacity limit, so add returns true unless it throws.
        return addResult;
    }


    /**
     * 同步发送数据
     *
     * @param extra_priority 数据包优先级
     * @param command        数据包
     * @return 添加结果
     */
    public boolean addDataSync(int extra_priority, SendDataBean command) {
        // Unlike addDataAsync, the packet is already built and skips the executor, landing in the
        // deque on the caller's thread.
        try {
            if (extra_priority == CommDataFactory.PRIORITY_IMMEDIATE) {
                // Goes straight to the front; an immediate packet built later by run() is placed
                // ahead of it.
                mDataDeque.addFirst(command);
            } else if (extra_priority == CommDataFactory.PRIORITY_COVER) {
                // 清除之前积累的数据，然后再添加
                mSequenceAsyncQueue.clear();
                mDataDeque.clear();
                // The deque was just cleared, so the COVER packet ends up as its only element.
                mDataDeque.addFirst(command);
            } else {
                mDataDeque.addLast(command);
            }
        } catch (Exception e) {
            // A null command makes LinkedBlockingDeque throw NullPointerException; it is logged
            // and reported as false.
            Timber.e(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 退出线程
     */
    public void cancel() {
        // The flag is cleared before interrupting, so when the interrupt is caught inside the
        // loop, the next check of isLoop ends run().
        isLoop = false;
        interrupt();
    }

}
