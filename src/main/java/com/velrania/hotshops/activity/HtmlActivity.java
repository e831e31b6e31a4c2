/*
 * Shows the page named by the url extra in a ProgressWebView, with a title picked by the type
 * extra, and lets the back key walk the web history before leaving the screen.
 */
package com.velrania.hotshops.activity;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.view.ProgressWebView;

@SuppressLint("SetJavaScriptEnabled")
public class HtmlActivity extends BaseActivity {

	@Override
	void initView() {
		setContentView(R.layout.activity_html);
		titleView = (TextView) findViewById(R.id.tv_include_public_title_back);


        pageType = getIntent().getIntExtra("type",0);

		// type defaults to 0 (预览); values other than 0, 1 or 2 leave the layout's title text.
		switch (pageType){
            case 0:
                titleView.setText("预览");
            break;
			case 1:
				titleView.setText("担保交易条款");
				break;
			case 2:
				titleView.setText("用户业务协议");
				break;
		}



		webView = (ProgressWebView) findViewById(R.id.webviews);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on and network images start blocked; the same settings
        // object goes to HtmlWebViewClient.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setBlockNetworkImage(true);
        webView.setWebViewClient(new HtmlWebViewClient(this,settings));
		titleView.setOnClickListener(this);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) ) {
            // Back is consumed only while web history exists; otherwise it goes to the default key
            // handling.
            if(webView.canGoBack()){
                webView.goBack();//返回上一页面
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	void initData() {
		// The launching intent supplies the address in its url extra, which is logged and then
		// loaded.
		String path = getIntent().getStringExtra("url");
		LogUtil.info(TAG, "地址："+path);
		webView.loadUrl(path);
	}

    private int pageType = 0;
	private TextView titleView;
	private ProgressWebView webView;
	private static final String TAG = "HtmlActivity";
}
