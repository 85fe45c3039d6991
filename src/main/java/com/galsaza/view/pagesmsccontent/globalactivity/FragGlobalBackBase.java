package com.galsaza.view.pagesmsccontent.globalactivity;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;
public class FragGlobalBackBase extends FragTabBackBase {
}
