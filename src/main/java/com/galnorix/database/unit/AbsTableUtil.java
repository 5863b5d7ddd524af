/*
 * Generic contract for table helpers that look up, list, insert, update and delete rows of type T.
 */
package com.galnorix.database.unit;

import java.util.List;

public abstract interface AbsTableUtil<T>
{
  public abstract boolean delete(T row);
  
  public abstract T query(T row);
  
  public abstract List<T> queryAll();
  
  public abstract boolean insert(T row);
  
  public abstract boolean update(T row);
}
