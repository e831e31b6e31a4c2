// Stand-in for the Umeng share SDK (its old com.umeng.socialize API is not served): openShare hands the
// share text to the platform's share chooser (ACTION_SEND) instead of Umeng's own panel.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
	/** The status code of a share that went out. */
	private static final int SUCCESS = 200;
	private final SocializeEntity entity;
	private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public void setShareContent(String content) {
		entity.shareContent = content;
	}

	public void registerListener(SnsPostListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** The chooser is the platform's, so directShare (skip Umeng's panel) changes nothing here. */
	public void openShare(Activity activity, boolean directShare) {
		for (SnsPostListener listener : listeners) {
			listener.onStart();
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, entity.shareContent);
		activity.startActivity(Intent.createChooser(send, "分享"));
		// Success (200) is reported as soon as the chooser opens, even if the user backs out,
		// while Umeng reports only after the post ends, with its real status and platform.
		for (SnsPostListener listener : listeners) {
			listener.onComplete(SHARE_MEDIA.GENERIC, SUCCESS, entity);
		}
	}
}
