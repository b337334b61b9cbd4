/*
 * Keeps a Toast visible longer than its built-in duration by re-showing it from a background
 * thread every 1750 ms until the measured elapsed time exceeds durationInMilliseconds.
 */
package com.mirono.lib.common;

import android.widget.Toast;

public class TVToast {

	public static void show(final Toast toast, final long durationInMilliseconds) {
		toast.setDuration(Toast.LENGTH_SHORT);

		Thread t = new Thread() {

			long timeElapsed = 0L;

			@Override
			public void run() {
				try {

					// For 3000 ms it shows at about 0 and 1750 ms; elapsed then reaches about 3500
					// and the loop ends.
					while (timeElapsed <= durationInMilliseconds) {

						long start = System.currentTimeMillis();
						toast.show();
						sleep(3500 / 2);
						timeElapsed += (System.currentTimeMillis() - start);

					}
				} catch (InterruptedException e) {

				}

			}

		};
		t.start();

	}
}
