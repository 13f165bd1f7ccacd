/*
 * Two public string fields, pic and number, with no behaviour.
 */
package com.quatatec.education.bean;

public class CardDataItem {
	public String pic;
	public String number;
}
