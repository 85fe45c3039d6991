package com.galsaza.view.pagesmsccontent.service;

/**
 * The parameters of a ServiceManager request.
 */
public class RequestParams {
}
