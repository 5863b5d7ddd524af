/*
 * Stores GameStep rows in the myGame_step table, looked up by stepId and level. query builds a
 * fresh GameStep from the first match and returns null when nothing matches, rather than filling
 * the caller's object; queryAll lists every row ordered by stepId. Column positions in the
 * projection double as cursor indexes.
 */
package com.galnorix.database.unit;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnorix.database.DbFactory;
import com.galnorix.database.bean.GameStep;

import java.util.ArrayList;
import java.util.List;

public class StepOption<T extends GameStep>
  implements AbsTableUtil<T>
{
  String tableName;
  String[] columns;
  DbFactory factory;
  
  public StepOption()
  {
    this.tableName = "myGame_step";
    // Position i here is read back with getX(i), so stepId and level must stay at 0 and 1 for the
    // reads and WHERE keys to line up.
    this.columns = new String[] { "stepId", "level", "srcMap", "score", "say" };
    this.factory = null;
    this.factory = DbFactory.getInstance();
  }
  
  public T query(T step)
  {
    GameStep baseStep = null;
    if (step != null)
    {
      SQLiteDatabase db = this.factory.getWritableDatabase();
      Cursor cursor = db.query(this.tableName, 
        this.columns, 
        this.columns[0] + "=? and " + this.columns[1] + "=?", 
        new String[] { String.valueOf(step.getStepId()), String.valueOf(step.getLevel()) }, 
        null, null, null);
      
      // moveToFirst on an empty result leaves the cursor after the last row, so isAfterLast
      // detects the no-match case and baseStep stays null.
      cursor.moveToFirst();
      if (!cursor.isAfterLast())
      {
        baseStep = new GameStep();
        baseStep.setStepId(cursor.getInt(0));
        baseStep.setLevel(cursor.getInt(1));
        baseStep.setSrcMap(cursor.getString(2));
        baseStep.setScore(cursor.getString(3));
        baseStep.setSay(cursor.getString(4));
      }
      cursor.close();
      db.close();
    }
    // A null step also yields null, so callers must check the result before use.
    return (T)baseStep;
  }
  
  public boolean insert(T step)
  {
    SQLiteDatabase db = this.factory.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(this.columns[0], Integer.valueOf(step.getStepId()));
    values.put(this.columns[1], Integer.valueOf(step.getLevel()));
    values.put(this.columns[2], step.getSrcMap());
    values.put(this.columns[3], step.getScore());
    values.put(this.columns[4], step.getSay());
    db.insert(this.tableName, null, values);
    db.close();
    return false;
  }
  
  public boolean update(T step)
  {
    SQLiteDatabase db = this.factory.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(this.columns[0], Integer.valueOf(step.getStepId()));
    values.put(this.columns[1], Integer.valueOf(step.getLevel()));
    values.put(this.columns[2], step.getSrcMap());
    values.put(this.columns[3], step.getScore());
    values.put(this.columns[4], step.getSay());
    // Only stepId selects rows, so an update overwrites each level stored under that stepId,
    // including the level column itself.
    db.update(this.tableName, values, this.columns[0] + "=?", new String[] { String.valueOf(step.getStepId()) });
    return false;
  }
  
  public List<T> queryAll()
  {
    List<T> list = new ArrayList();
    SQLiteDatabase db = this.factory.getWritableDatabase();
    // The ORDER BY sorts ascending by stepId; rows sharing a stepId keep whatever order SQLite
    // returns them in.
    Cursor cursor = db.query(this.tableName, this.columns, null, null, null, null, this.columns[0] + " asc");
    while (cursor.moveToNext())
    {
      GameStep step = new GameStep();
      step.setStepId(cursor.getInt(0));
      step.setLevel(cursor.getInt(1));
      step.setSrcMap(cursor.getString(2));
      step.setScore(cursor.getString(3));
      step.setSay(cursor.getString(4));
      list.add((T)step);
    }
    cursor.close();
    db.close();
    return list;
  }
  
  public boolean delete(T step)
  {
    return false;
  }
}
