package com.mirero.sdk.service;

/**
 * Playback states the service moves through and broadcasts.
 */
public enum PlayState {

	Stopped, Preparing, Playing, Paused

}
