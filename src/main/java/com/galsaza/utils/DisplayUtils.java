package com.galsaza.utils;

public class DisplayUtils {
}
