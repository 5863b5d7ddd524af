package com.galnorix.database.unit;

import java.util.List;

/**
 * Table access contract; T is the row bean handled by an implementation.
 */
public abstract interface AbsTableUtil<T>
{
  public abstract boolean delete(T paramT);
  
  public abstract T query(T paramT);
  
  public abstract List<T> queryAll();
  
  public abstract boolean insert(T paramT);
  
  public abstract boolean update(T paramT);
}
