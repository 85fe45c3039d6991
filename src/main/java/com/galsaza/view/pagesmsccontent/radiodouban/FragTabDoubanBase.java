package com.galsaza.view.pagesmsccontent.radiodouban;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;
public class FragTabDoubanBase extends FragTabBackBase {
}
