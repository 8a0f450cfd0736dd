/*
 * Takes activity results; QqOAuth forwards them to the Tencent SDK.
 */
package com.mirero.sns.auth;

import android.content.Intent;

public interface SsoReturnListener {
	
	void onSsoAuthReturn(int requestCode, int resultCode, Intent data);

}
