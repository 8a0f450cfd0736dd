/*
 * Public kind of an Account; UNKNOWN covers tags that are neither role nor user.
 */
package com.baidu.frontia;

public enum AccountType {
	USER, ROLE, UNKNOWN
}
