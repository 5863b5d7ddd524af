/*
 * Maps Dictionary beans to rows of the dictionnary table through SQLite. Every method takes a
 * database from the factory, runs one query or write, and closes the cursor and database before
 * returning. Reads copy columns by position, so the order of the columns array drives both the
 * WHERE keys and the cursor getters. Lookup and delete match on typeName plus name, update matches
 * on rid, and the two-argument queryAll filters on typeName plus parent.
 */
package com.galnorix.database.unit;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnorix.database.DbFactory;
import com.galnorix.database.bean.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class DictionnaryOption<T extends Dictionary>
  implements AbsTableUtil<T>
{
  String tableName;
  /**
   * Projection in cursor order: index 0 id, 2 typeName, 4 name, 6 parent, 7 rid; reordering it
   * shifts every getX(i) and every columns[i] key below.
   */
  String[] columns;
  DbFactory factory;
  
  public DictionnaryOption()
  {
    this.tableName = "dictionnary";
    this.columns = new String[] { "id", "type", "typeName", "code", "name", "weight", "parent", "rid" };
    this.factory = null;
    this.factory = DbFactory.getInstance();
  }
  
  public T query(T entry)
  {
    if (entry == null) {
      return null;
    }
    SQLiteDatabase db = this.factory.getReadableDatabase();
    String typeName = entry.getTypeName();
    String name = entry.getName();
    // Builds WHERE typeName=? and name=?, so typeName "color" with name "red" binds those two
    // strings as arguments rather than pasting them into the SQL.
    Cursor cursor = db.query(this.tableName, this.columns, this.columns[2] + "=? and " + this.columns[4] + "=?", new String[] { typeName, name }, null, null, null);
    // Only the first matching row is copied; with no match the entry comes back with its fields
    // untouched rather than null.
    if (cursor.moveToNext())
    {
      entry.setId(cursor.getInt(0));
      entry.setType(cursor.getString(1));
      entry.setTypeName(cursor.getString(2));
      entry.setCode(cursor.getString(3));
      entry.setName(cursor.getString(4));
      entry.setWeight(cursor.getInt(5));
      entry.setParent(cursor.getInt(6));
      entry.setRid(cursor.getInt(7));
    }
    cursor.close();
    db.close();
    return entry;
  }
  
  public boolean insert(T entry)
  {
    SQLiteDatabase db = this.factory.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(this.columns[0], Integer.valueOf(entry.getId()));
    values.put(this.columns[1], entry.getType());
    values.put(this.columns[2], entry.getTypeName());
    values.put(this.columns[3], entry.getCode());
    values.put(this.columns[4], entry.getName());
    values.put(this.columns[5], Integer.valueOf(entry.getWeight()));
    values.put(this.columns[6], Integer.valueOf(entry.getParent()));
    // SQLiteDatabase.insert returns -1 on failure, so any other row id counts as success; rid is
    // not put into the values.
    boolean inserted = db.insert(this.tableName, null, values) != -1L;
    db.close();
    return inserted;
  }
  
  public boolean update(T entry)
  {
    SQLiteDatabase db = this.factory.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(this.columns[0], Integer.valueOf(entry.getId()));
    values.put(this.columns[1], entry.getType());
    values.put(this.columns[2], entry.getTypeName());
    values.put(this.columns[3], entry.getCode());
    values.put(this.columns[4], entry.getName());
    values.put(this.columns[5], Integer.valueOf(entry.getWeight()));
    values.put(this.columns[6], Integer.valueOf(entry.getParent()));
    // Rows are found by rid, so the entry's rid must already hold the stored row's value, for
    // example one filled in by query.
    db.update(this.tableName, values, this.columns[7] + "=?", new String[] { String.valueOf(entry.getRid()) });
    db.close();
    return false;
  }
  
  public List<T> queryAll()
  {
    List<T> list = new ArrayList();
    SQLiteDatabase db = this.factory.getReadableDatabase();
    Cursor cursor = db.query(this.tableName, this.columns, null, null, null, null, null);
    while (cursor.moveToNext())
    {
      Dictionary entry = new Dictionary();
      entry.setId(cursor.getInt(0));
      entry.setType(cursor.getString(1));
      entry.setTypeName(cursor.getString(2));
      entry.setCode(cursor.getString(3));
      entry.setName(cursor.getString(4));
      entry.setWeight(cursor.getInt(5));
      entry.setParent(cursor.getInt(6));
      entry.setRid(cursor.getInt(7));
      list.add((T)entry);
    }
    cursor.close();
    db.close();
    return list;
  }
  
  public List<T> queryAll(String typeName, String parentId)
  {
    List<T> list = new ArrayList();
    SQLiteDatabase db = this.factory.getReadableDatabase();
    // parentId is compared as text with the parent column; String.valueOf turns a null parentId
    // into the text "null", not an SQL NULL.
    Cursor cursor = db.query(this.tableName, this.columns, this.columns[2] + "=? and " + this.columns[6] + "=?", new String[] { typeName, String.valueOf(parentId) }, null, null, null);
    while (cursor.moveToNext())
    {
      Dictionary entry = new Dictionary();
      entry.setId(cursor.getInt(0));
      entry.setType(cursor.getString(1));
      entry.setTypeName(cursor.getString(2));
      entry.setCode(cursor.getString(3));
      entry.setName(cursor.getString(4));
      entry.setWeight(cursor.getInt(5));
      entry.setParent(cursor.getInt(6));
      entry.setRid(cursor.getInt(7));
      list.add((T)entry);
    }
    cursor.close();
    db.close();
    return list;
  }
  
  public boolean delete(T entry)
  {
    if (entry != null)
    {
      SQLiteDatabase db = this.factory.getWritableDatabase();
      // Removes every row sharing the entry's typeName and name, not just one; a null entry skips
      // the database entirely.
      db.delete(this.tableName, this.columns[2] + "=? and " + this.columns[4] + "=?", new String[] { entry.getTypeName(), entry.getName() });
      db.close();
    }
    return false;
  }
}
