package com.galsaza.view.pagesmsccontent.globalactivity;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

/**
 * Base of the pages FragGlobalActivity hosts (sleep timer, play mode).
 */
public class FragGlobalBackBase extends FragTabBackBase {
}
