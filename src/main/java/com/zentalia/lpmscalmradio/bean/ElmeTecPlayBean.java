package com.zentalia.lpmscalmradio.bean;

/**
 * One stream of a channel (free, free for the voice assistant, or for subscribers), as the
 * channel list of the service gives it.
 */
public class ElmeTecPlayBean {
}
