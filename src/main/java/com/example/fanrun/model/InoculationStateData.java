/*
 * Holds one inoculation record with its own int id, a type, a baby's name and birthday, and an
 * owning user id, as plain fields with matching accessors.
 */
package com.example.fanrun.model;

public class InoculationStateData {

	private int inoculation_id;
	private String inoculation_type;
	private String inoculation_baby_name;
	/**
	 * The birthday is kept as a String and is not parsed or checked, so any text the setter
	 * receives is stored.
	 */
	private String inoculation_baby_birthday;
	/**
	 * inoculation_user_id defaults to 0 until set.
	 */
	private int inoculation_user_id;

	public int getInoculation_id() {
		return inoculation_id;
	}

	public void setInoculation_id(int inoculation_id) {
		this.inoculation_id = inoculation_id;
	}

	public String getInoculation_type() {
		return inoculation_type;
	}

	public void setInoculation_type(String inoculation_type) {
		this.inoculation_type = inoculation_type;
	}

	public String getInoculation_baby_name() {
		return inoculation_baby_name;
	}

	public void setInoculation_baby_name(String inoculation_baby_name) {
		this.inoculation_baby_name = inoculation_baby_name;
	}

	public String getInoculation_baby_birthday() {
		return inoculation_baby_birthday;
	}

	public void setInoculation_baby_birthday(String inoculation_baby_birthday) {
		this.inoculation_baby_birthday = inoculation_baby_birthday;
	}

	public int getInoculation_user_id() {
		return inoculation_user_id;
	}

	public void setInoculation_user_id(int inoculation_user_id) {
		this.inoculation_user_id = inoculation_user_id;
	}

}
