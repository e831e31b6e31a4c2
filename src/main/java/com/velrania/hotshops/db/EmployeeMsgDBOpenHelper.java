/*
 * Opens or creates employeemsg.db at schema version 1 and, on first creation, builds the
 * employeemsg table that EmployeeMsgDao reads and writes; an upgrade to a later version leaves the
 * schema unchanged.
 */
package com.velrania.hotshops.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 	员工消息表DBOpenHelper
 *
 */
public class EmployeeMsgDBOpenHelper extends SQLiteOpenHelper {

	public EmployeeMsgDBOpenHelper(Context context) {
		super(context, "employeemsg.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS employeemsg (id INTEGER(10) PRIMARY KEY, content VARCHAR(500), status INTEGER(1), time VARCHAR(20), msgid INTEGER(20))");
	}

	//当更新数据库版本时，执行老版本数据库的onUpgrade
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
