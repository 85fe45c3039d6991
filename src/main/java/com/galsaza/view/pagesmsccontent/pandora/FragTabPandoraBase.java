package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;
public class FragTabPandoraBase extends FragTabBackBase {
}
