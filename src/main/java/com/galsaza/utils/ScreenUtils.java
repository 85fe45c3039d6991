package com.galsaza.utils;

public class ScreenUtils {
}
