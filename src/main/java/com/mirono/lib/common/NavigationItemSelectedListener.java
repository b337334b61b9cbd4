/*
 * NavigationProgramView calls onItemSelected when a filled cell gains focus, and calls
 * onItemkeyDown with that cell's index, not a key code, on DPAD_DOWN.
 */
package com.mirono.lib.common;

import com.mirono.epg.corelib.model.navigation.FilmClass;

public interface NavigationItemSelectedListener {

	public void onItemSelected(int position,FilmClass item);
	
	public void onItemkeyDown(int keyCode);
}
