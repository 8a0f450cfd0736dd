/*
 * Maps the integer sex code used by the user impl to an enum constant and back.
 */
package com.baidu.frontia;

public enum Gender {
	UNKNOWN(0), MAN(1), WOMAN(2);

	private int value;

	Gender(int value) {
		this.value = value;
	}

	public static Gender create(int value) {
		Gender gender;
		switch (value) {
		case 1:
			gender = MAN;
			break;
		case 2:
			gender = WOMAN;
			break;
		case 0:
		// So 0, 3 and -1 all give UNKNOWN; intValue returns 0, 1 or 2 for the three constants.
		default:
			gender = UNKNOWN;
			break;
		}
		return gender;
	}

	public final int intValue() {
		return this.value;
	}
}
