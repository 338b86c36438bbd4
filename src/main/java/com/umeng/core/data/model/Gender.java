/*
 * Enumerates three gender constants, each carrying an int code from 0 to 2.
 */
package com.umeng.core.data.model;

/**
 * 性别
 *
 */
public enum Gender
{
	MALE(0),
	FEMALE(1),
	UNKNOWN(2);

	private final int value;

	private Gender(int value) {
	  this.value = value;
	}

	}
