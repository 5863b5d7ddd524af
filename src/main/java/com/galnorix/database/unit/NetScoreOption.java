/*
 * Reads and writes GameNetScore rows in the myGame_net_score table. A lookup keys on stepId plus
 * level and copies the remaining columns into the caller's object, while insert writes a full row
 * and update rewrites every row with the same stepId. Each call opens a database from the factory
 * and closes it before returning.
 */
package com.galnorix.database.unit;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnorix.database.DbFactory;
import com.galnorix.database.bean.GameNetScore;

import java.util.List;

public class NetScoreOption<T extends GameNetScore>
  implements AbsTableUtil<T>
{
  String tableName;
  String[] columns;
  DbFactory factory;
  
  public NetScoreOption()
  {
    this.tableName = "myGame_net_score";
    // Index order matters: columns[0] stepId and columns[2] level build the WHERE clauses, and
    // cursor reads use the same positions.
    this.columns = new String[] { "stepId", "name", "level", "srcMap", "score", "say" };
    this.factory = null;
    this.factory = DbFactory.getInstance();
  }
  
  public T query(T netScore)
  {
    GameNetScore result = null;
    if (netScore != null)
    {
      SQLiteDatabase db = this.factory.getReadableDatabase();
      result = new GameNetScore();
      Cursor cursor = db.query(this.tableName, 
        this.columns, 
        this.columns[0] + "=? and " + this.columns[2] + "=?", 
        new String[] { String.valueOf(netScore.getStepId()), String.valueOf(netScore.getLevel()) }, 
        null, null, null);
      // With no matching row the passed object is returned unchanged; stepId is never copied back
      // because it was part of the key.
      if (cursor.moveToNext())
      {
        netScore.setName(cursor.getString(1));
        // Level comes back as text and is parsed, so a stored value that is not a decimal integer
        // throws NumberFormatException.
        netScore.setLevel(Integer.parseInt(cursor.getString(2)));
        netScore.setSrcMap(cursor.getString(3));
        netScore.setScore(cursor.getString(4));
        netScore.setSay(cursor.getString(5));
      }
      cursor.close();
      db.close();
      result = netScore;
    }
    return (T)result;
  }
  
  public boolean insert(T netScore)
  {
    SQLiteDatabase db = this.factory.getReadableDatabase();
    ContentValues values = new ContentValues();
    values.put(this.columns[0], Integer.valueOf(netScore.getStepId()));
    values.put(this.columns[1], netScore.getName());
    values.put(this.columns[2], Integer.valueOf(netScore.getLevel()));
    values.put(this.columns[3], netScore.getSrcMap());
    values.put(this.columns[4], netScore.getScore());
    values.put(this.columns[5], netScore.getSay());
    db.insert(this.tableName, null, values);
    db.close();
    return true;
  }
  
  public boolean update(T netScore)
  {
    SQLiteDatabase db = this.factory.getReadableDatabase();
    ContentValues values = new ContentValues();
    values.put(this.columns[0], Integer.valueOf(netScore.getStepId()));
    values.put(this.columns[1], netScore.getName());
    values.put(this.columns[2], Integer.valueOf(netScore.getLevel()));
    values.put(this.columns[3], netScore.getSrcMap());
    values.put(this.columns[4], netScore.getScore());
    values.put(this.columns[5], netScore.getSay());
    // Matches on stepId alone, so every level stored under that stepId receives these same values,
    // level included.
    db.update(this.tableName, values, this.columns[0] + "=?", new String[] { String.valueOf(netScore.getStepId()) });
    db.close();
    return true;
  }
  
  public List<T> queryAll()
  {
    return null;
  }
  
  public boolean delete(T netScore)
  {
    return false;
  }
}
