/*
 * Runs one command through Runtime.exec and reports whether it exited with code 0. Two
 * StreamHandle threads drain stderr and stdout while the caller blocks in waitFor, logging each
 * line so the child is not stalled by a full pipe. After exit the result is logged, and the
 * process is destroyed in finally on every path where exec succeeded.
 */
package com.mirono.tvutils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class HandleProcess {
	private static final String TAG = "HANDLE_PROCESS";

	public boolean execCommand(String ShellCmd) {
		
		boolean rtn = false;

		Log.d(TAG, "ShellCmd = " + ShellCmd);
		Process p = null;
		try {

			// Runtime.exec(String) splits the string on whitespace and starts the program
			// directly, with no shell to handle pipes or quoting.
			p = Runtime.getRuntime().exec(ShellCmd);

			StreamHandle errorStream = new StreamHandle(p.getErrorStream(),
					"Error");
			StreamHandle outputStream = new StreamHandle(p.getInputStream(),
					"Output");

			errorStream.start();
			outputStream.start();

			// Blocks until the child exits; an interruption lands in the generic catch and the
			// method returns false.
			p.waitFor();

			// Only exit code 0 yields true; any other code, or an exception, returns false.
			if (p.exitValue() == 0) {
				
				rtn = true;
			}

			Log.d(TAG, "P.toString() : " + p.toString());
			InputStreamReader r = new InputStreamReader(p.getInputStream());
			LineNumberReader returnData = new LineNumberReader(r);

			StringBuffer buf = new StringBuffer(1000);
			String line;
			while ((line = returnData.readLine()) != null) {
				line = line + "   ";
				buf.append(line);
			}
			Log.d(TAG, " buf.toString() : " + buf.toString());
			returnData.close();
			r.close();

		} catch (IOException e) {

			Log.d(TAG, "execShellCommand: fail  " + e.toString());

		} catch (Exception e) {
			Log.d(TAG, "execShellCommand: fail  " + e.toString());
		} finally {
			if (p != null) {
				Log.d(TAG, "P.destroy");
				p.destroy();
			}
		}
		return rtn;
 

	}

	/**
	 * Inner thread that reads one stream line by line until it ends, logging at error level when
	 * type is "Error" and at debug level otherwise.
	 */
	class StreamHandle extends Thread {
		InputStream stream;
		String type;

		StreamHandle(InputStream stream, String type) {
			this.stream = stream;
			this.type = type;
		}

		public void run() {
			try {
				InputStreamReader isr = new InputStreamReader(stream);
				BufferedReader br = new BufferedReader(isr);
				String line = null;
				while ((line = br.readLine()) != null) {
					if (type.equals("Error")) {
						Log.e(TAG, " logError : " + line);
					} else {

						Log.d(TAG, " log : " + line);
					}
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}
}
