package com.galsaza.utils;

public class NetUtils {
}
