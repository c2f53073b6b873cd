// Stand-in for OkSocket: sends the heartbeat every pulse period and drops the link when too many go unfed.
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PulseManager {
    private final ConnectionManager manager;
    private final AtomicInteger unfed = new AtomicInteger();
    private IPulseSendable sendable;
    private ScheduledExecutorService timer;

    PulseManager(ConnectionManager manager) {
        this.manager = manager;
    }

    public PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    public synchronized void pulse() {
        dead();
        unfed.set(0);
        timer = Executors.newSingleThreadScheduledExecutor();
        long period = manager.options.getPulseFrequency();
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (unfed.getAndIncrement() >= manager.options.getPulseFeedLoseTimes()) {
                    // OkSocket reports a lost heartbeat with its own DogDeadException; this stub
                    // closes the socket with a plain IOException instead.
                    manager.close(manager.currentSocket(), new IOException("heartbeat lost"));
                } else if (sendable != null) {
                    manager.sendPulse(sendable);
                }
            }
        }, 0, period, TimeUnit.MILLISECONDS);
    }

    public void feed() {
        unfed.set(0);
    }

    synchronized void dead() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }
}
