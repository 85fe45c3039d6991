package com.zentalia.lpmsdeezer.bean;

/**
 * The web link of a Deezer page, as part of the app service's answer.
 */
public class WwwDTO {
}
