package com.galsaza.action.log;

/**
 * The support desk's answer to a ticket request (submit, list, conversations, note, update), as
 * the cloud requests parse it. Callers only wait for it to arrive; none of its content is read.
 */
public class CloudFreshDesk {
}
