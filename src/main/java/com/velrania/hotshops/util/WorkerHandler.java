/*
 * Each message on the LooperThread's looper submits the host's next task to its executor, then
 * blocks the looper until taskDone is released.
 */
package com.velrania.hotshops.util;

import android.os.Handler;
import android.os.Message;

class WorkerHandler extends Handler {
    final LooperThread thread;

    WorkerHandler(LooperThread thread) {
        this.thread=thread;
    }

    @Override
    public void handleMessage(Message m) {
        thread.host.executor.execute(thread.host.nextTask());
        try {
            thread.host.taskDone.acquire();
        } catch (InterruptedException e){}
    }
}
