/*
 * Button that shortens long labels in setText(CharSequence, BufferType): with num 3, text over
 * four characters becomes its first three plus "...", so "Settings" shows "Set...".
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

public class TitleButton extends Button {
	
	private boolean compact=false;
	
	public TitleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleButton(Context context) {
		super(context);
	}

	public TitleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		
		if(text!=null && !"".equals(text)){
			int num=3;
			if(compact){
				num=2;
			}
			// Text of exactly num+1 characters is kept whole, e.g. "Save" with num 3.
			if(text.length()>num+1){
				text=text.subSequence(0, num)+"...";
			}
		}
		
		super.setText(text, type);
	}

}
