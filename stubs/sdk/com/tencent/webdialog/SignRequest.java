package com.tencent.webdialog;

/** Stand-in for the QQ SDK's record of a sign-in handed to the browser. */
final class SignRequest {
	com.tencent.tauth.b listener;
	WebAuthDialog dialog;
	String token;
}
