package com.galsaza.utils;

public class InputMethodUtils {
}
