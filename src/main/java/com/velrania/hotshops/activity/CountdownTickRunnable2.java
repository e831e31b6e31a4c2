package com.velrania.hotshops.activity;

class CountdownTickRunnable2 implements Runnable {
    final CountdownThread4 thread;
    private final String text;

    CountdownTickRunnable2(CountdownThread4 thread, String text) {
        this.thread = thread;
        this.text = text;
    }

    @Override
    public void run() {
        // type picks the label: 0 for the code button, 1 for the voice button; other values
        // update nothing.
        switch (thread.activity.type) {
            case 0:
                thread.activity.getCode.setText(text);
                break;
            case 1:
                thread.activity.getVoice.setText(text);
                break;
        }
    }
}
