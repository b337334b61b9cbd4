package com.mirono.tvutils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shell command's exit status as the boolean that execCommand reports. */
@RunWith(RobolectricTestRunner.class)
public class HandleProcessTest {

	@Test
	public void onlyACommandThatExitsWithZeroSucceeds() {
		assertTrue(new HandleProcess().execCommand("true"));
		assertFalse(new HandleProcess().execCommand("false"));
	}
}
