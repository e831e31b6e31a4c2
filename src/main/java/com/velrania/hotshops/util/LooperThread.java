/*
 * Prepares a Looper and sets a new WorkerHandler as the host's workerHandler while holding
 * handlerReady, then releases it and loops.
 */
package com.velrania.hotshops.util;

import android.os.Looper;

class LooperThread extends Thread {
    final AsyncWorker host;

    LooperThread(AsyncWorker host){
        this.host=host;
    }

    @Override
    public void run() {
        try {
            host.handlerReady.acquire();
        } catch (InterruptedException e){}

        Looper.prepare();
        host.workerHandler = new WorkerHandler(this);
        host.handlerReady.release();

        Looper.loop();
    }
}
