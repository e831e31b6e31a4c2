/*
 * Implements MediaPlayer.OnCompletionListener with one action on completion, seeking back to
 * position zero without starting playback again.
 */
package com.velrania.hotshops.activity;

import android.media.MediaPlayer;

/**
 * Rewinds the beep when it has played, so the next scan can play it again.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final QrcodeActivity activity;

	BeepCompletionListener(QrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
