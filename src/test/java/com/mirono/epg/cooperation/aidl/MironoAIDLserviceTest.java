package com.mirono.epg.cooperation.aidl;

import static org.junit.Assert.assertEquals;

import com.elraro.media.api.ContentUrl;
import com.elraro.media.api.MironoApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** The service that other apps command, reached through the client API as the host joins them. */
@RunWith(RobolectricTestRunner.class)
public class MironoAIDLserviceTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
	}

	@Test
	public void liveUrlGoesThroughTheProxy() {
		Robolectric.buildService(MironoAIDLservice.class).create().get();
		ContentUrl url = new MironoApi(null).getLivePlayUrl("9001");
		assertEquals("0", url.status);
		assertEquals("http://127.0.0.1:5656/play?url='http://media.example/live/news24.m3u8'&authport=18080", url.url);
	}
}
