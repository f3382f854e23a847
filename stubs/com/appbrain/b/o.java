// Stand-in for the ad SDK's parse error: an alert's bytes could not be read.
package com.appbrain.b;

public class o extends Exception {

	public o(Throwable cause) {
		super(cause);
	}
}
