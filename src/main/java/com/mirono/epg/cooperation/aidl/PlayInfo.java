package com.mirono.epg.cooperation.aidl;

/**
 * Play information of one video, as MironoManager.getPlayInfo gives it.
 */
public class PlayInfo {
}
