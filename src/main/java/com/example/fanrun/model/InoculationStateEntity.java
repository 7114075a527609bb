/*
 * Carries the same four fields as InoculationStateData without inoculation_id, so an instance has
 * no record id of its own.
 */
package com.example.fanrun.model;

public class InoculationStateEntity {

	private String inoculation_type;
	private String inoculation_baby_name;
	/**
	 * Birthday is free text here too; no date format is enforced.
	 */
	private String inoculation_baby_birthday;
	/**
	 * The user id is an int defaulting to 0, and the class does not check it against any user.
	 */
	private int inoculation_user_id;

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
