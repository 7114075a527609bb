/*
 * Adds nothing to BaseInfo; the four-argument constructor forwards its values unchanged to the
 * parent.
 */
package com.example.fanrun.model;

public class GroupInfo extends BaseInfo{
	
	public GroupInfo(){
		
	}
	
	public GroupInfo(String id, String name, boolean ischoice, int b_donwnumber) {
		super(id, name, ischoice, b_donwnumber);
	}
	
}
