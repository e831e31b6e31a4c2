/*
 * Manages push messages for each shop in the pushmsgs table of pushmsg.db. SQLite assigns each
 * row's id, and the shopid column ties rows to the shop id read from the config preferences when
 * the object is built. The last database handle and cursor are kept in fields that all methods
 * share; most methods leave them open, and closeResources releases them. Messages fall into
 * msgtype 1 to 7. getMessageGroups summarises each type, while getPageMessages pages through one
 * type, 15 rows at a time, through getPageCount, countByType and queryMessages.
 */
package com.velrania.hotshops.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velrania.hotshops.bean.MessageGroup;
import com.velrania.hotshops.bean.PushMessage;
import com.velrania.hotshops.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息表dao
 *
 */
public class PushMsgsDao {
	private PushMsgDBOpenHelper dbHelper;
	private SQLiteDatabase db;
	private Cursor cursor;
	private static final String TAG = "PushMsgsDao";
	private SharedPreferences prefs;
	private String shopId;

	public PushMsgsDao(Context context) {
		dbHelper = new PushMsgDBOpenHelper(context);
		prefs=context.getSharedPreferences("config", Context.MODE_PRIVATE);
		// The shop id is read once here, so every insert and every per-shop query on this object
		// uses the value current at construction.
		shopId=prefs.getString("shopId", "");
	}

    //*********添加消息操作********
	public void addMessage(PushMessage msg)
	{
		db = dbHelper.getReadableDatabase();
		// id is left out so AUTOINCREMENT assigns it. Numbers are bound as strings because the
		// bind array is a String[].
		db.execSQL("INSERT INTO pushmsgs (content,status,ctime,msgtype,msgId,shopid) VALUES (?,?,?,?,?,?)",
				new String[]{msg.getMsgContent(),msg.getStatus()+"",msg.getTime(),msg.getType()+"",msg.getMsgId()+"",shopId});
		LogUtil.debug(TAG,"添加成功！！");
	}

	//新添加数据数目有限制(30条)
	public void addMessageLimited(PushMessage msg)
	{
		db = dbHelper.getReadableDatabase();
		cursor=db.rawQuery("SELECT COUNT(*) FROM pushmsgs", null);
		if(null!=cursor&&cursor.moveToNext()){
			int count=cursor.getInt(0);
			// The count and the eviction cover the rows of every shop, not only shopId. At 30 or
			// more rows, the row with the smallest id is removed, which is the oldest because
			// AUTOINCREMENT ids only grow. For example, ids 11..40 lose 11, and the insert adds
			// 41.
			if (count>=30) {
				Cursor firstCursor=db.rawQuery("SELECT id FROM pushmsgs ORDER BY id LIMIT 1", null);
				firstCursor.moveToFirst();
				int firstId=firstCursor.getInt(0);
				LogUtil.debug(TAG, "如果数据大于30条查出第一条数据id："+firstId);
				//如果大于30条就先删除
				db.execSQL("DELETE FROM pushmsgs WHERE id=?", new String[]{firstId+""});
				LogUtil.debug(TAG, "大于30条删除成功");
			}
			//不论大数据还是小数据都插入
			db.execSQL("INSERT INTO pushmsgs (content,status,ctime,msgtype,msgId,shopid) VALUES (?,?,?,?,?,?)",
					new String[]{msg.getMsgContent(),msg.getStatus()+"",msg.getTime(),msg.getType()+"",msg.getMsgId()+"",shopId});
			LogUtil.debug(TAG,"添加成功！！");
		}
	}

	//批量添加消息
	public void addMessages(List<PushMessage> messages){
		db = dbHelper.getWritableDatabase();
		// The whole batch commits as one transaction, and the handle is closed when it finishes.
		db.beginTransaction();
		LogUtil.debug(TAG, "添加个数:"+messages.size());
		for(int i=0; i<messages.size(); i++){
			PushMessage msg = messages.get(i);
			//必须转换为string所以是status+"",type+""
			db.execSQL("INSERT INTO pushmsgs (content,status,ctime,msgtype,msgId,shopid) VALUES (?,?,?,?,?,?)",
					new String[]{msg.getMsgContent(),msg.getStatus()+"",msg.getTime(),msg.getType()+"",msg.getMsgId()+"",shopId});
		}
		LogUtil.debug(TAG,"添加一批成功!");
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}


