/*
 * Keeps system messages in the pushmsg table of pushmsg.db, where addMessage caps the table at 30
 * rows and uses the id column as a slot position from 0. addMessages inserts a batch in one
 * transaction using each message's own id instead. Readers rebuild SystemMessage objects from the
 * columns id, title, content, status, receivedtime. Methods take a handle from PushMsgDBOpenHelper
 * for each call and close it afterward.
 */
package com.velrania.hotshops.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velrania.hotshops.bean.SystemMessage;
import com.velrania.hotshops.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息表dao
 *
 */
public class PushMsgDao {
	private PushMsgDBOpenHelper dbHelper;

	private static final String TAG = "PushMsgDao";

	public PushMsgDao(Context context) {
		dbHelper = new PushMsgDBOpenHelper(context);
	}

	public void addMessage(SystemMessage msg)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM pushmsg", null);
		if(null != cursor && cursor.moveToNext())
		{
			int count = cursor.getInt(0);
			// At 30 rows, slot 0 is deleted and the remaining ids shift down, so ids 0..28 remain
			// and the new message takes id 29. pushmsg has no primary key, so if the shift ran
			// first, two rows would hold id 0 and the delete would remove both.
			if(count >= 30)
			{
				db.execSQL("DELETE FROM pushmsg WHERE id=0");
				count--;
				db.execSQL("UPDATE pushmsg SET id=id-1 WHERE id>0");
			}
			db.execSQL("INSERT INTO pushmsg (id, title,content,status,receivedtime) VALUES (?,?,?,?,?)",
					new String[]{count+"",msg.getTitle(),msg.getContent(),msg.getStatus(),msg.getTime()});
		}
		cursor.close();
		db.close();
	}

	//批量添加消息
	public void addMessages(List<SystemMessage> messages){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// All inserts commit together: if any insert throws, setTransactionSuccessful is skipped
		// and endTransaction rolls the whole batch back.
		db.beginTransaction();
		try{
			for(int i=0; i<messages.size(); i++){
				SystemMessage msg = messages.get(i);
				// Here the id comes from each message, not from the row count that addMessage
				// uses.
				db.execSQL("INSERT INTO pushmsg (id, title,content,status,receivedtime) VALUES (?,?,?,?,?)",
						new String[]{msg.getId(),msg.getTitle(),msg.getContent(),msg.getStatus(),msg.getTime()});
			}
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
			db.close();
		}
	}

	//通过ID修改，提醒状态
	public void markReadById(String remindID){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			// This matches the id column, which for rows from addMessage is a slot index that
			// shifts each time the cap evicts a row.
			db.execSQL("UPDATE pushmsg SET status=1 WHERE id=?",new String[]{remindID});
		}finally{
			db.close();
		}
	}

	/**
	 * 查询是否有未读消息
	 */
	public boolean hasUnread(){
		boolean hasUnreadMessage = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM pushmsg WHERE status=0", null);
		if(null != cursor&&cursor.moveToNext()){
			int unread = cursor.getInt(0);
			if(unread>0){
				hasUnreadMessage = true;
			}else{
				hasUnreadMessage = false;
			}
		}
		cursor.close();
		db.close();
		return hasUnreadMessage;
	}

	public SystemMessage getMessageByTime(String time){
		SystemMessage message=null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM pushmsg WHERE receivedtime=?", new String[]{time});
		if(null != cursor && cursor.moveToNext()){
			String id = cursor.getString(0);
			String title=cursor.getString(1);
			String content = cursor.getString(2);
			// status is read as text because SystemMessage takes it as a String. The constructor
			// is given id, title, status, content, time, which is not the same as the column
			// order.
			String status = cursor.getString(3);
			String ctime = cursor.getString(4);

			message = new SystemMessage(id,title, status, content, ctime);
		}
		cursor.close();
		db.close();
		return message;
	}

	/**
	 * 获取所有消息
	 */
	public ArrayList<SystemMessage> getAllMessages(){
		ArrayList<SystemMessage> messages = new ArrayList<SystemMessage>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Ids sort in descending order, so with slot ids the row added most recently comes first.
		Cursor cursor = db.rawQuery("SELECT * FROM pushmsg ORDER BY id DESC", null);
		while(cursor.moveToNext()){
			String id = cursor.getString(0);
			String title=cursor.getString(1);
			String content = cursor.getString(2);
			String status = cursor.getString(3);
			String ctime = cursor.getString(4);

			SystemMessage msg = new SystemMessage(id,title, status, content, ctime);
			messages.add(msg);
		}
		cursor.close();
		db.close();
		return messages;
	}

	/**
	 * 清空所有消息
	 */
	public void deleteAllMessages(){
		try{
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			db.execSQL("DELETE FROM pushmsg");
			db.close();
			LogUtil.debug(TAG, "进来了deleteTable");
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
}
