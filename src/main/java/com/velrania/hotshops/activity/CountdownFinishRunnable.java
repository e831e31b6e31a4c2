package com.velrania.hotshops.activity;

class CountdownFinishRunnable implements Runnable {
    final CountdownThread4 thread;

    CountdownFinishRunnable(CountdownThread4 thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // Uses the same type mapping as the tick runnable, so the label that counted down is
        // the one reset.
        switch (thread.activity.type) {
            case 0:
                thread.activity.getCode.setText("重新获取");
                break;
            case 1:
                thread.activity.getVoice.setText("重新获取");
                break;
        }
    }
}
