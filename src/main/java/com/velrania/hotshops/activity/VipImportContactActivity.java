/*
 * Lists the phone's contacts so the shop owner can pick which to import as VIP members, then
 * uploads the picked ones. loadContacts reads contact data rows sorted by raw contact id and folds
 * each run of rows with the same id into one Contact. It drops duplicates by phone number and
 * keeps only 11-digit numbers that start with 1. Numbers already in the "vipPhones" extra get
 * status 2. The contacts list is shared with the adapter, and the confirm button sends every
 * contact whose status is 1 as a JSON array.
 */
package com.velrania.hotshops.activity;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.ImportContactAdapter;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipImportContactActivity extends BaseActivity {

	private static final String TAG = "VipImportContactActivity";
	
	private ImportContactAdapter contactAdapter;
	private ListView contactList;
	/**
	 * Filled by loadContacts and read by the adapter from the same instance, so after a reload
	 * only notifyDataSetChanged is needed.
	 */
	List<Contact> contacts = new ArrayList<>();
	private ArrayList<String> vipPhones;

	@Override
	void initView() {
		setContentView(R.layout.activity_vip_import_contact);
		
		findViewById(R.id.tv_vip_import_contact_ok).setOnClickListener(this);
		findViewById(R.id.tv_vip_import_contact_back).setOnClickListener(this);
		
		contactList = (ListView) findViewById(R.id.lv_vip_import_contact);
		contactAdapter = new ImportContactAdapter(this,contacts);
		contactList.setAdapter(contactAdapter);
		
		contactList.setOnItemClickListener(new ContactSelectListener(this));
	}
	
	@Override
	void initData() {
		vipPhones = getIntent().getStringArrayListExtra("vipPhones");
		loadContacts();
		contactAdapter.notifyDataSetChanged();
	}
	
	private void loadContacts() {
		Uri uri = ContactsContract.Data.CONTENT_URI;
		// Sorting by RAW_CONTACT_ID puts all rows of one contact next to each other, which the
		// grouping loop below relies on; unsorted rows would split one person into several
		// Contacts.
		Cursor query = getContentResolver().query(uri, new String[] { ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, ContactsContract.Data.RAW_CONTACT_ID);
		// Contact equality and hash use only the phone, so this set keeps just one Contact per
		// distinct number.
		Set<Contact> contactSet = new HashSet<Contact>();
		Contact currentContact = null;
		while (query.moveToNext()) {
			int id = query.getInt(0);
			if (currentContact == null) {
				currentContact = new Contact();
				currentContact.setId(id);
			} else {
				// A new id means the previous contact's rows are finished, so it is stored before
				// a new one starts.
				if (id != currentContact.getId()) {
					contactSet.add(currentContact);
					currentContact = new Contact();
					currentContact.setId(id);
				}
			}
			String mimeType = query.getString(1);
			String data1 = query.getString(2);
			if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
				// Strips the country prefix, dashes and spaces, e.g. "+86 138-0013-8000" becomes
				// "13800138000". A contact with several phone rows keeps only the last one read.
				data1 = data1.replace("+86", "");
				data1 = data1.replace("-", "");
				data1 = data1.replace(" ", "");
				currentContact.setPhone(data1);
			} else if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
				currentContact.setName(data1);
			}
		}
		// The loop stores a contact only when the id changes, so the final group has to be added
		// here.
		if(currentContact != null){
			contactSet.add(currentContact);
		}
		query.close();
		Log.d(TAG,"个数："+contactSet.size());
		for(Contact contact:contactSet){
			String name = contact.getName();
			String phone = contact.getPhone();
			phone = phone.replace(" ", "");
			// Phone defaults to "", so contacts without a phone or name row are skipped here, as
			// are numbers not matching the 11-digit, leading-1 form.
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
				continue;
			}
			if(vipPhones.contains(phone)){
				// Status 2 marks a number that is already a VIP.
				contact.setStatus(2);
			}
			contacts.add(contact);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_vip_import_contact_back:
			finish();
			break;
		case R.id.tv_vip_import_contact_ok:
			uploadContacts();
			break;			
		}
		
	}
	
	final void uploadContacts(){
		RequestParams params = new RequestParams();
		JSONArray array = new JSONArray();
		for(Contact contact : contacts){
			// Only status 1 contacts are uploaded. Contacts marked 2 at load time and those still
			// at the default 0 are left out.
			if(contact.getStatus()==1){
				try {					
					JSONObject object = new JSONObject();
					object.put("phone", contact.getPhone());
					object.put("nickname", contact.getName());
					array.put(object);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		// Nothing selected means no request is sent, only a toast.
		if(array.length()==0){
			ToastUtil.showShort(this, "没有导入的会员");
			return;
		}
		String phones = array.toString();
		LogUtil.debug(TAG, "上传的手机号："+phones);
		// The whole selection goes up as one JSON text parameter, e.g.
		// [{"phone":"13800138000","nickname":"Li"}].
		params.put("vip", phones);
		NetworkUtil.sendRequest(this, "http://api.service.example/Bapp/impor_address_book", params, new ImportContactCallback(this));
	}
		
	public class Contact implements Serializable {
		private int id;
		private String name = "";
		private String phone = "";
		private int status;
		
		public Contact() {
		}

		public Contact(String name, String phone) {
			this.name = name;
			this.phone = phone;
		}

		@Override
		public int hashCode() {
			// Hash and equals match on phone only, so two differently named contacts with the same
			// number count as equal.
			return phone.hashCode();
		}

		@Override
		public boolean equals(Object o) {
			Contact contact = (Contact) o;
			return phone.equals(contact.getPhone());
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
		
		public int getId() {
			return id;
		}
		
		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		@Override
		public String toString() {
			return "id="+id+", name="+name+", phone="+phone+"\n";
		}
	}
	
}
