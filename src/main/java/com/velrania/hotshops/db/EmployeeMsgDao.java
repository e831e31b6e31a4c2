/*
 * Stores employee messages in the employeemsg table of EmployeeMsgDBOpenHelper. The id column
 * works as a 0-based slot position, and addMessage caps the table at 200 rows. Methods take a
 * handle from the helper for each call and close it after use rather than holding one open.
 * Writers insert rows or set status from 0 to 1, and readers rebuild EmployeeMessage objects from
 * the column order id, content, status, time, msgid.
 */
package com.velrania.hotshops.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velrania.hotshops.bean.EmployeeMessage;
import com.velrania.hotshops.util.LogUtil;

import java.util.ArrayList;

/**
 * 员工消息表DAO
 *
 */
public class EmployeeMsgDao {
	private EmployeeMsgDBOpenHelper dbHelper;

	private static final String TAG = "EmployeeMsgDao";

	public EmployeeMsgDao(Context context) {
		dbHelper = new EmployeeMsgDBOpenHelper(context);
	}

	public void addMessage(EmployeeMessage msg)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Once the table holds 200 rows, slot 0 is deleted and every other id shifts down by one,
		// so the new row takes id 199. For example, 200 rows become ids 0..198, and count drops to
		// 199. The delete has to run before the shift, or id 1 would become 0 while slot 0 still
		// holds that primary key.
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM employeemsg", null);
		if(null != cursor && cursor.moveToNext())
		{
			int count = cursor.getInt(0);
			if(count >= 200)
			{
				db.execSQL("DELETE FROM employeemsg WHERE id=0");
				count--;
				db.execSQL("UPDATE employeemsg SET id=id-1 WHERE id>0");
			}
			// The new row's id is the count taken before the insert, so ids stay contiguous from 0
			// as long as rows are added only here.
			db.execSQL("INSERT INTO employeemsg (id, content,status,time, msgid) VALUES (?,?,?,?,?)",
					new String[]{count+"",msg.getContent(),msg.getStatus()+"",msg.getTime(),msg.getId()});
		}
		cursor.close();
		db.close();
	}

	//通过ID修改，提醒状态
	public void markReadByMsgId(String remindID){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			// This matches the msgid column, not the slot id, and updates every row that carries
			// the same msgid.
			db.execSQL("UPDATE employeemsg SET status=1 WHERE msgid=?",new String[]{remindID});
		}finally{
			db.close();
		}
	}

	//更新所有未读
	public void markAllRead(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			db.execSQL("UPDATE employeemsg SET status=1 WHERE status=0");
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
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM employeemsg WHERE status=0", null);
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

	public EmployeeMessage getMessageByTime(String time){
		EmployeeMessage message=null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Only the first row whose time text matches exactly is used; the method returns null when
		// no row matches.
		Cursor cursor = db.rawQuery("SELECT * FROM employeemsg WHERE time=?", new String[]{time});
		if(null != cursor && cursor.moveToNext()){
			String id = cursor.getString(0);
			String content = cursor.getString(1);
			int status = cursor.getInt(2);
			String ctime = cursor.getString(3);
			String msgid = cursor.getString(4);

			message = new EmployeeMessage(msgid, content, ctime, status);
		}
		cursor.close();
		db.close();
		return message;
	}

	/**
	 * 获取所有消息
	 */
	public ArrayList<EmployeeMessage> getAllMessages(){
		ArrayList<EmployeeMessage> messages = new ArrayList<EmployeeMessage>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The order is by the time text, so newest-first holds only when stored times sort the
		// same way as text, for example in a fixed-width format.
		Cursor cursor = db.rawQuery("SELECT * FROM employeemsg ORDER BY time DESC", null);
		while(cursor.moveToNext()){
			String id = cursor.getString(0);
			String content = cursor.getString(1);
			int status = cursor.getInt(2);
			String ctime = cursor.getString(3);
			String msgid = cursor.getString(4);

			EmployeeMessage msg = new EmployeeMessage(msgid, content, ctime, status);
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
			// This removes every row, so the next addMessage sees a count of 0 and starts ids
			// again at 0.
			db.execSQL("DELETE FROM employeemsg");
			db.close();
			LogUtil.debug(TAG, "进来了deleteTable");
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
}
