package org.galnorix.pojo;

/** A row of the report table's user list (ReportTable.add/remove). */
public class UserBean {
}
