/*
 * Shows a modal loading dialog with a message and a spinning image, built only through the static
 * create() factory. All views and the context live in static fields that the latest create() call
 * overwrites. The setters therefore act on whichever dialog was created last and need create() to
 * have run first. Layout, style and view ids are resolved by name at run time with getIdentifier.
 */
package com.velrania.hotshops.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
	
	public final static int STYLE_VERTICAL = 0;
	public final static int STYLE_HORIZONTAL = 1;
	

	/**
	 * Static fields are shared by every instance; creating a second dialog repoints them, so calls
	 * on the first one change the second one's views.
	 */
	private static TextView messageView;
	private static ImageView loadingView;
	private static LoadingDialog instance = null;
	private static Context context;
	private static int dialogStyle = 0;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}
	@Override  
    public void onWindowFocusChanged(boolean hasFocus) {  
        // Does nothing until create() has set the static instance.
        if(instance == null)  
            return;  
           
        LoadingDialog dialog = instance;  
           
        //给当前对话框的ImageView添加动画  
        LinearInterpolator lin = new LinearInterpolator();  
        // Turns 10000 degrees about the image centre in 30000 ms, about 333 degrees per second;
        // the linear interpolator keeps that speed even, and repeat count -1 repeats without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 10000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);  
        rotateAnimation.setDuration(30000);  
        rotateAnimation.setRepeatCount(-1);  
        rotateAnimation.setInterpolator(lin);  
           
        // Looks the image up again by name only if the static reference was cleared.
        if(loadingView == null){  
            int loadingImageId = context.getResources().getIdentifier("loadingImageView", "id", context.getPackageName());//获取图片id  
            loadingView = (ImageView)dialog.findViewById(loadingImageId);  
        }  
           
        // Runs on every focus change, so each one restarts the spin from 0 degrees.
        loadingView.startAnimation(rotateAnimation);  
    }  
	public static LoadingDialog create(Context context, int dialogStyle) {
		LoadingDialog.context = context;
		LoadingDialog.dialogStyle = dialogStyle;
		int layoutId = 0;
		// Style 0 selects the vertical layout and style 1 the horizontal one; any other value
		// leaves layoutId at 0.
		if (dialogStyle == STYLE_VERTICAL) {
			layoutId = context.getResources().getIdentifier("aijee_progress_vertical_dialog_view", "layout", context.getPackageName());
		} else if (dialogStyle == STYLE_HORIZONTAL) {
			layoutId = context.getResources().getIdentifier("aijee_progress_horizontal_dialog_view", "layout", context.getPackageName());
		}
		// The dialog theme is the style resource named "progressDialog", also found by name.
		int progressDialog = context.getResources().getIdentifier("progressDialog", "style", context.getPackageName());
		instance = new LoadingDialog(context, progressDialog);
		instance.setContentView(layoutId);  
		
		int loadingImageId = context.getResources().getIdentifier("loadingImageView", "id", context.getPackageName());//获取图片id  
		int id_tv_loadingmsg = context.getResources().getIdentifier("id_tv_loadingmsg", "id", context.getPackageName());
		
		messageView = (TextView) instance.findViewById(id_tv_loadingmsg);
		loadingView = (ImageView)instance.findViewById(loadingImageId);  
		// Touches outside the window do not close the dialog.
		instance.setCanceledOnTouchOutside(false);
		// Changes the window attributes in place so the dialog sits at the screen centre.
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setMessageTextSize(int size) {
		messageView.setTextSize(size);
	}

	public void setMessageTextColor(int color) {
		messageView.setTextColor(color);
	}

	public void setLoadingImage(int resId) {
		loadingView.setImageResource(resId);
	}

}
