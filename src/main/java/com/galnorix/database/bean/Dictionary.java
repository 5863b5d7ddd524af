/*
 * One dictionary row, used both by the database layer and as an item in PickerView1. The picker
 * shows toString, which is the name, and reads getValue, which is the code. Equality and the hash
 * use name and code only: two rows with the same name and code but a different id, parent or rid
 * count as the same item.
 */
package com.galnorix.database.bean;

import org.galnorix.widget.PickerView1;

/** A row of the dictionnary table; as a picker item its value is its code, the key its children's parent column holds. */
public class Dictionary implements PickerView1.PickerItem<String> {
	private int id;
	private String type;
	private String typeName;
	private String code;
	private String name;
	private int weight;
	private int parent;
	private int rid;

	public Dictionary() {
	}

	/**
	 * For items built in code rather than read from the table; every other field stays 0 or null.
	 */
	public Dictionary(String name, String code) {
		this.name = name;
		this.code = code;
	}

	@Override
	public String getValue() {
		return code;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Dictionary)) {
			return false;
		}
		Dictionary other = (Dictionary) obj;
		// String.valueOf turns a null field into the text "null". Two items with null names
		// therefore compare equal, and an item named "null" equals one with no name.
		return String.valueOf(name).equals(String.valueOf(other.name)) && String.valueOf(code).equals(String.valueOf(other.code));
	}

	@Override
	public int hashCode() {
		// Built from the same two fields, mapped the same way, as equals, so equal items always
		// share a hash.
		return String.valueOf(name).hashCode() * 31 + String.valueOf(code).hashCode();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getParent() {
		return parent;
	}

	public void setParent(int parent) {
		this.parent = parent;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}
}
