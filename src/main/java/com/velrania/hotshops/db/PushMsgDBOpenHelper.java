/*
 * Opens or creates pushmsg.db at schema version 2, which holds two tables: pushmsg, used by
 * PushMsgDao, and pushmsgs, which has an autoincrement id and a shopid and is used by PushMsgsDao.
 * A fresh install creates both tables. An upgrade from version 1 only adds pushmsgs, so existing
 * pushmsg rows are kept.
 */
package com.velrania.hotshops.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrania.hotshops.util.LogUtil;

/**
 * 	消息表DBOpenHelper
 *
 */
public class PushMsgDBOpenHelper extends SQLiteOpenHelper {
	private static final String TAG="PushMsgDBOpenHelper";

	public PushMsgDBOpenHelper(Context context) {
		super(context, "pushmsg.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.debug(TAG, "进来了");
		createPushMsgsTable(db);
		db.execSQL("CREATE TABLE IF NOT EXISTS pushmsg (id INTEGER(10),title VARCHAR(100), content VARCHAR(500), status INTEGER(1), receivedtime VARCHAR(20))");
	}

	//当更新数据库版本时，执行老版本数据库的onUpgrade
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.debug(TAG, "老版本号："+oldVersion+"新版本号："+newVersion);
		//数据库改进逻辑
		switch (newVersion) {
		// Only a move to version 2 has work to do, and IF NOT EXISTS makes the create harmless
		// when pushmsgs is already present.
		case 2:
			createPushMsgsTable(db);
			break;
		default:
			break;
		}
	}

	//根据不同版本号，选择对应的执行

	private void createPushMsgsTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE IF NOT EXISTS pushmsgs (id INTEGER PRIMARY KEY AUTOINCREMENT, content VARCHAR(500), status INTEGER(10), ctime VARCHAR(20) ,msgtype INTEGER(10),msgId INTEGER,shopid INTEGER)");
	}
}
