package com.galsaza.view.pagesmsccontent.ximalaya_new;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;
public class FragTabXmlyNewBase extends FragTabBackBase {
}