	//*********修改消息操作********

	//通过id修改，提醒状态根据shopid区分
	public void markReadById(String Id){
		db = dbHelper.getWritableDatabase();
		LogUtil.debug(TAG, "id:"+Id+"shopid:"+shopId);
		// Both id and shopid must match, so passing the id of another shop's row changes nothing.
		db.execSQL("UPDATE pushmsgs SET status=1 WHERE id=? and shopid=?",new String[]{Id,shopId});
	}


	//*********查询消息操作********

	/** 
	* 获取消息分组信息(未读个数和最近一条消息信息)
	* 
	**/ 
	public List<MessageGroup> getMessageGroups(){
		LogUtil.debug(TAG,"shopid:"+shopId);
		db=dbHelper.getReadableDatabase();
		List<MessageGroup> groups=new ArrayList<MessageGroup>();
		// A type gets a group only if this shop has at least one message of that type, so the list
		// holds 0 to 7 entries in type order.
		for (int i = 1; i <=7; i++) {
			cursor=db.rawQuery("SELECT COUNT(*) FROM pushmsgs WHERE status=0 and msgtype=? and shopid=?", new String[]{i+"",shopId});
			//当rawQuery方法中传入数字，实际条件就会以字符串形式判断，即where=1跟where="1"一样
			Cursor cursor2=db.rawQuery("SELECT content,ctime FROM pushmsgs WHERE msgtype=? and shopid=? ORDER BY id DESC LIMIT 1", new String[]{i+"",shopId});
			if(null != cursor2&&cursor2.moveToNext()){
				String msgContent=cursor2.getString(0);
				String msgTime=cursor2.getString(1);
				int msgCount=0;
				//未读消息
				if(null != cursor&&cursor.moveToNext()){
					msgCount=cursor.getInt(0);
					LogUtil.debug(TAG, "未读总个数:"+msgCount);
				}
				//标题拼接
				String msgTitle="";
				// The title is fixed by the type number; the default case leaves it empty but
				// cannot be reached while i stays within 1..7.
				switch (i) {
				case 1:
					msgTitle="付款通知";
					break;
				case 2:
					msgTitle="提现通知";
					break;
				case 3:
					msgTitle="数据通知";
					break;
				case 4:
					msgTitle="申请通知";
					break;	
				case 5:
					msgTitle="退款通知";
					break;
				case 6:
					msgTitle="消息通知";
					break;
				case 7:
					msgTitle="购买通知";
					break;
				default:
					break;
				}
				MessageGroup group=new MessageGroup(msgCount, i, msgContent,  msgTime, msgTitle);
				groups.add(group);
			}
		}
		return groups;
	}
	//*********查询消息操作********
	
	/** 
	* 是否存在未读消息
	* @return boolean true为存在
	**/ 
	public boolean hasUnread(){
		boolean unread=false;
		db=dbHelper.getReadableDatabase();
		LogUtil.debug(TAG, "getAllItems_shopid:"+shopId);
		// This counts unread rows (status 0) for this shop only, across every type.
		cursor=db.rawQuery("select count(*) from pushmsgs WHERE status=0 and shopid=?", new String[]{shopId});
		if(null!=cursor&&cursor.moveToNext()){
			int msg_unread_count= cursor.getInt(0);
			LogUtil.debug(TAG,"未读总个数:"+msg_unread_count);
			if (msg_unread_count>0) {
				unread=true;
			}else {
				unread=false;
			}
		}
		return unread;
	}
	
	/** 
	* @param msgType 查询消息类型
	* @param offset  偏移量  
	* @param maxSize 最大个数
	**/ 
	public Cursor queryMessages(String msgType,int offset,int maxSize){
		db=dbHelper.getReadableDatabase();
		LogUtil.debug(TAG, "getAllItems_shopid:"+shopId);
	    // This is SQLite's LIMIT offset,count form: offset 15 with maxSize 15 returns rows 16 to
	    // 30 in newest-first order. The cursor is also stored in the field so closeResources can
	    // close it.
	    cursor=db.rawQuery("select * from pushmsgs where msgtype=? and shopid=? order by id desc limit ?,?", new String[]{msgType,shopId,String.valueOf(offset),String.valueOf(maxSize)});
		return cursor;
	}
	
