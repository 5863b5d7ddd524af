/*
 * Keeps UserInfo records in the user_info table, with userId as the key for lookup, update and
 * delete. query fills the caller's object from the matching row, insert and update write all seven
 * columns, and each call obtains a database from the factory and closes it before returning.
 */
package com.galnorix.database.unit;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnorix.database.DbFactory;
import com.galnorix.database.bean.UserInfo;

import java.util.List;

public class UserInfoOption<T extends UserInfo>
  implements AbsTableUtil<T>
{
  String tableName;
  String[] columns;
  DbFactory factory;
  
  public UserInfoOption()
  {
    this.tableName = "user_info";
    // userId sits at index 2; the WHERE clauses use columns[2] and query reads it back with
    // getInt(2), so moving it breaks both.
    this.columns = new String[] { "imgLink", "shareCode", "userId", "userName", "userNickName", "userSex", "userSexName" };
    
    this.factory = null;
    this.factory = DbFactory.getInstance();
  }
  
  public T query(T user)
  {
    UserInfo result = null;
    if (user != null)
    {
      SQLiteDatabase db = this.factory.getReadableDatabase();
      int id = user.getUserId();
      // The id is bound as a string, so userId 42 becomes the argument "42" compared against the
      // userId column.
      Cursor cursor = db.query(this.tableName, 
        this.columns, 
        this.columns[2] + "=?", 
        new String[] { String.valueOf(id) }, 
        null, null, null);
      // Only the first row with that userId is copied; with no row the object is returned as
      // passed, not null.
      if (cursor.moveToNext())
      {
        user.setImgLink(cursor.getString(0));
        user.setShareCode(cursor.getString(1));
        user.setUserId(cursor.getInt(2));
        user.setUserName(cursor.getString(3));
        user.setUserNickName(cursor.getString(4));
        user.setUserSex(cursor.getString(5));
        user.setUserSexName(cursor.getString(6));
      }
      cursor.close();
      db.close();
      result = user;
    }
    
    return (T)result;
  }
  
  public boolean insert(T user)
  {
    SQLiteDatabase db = this.factory.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(this.columns[0], user.getImgLink());
    values.put(this.columns[1], user.getShareCode());
    values.put(this.columns[2], Integer.valueOf(user.getUserId()));
    values.put(this.columns[3], user.getUserName());
    values.put(this.columns[4], user.getUserNickName());
    values.put(this.columns[5], user.getUserSex());
    values.put(this.columns[6], user.getUserSexName());
    
    db.insert(this.tableName, null, values);
    db.close();
    return false;
  }
  
  public boolean update(T user)
  {
    SQLiteDatabase db = this.factory.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(this.columns[0], user.getImgLink());
    values.put(this.columns[1], user.getShareCode());
    values.put(this.columns[2], Integer.valueOf(user.getUserId()));
    values.put(this.columns[3], user.getUserName());
    values.put(this.columns[4], user.getUserNickName());
    values.put(this.columns[5], user.getUserSex());
    values.put(this.columns[6], user.getUserSexName());
    // Every row whose userId matches is rewritten; if none match nothing is inserted, so a new
    // user needs insert first.
    db.update(this.tableName, values, this.columns[2] + "=?", new String[] { String.valueOf(user.getUserId()) });
    db.close();
    return false;
  }
  
  public List<T> queryAll()
  {
    return null;
  }
  
  public boolean delete(T user)
  {
    if (user != null)
    {
      SQLiteDatabase db = this.factory.getWritableDatabase();
      // A null user skips the database; otherwise all rows with that userId are removed.
      db.delete(this.tableName, this.columns[2] + "=?", new String[] { String.valueOf(user.getUserId()) });
      db.close();
    }
    return false;
  }
}
