/*
 * Sets a countdown label on whichever send control the activity's current step uses.
 */
package com.velrania.hotshops.activity;

class TextUpdateRunnable implements Runnable {
    /**
     * Text to display, fixed when the runnable is created.
     */
    private final String text;
    final AlterPhoneCountdownThread owner;

    TextUpdateRunnable(AlterPhoneCountdownThread owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        // 根据当前步骤更新对应发送按钮的呈现文字
        switch (owner.activity.codeType) {
            // codeType 0 updates the text send control. 1 updates the voice button. Any other
            // value updates neither.
            case 0:
                owner.activity.sendText.setText(text);
                break;
            case 1:
                owner.activity.voiceButton.setText(text);
                break;
        }
    }
}
