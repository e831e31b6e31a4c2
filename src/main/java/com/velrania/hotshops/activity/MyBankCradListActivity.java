/*
 * Lists the merchant's bank cards from the server, with a separate panel for a default card above
 * the list. onResume reloads the list every time the screen comes back, so cards added or edited
 * elsewhere show up on return. The reply goes to BankCardListCallback with this activity; the
 * cards list, adapter and defaultCard field are package-visible and nothing in this class fills
 * them. Taps open the add screen from two places, the default panel opens the edit screen with
 * that card's fields as extras, and deleteBankCard posts a type "3" request naming the card's
 * bankid.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.MyBankCradBean;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ViewFinder;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡列表
 */
public class MyBankCradListActivity extends BaseActivity{
	
	private TextView backView;
	private TextView addCardView;
	private EditText firstField;
	private EditText secondField;
	private ListView cardListView;
	List<MyBankCradBean> cards = new ArrayList<>();
	BankCradAdapter cardAdapter;
	Context context = this;
	ImageView defaultLogoView;
	TextView defaultNameView;
	TextView defaultCardNumberView;
	TextView defaultCardTypeView;
	TextView addCardBankView;
	RelativeLayout defaultCardLayout;
	MyBankCradBean defaultCard;
	boolean editMode = false;
	
	
	
	@Override
	void initView() {
		setContentView(R.layout.activity_mybankcradlist);
		addCardView = (TextView) findViewById(R.id.tv_include_public_title_text);
		backView = (TextView) findViewById(R.id.tv_include_public_title_back);
		defaultLogoView = (ImageView) findViewById(R.id.iv_mybankcradlist_logo);
		defaultNameView = (TextView) findViewById(R.id.tv_mybankcradlist_name);
		defaultCardNumberView = (TextView) findViewById(R.id.tv_mybankcradlist_bankcrad);
		defaultCardTypeView = (TextView) findViewById(R.id.tv_mybankcradlist_cradtype);
		addCardBankView = (TextView) findViewById(R.id.tv_mybankcradlist_addcradbank);
		defaultCardLayout = (RelativeLayout) findViewById(R.id.rl_mybankcradlist_acquiesce);
		cardListView = (ListView) findViewById(R.id.lv_mybankcradlist_data);
		
		backView.setText("我的银行卡");
		addCardView.setText("添加新卡");
		
		backView.setOnClickListener(this);
		addCardView.setOnClickListener(this);
		addCardBankView.setOnClickListener(this);
		defaultCardLayout.setOnClickListener(this);
	}

	@Override
	void initData() {
		// Listeners are attached before the adapter; both handlers receive the activity, not the
		// list data.
		cardListView.setOnItemClickListener(new BankCardItemClickListener(this));
		cardListView.setOnItemLongClickListener(new BankCardLongClickListener(this));
		cardAdapter = new BankCradAdapter();
		cardListView.setAdapter(cardAdapter);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_mybankcradlist_addcradbank:
			// The add link and the title button open the same screen; the list refreshes through
			// onResume on return.
			StringUtil.startActivity(context, AddBankCradActivity.class);
			break;
		case R.id.rl_mybankcradlist_acquiesce:
			// The intent is built first but only started when a default card exists, so a tap
			// before it loads does nothing.
			intent = new Intent(this, EditorBankCradActivity.class);
			if( defaultCard != null )
			{
				// Each field of the default card goes as a separate extra under its own key.
				intent.putExtra("bankcrad", defaultCard.getBankcrad());
				intent.putExtra("name", defaultCard.getName());
				intent.putExtra("bankid", defaultCard.getBankid());
				intent.putExtra("city", defaultCard.getCity());
				intent.putExtra("branch_bank_name", defaultCard.getBranch_bank_name());
				intent.putExtra("province", defaultCard.getProvince());
				intent.putExtra("state", defaultCard.getState());
				startActivity(intent);
			}
			break;
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tv_include_public_title_text: // 添加新卡
			StringUtil.startActivity(context, AddBankCradActivity.class);
			break;
		}
	}

	
	/**
	 * Sends type "3" with the card's bankid behind the loading dialog; the same bean goes to the
	 * callback so the reply can be matched to that card.
	 */
	final void deleteBankCard(final MyBankCradBean mbcb){
		loadingDialog.show();
		
		RequestParams params = new RequestParams();
		params.put("type", "3");
		params.put("bank_list_id",mbcb.getBankid());
		NetworkUtil.sendRequest(context, "http://app.shopserver.example/Bapp2_5/addupdateDel_Bankcrad", params, new DeleteBankCardCallback(this,mbcb));
	}
	
	@Override
	protected void onResume() {
		// Runs on the first display too, so the initial list comes from here rather than from
		// initData.
		loadBankCards();
		super.onResume();
	}
	
	
	
	/**
	 * No parameters are sent; the reply is handled by BankCardListCallback.
	 */
	final void loadBankCards(){
		loadingDialog.show();
		NetworkUtil.sendRequest(context, "http://app.shopserver.example/Bapp2_5/bankcrad_List", null, new BankCardListCallback(this));
	}
	
	
	class BankCradAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return cards.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Logo visibility is set in both branches because rows are recycled; an empty logo URL
			// hides it, otherwise the image loader fills it.
			MyBankCradBean mbcb = cards.get(position);
			if( convertView == null )
				convertView = LayoutInflater.from(context).inflate(R.layout.item_mybankcradlist, null);
			
			ImageView logo = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_item_mybankcradlist_logo);
			TextView name = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_mybankcradlist_name);
			TextView bankcrad = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_mybankcradlist_bankcrad);
			TextView type = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_mybankcradlist_cradtype);
			
			if( StringUtil.isEmpty(mbcb.getBalance_logo()))
				logo.setVisibility(View.GONE);
			else
			{
				logo.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(mbcb.getBalance_logo(), logo);
			}
			name.setText(mbcb.getBankname());
			// Shows only the tail number, e.g. a tail of 1234 reads "尾号1234".
			bankcrad.setText("尾号"+mbcb.getTailnumber());
			type.setText(mbcb.getCrad_type());
			return convertView;
		}
		
	}

}
