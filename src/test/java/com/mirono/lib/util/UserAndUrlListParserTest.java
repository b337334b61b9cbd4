/*
 * Feeds the same user and URL list XML to the UserParser and UrlListParser of both this package
 * and corelib's auth package, and checks that both give the same fields. parser() must be called
 * before getUser() or getUrlList() reads the result.
 */
package com.mirono.lib.util;

import static org.junit.Assert.assertEquals;

import com.mirono.epg.corelib.model.auth.UrlList;
import com.mirono.epg.corelib.model.auth.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local agent's user and URL list answers, read by both the plug-in's and the corelib's parsers. */
@RunWith(RobolectricTestRunner.class)
public class UserAndUrlListParserTest {

	/**
	 * Tags are split by newlines and leading spaces, so each parser must skip that whitespace and
	 * still read status, uid and portal.
	 */
	static final String USER = "<user>\n  <status>0</status>\n  <uid>10086001</uid>\n  <sid>1</sid>\n  <portal>http://127.0.0.1:8080/portal</portal>\n</user>\n";
	/**
	 * The paylist entry is empty and comes first, so an empty entry must not stop the parser
	 * before the tv_cs_account URL that getAccount() returns.
	 */
	static final String URLS = "<urls><UrlList Key=\"paylist\"></UrlList><UrlList Key=\"tv_cs_account\">http://127.0.0.1:8080/account?v=1</UrlList></urls>";

	@Test
	public void indentedUserKeepsItsFields() {
		UserParser parser = new UserParser(USER);
		parser.parser();
		com.mirono.epg.corelib.model.auth.UserParser core = new com.mirono.epg.corelib.model.auth.UserParser(USER);
		core.parser();
		// Runs the same asserts on the user from each parser, so the two parsers must agree.
		for (User user : new User[] { parser.getUser(), core.getUser() }) {
			assertEquals("0", user.getStatus());
			assertEquals("10086001", user.getUid());
			assertEquals("http://127.0.0.1:8080/portal", user.getPortal());
		}
	}

	@Test
	public void emptyUrlLeavesTheRestOfTheList() {
		UrlListParser parser = new UrlListParser(URLS);
		parser.parser();
		com.mirono.epg.corelib.model.auth.UrlListParser core = new com.mirono.epg.corelib.model.auth.UrlListParser(URLS);
		core.parser();
		for (UrlList list : new UrlList[] { parser.getUrlList(), core.getUrlList() })
			assertEquals("http://127.0.0.1:8080/account?v=1", list.getAccount());
	}
}
