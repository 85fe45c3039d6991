package com.galsaza.view.pagesmsccontent.qingtingfm;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;
public class FragTabQingTingBase extends FragTabBackBase {
}
