// Stand-in for a piece of the ad SDK that its alerts (dw, ec, eg) call: a banner's three colours:
// text, background, pressed.
package com.appbrain.a;

class eh {

	int a = 0xFFFFFFFF;
	int b = 0xCC1A3A8A;
	int c = 0xCC4A6ABA;

	eh(byte unused) {
	}
}
