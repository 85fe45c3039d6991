package com.zentalia.lpmsdeezer.bean;

/**
 * How the Deezer app service asks an item or page to behave, as part of its answer.
 */
public class BehaviourDTO {
}
