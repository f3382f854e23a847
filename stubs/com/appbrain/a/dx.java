// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: the fragment that shows an
// alert's dialog, added under the alert's tag.
package com.appbrain.a;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class dx extends DialogFragment {

	private com.appbrain.e.aq alert;

	static void a(FragmentManager fm, com.appbrain.e.aq alert) {
		dx fragment = new dx();
		fragment.alert = alert;
		fm.beginTransaction().add(fragment, dw.b(alert)).commitAllowingStateLoss();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return dw.c(getActivity(), alert);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dw.access$200(false);
	}
}