	//分页条数
	private int pageSize=15;
	//获取分页数据集合
	private ArrayList<PushMessage> pageItems=new ArrayList<PushMessage>();
	
	/** 
	* 获取指定页码的分页数据
	* @param msgType  消息类型
	* @param pageNo   查询页数
	* @return  分页数据集合
	**/ 
	public ArrayList<PushMessage> getPageMessages(String msgType,int pageNo){
	    int totalpage=getPageCount(msgType);//总页数
	    LogUtil.debug(TAG, "总页数:"+totalpage);
	    // For example, 31 messages give 3 pages, so pageNo 4 returns a fresh empty list instead of
	    // the shared one.
	    if (pageNo>totalpage||totalpage==0) {//如果是页码大于总页数，或者总页数为0，那么返回空集合
			return new ArrayList<PushMessage>();
		}
	    if (pageItems.size()>0) {
			pageItems.clear();
		}
	    //不用循环查询直接用limit参数改变起始值
	    int offset=pageSize*(pageNo-1);//从offset开始，每次偏移pageSize个元素
	    LogUtil.debug(TAG,"从开始:"+offset+"结束:"+pageSize);
	    cursor=queryMessages(msgType, offset, pageSize);
	    if (cursor!=null) {
	    	while (cursor.moveToNext()) {
	    		// Column indexes follow the pushmsgs schema: id, content, status, ctime, msgtype,
	    		// msgId; shopid at index 6 is not read.
	    		int id=cursor.getInt(0);
	    		String content=cursor.getString(1);
	    		int status=cursor.getInt(2);
	    		String ctime=cursor.getString(3);
	    		int msgtype=cursor.getInt(4);
	    		int msgId=cursor.getInt(5);
	    		PushMessage msg=new PushMessage(id, msgId, msgtype, ctime, content, status);
	    		pageItems.add(msg);
	    	}
	    	
		}
	    LogUtil.debug(TAG, "第一页拿到的个数:"+pageItems.size());
	    return pageItems;
	}
	
	/** 
	* 根据不同消息类型查询个数
	* @return Int 查询到的条数
	**/ 
	public int countByType(String msgType){
		int msgCount=0;
		db=dbHelper.getReadableDatabase();
		LogUtil.debug(TAG, "查询类型:"+msgType+"商家id"+shopId);
		cursor=db.rawQuery("SELECT count(*) FROM pushmsgs where msgtype=? and shopid=?", new String[]{msgType,shopId});
		// COUNT always yields a single row, and moveToFirst positions the cursor on it.
		if (cursor!=null&&cursor.moveToFirst()) {
			 msgCount=cursor.getInt(0);
		}
		return msgCount;
	}
	
	/** 
	* 清空所有消息
	**/ 
	public void deleteAllMessages(){
		try{
			db = dbHelper.getReadableDatabase();
			// This clears the rows of every shop, not only shopId, and AUTOINCREMENT still does
			// not reuse the old ids afterward.
			db.execSQL("DELETE FROM pushmsgs");
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	/** 
	 * 获取分页数据的页码数
	 * @return 总页数
	 **/
	public int getPageCount(String msgType){
		int totalCount=countByType(msgType);
		LogUtil.debug(TAG, "总个数:"+totalCount);
		// This is ceiling division: 31 rows give 31/15 = 2, plus 1 for the remainder, which makes
		// 3 pages, while 30 rows give exactly 2.
		int pageCount=totalCount/pageSize;
		boolean isModPage = false;
		if(totalCount%pageSize!=0)
	     isModPage = true;
		if(isModPage)
	     pageCount++;
		LogUtil.debug(TAG, "总页数:"+pageCount);
		if (totalCount==0){
			return 0;
		}else {
			return pageCount;
		}
		
	}
	
	/** 
	* 关闭数据库和资源cursor
	* 
	**/ 
	public void closeResources(){
		// It acts on whatever cursor and handle the last call left in the fields; the checks let
		// it run more than once or before any query.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		if (db != null && db.isOpen()) {
			db.close();
		}
	};
	
	public boolean deleteDb(Context app){
	    // This deletes the whole pushmsg.db file, which also holds the pushmsg table that
	    // PushMsgDao uses.
	    return app.deleteDatabase("pushmsg.db");
	}
}
