/*
 * Payment entry point that passes each pay request, with the activity given at construction, to
 * the ShenShouSDK singleton and reports support for any method name.
 */
package com.dorvaza.sdk.shenshou;

import android.support.v4.app.FragmentActivity;

import com.rennotix.sdk.IPay;
import com.rennotix.sdk.PayParams;

public class ShenShouPay implements IPay {
	private FragmentActivity context;
		
	public ShenShouPay(FragmentActivity context) {
		this.context = context;
	}
	
	@Override
	public void pay(PayParams data) {
		ShenShouSDK.getInstance().pay(context,data);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
}
