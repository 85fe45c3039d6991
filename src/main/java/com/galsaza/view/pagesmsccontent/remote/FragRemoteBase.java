package com.galsaza.view.pagesmsccontent.remote;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;
public class FragRemoteBase extends FragTabBackBase {
}
