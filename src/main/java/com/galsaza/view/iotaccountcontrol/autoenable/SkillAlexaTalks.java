package com.galsaza.view.iotaccountcontrol.autoenable;

/** Example phrases a linked skill answers to. */
public class SkillAlexaTalks {
    public String examplePhrases;
}
