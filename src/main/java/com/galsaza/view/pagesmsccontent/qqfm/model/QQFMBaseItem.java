package com.galsaza.view.pagesmsccontent.qqfm.model;

import java.io.Serializable;

/**
 * Base of the entries the QQ FM open API lists (categories, albums, shows).
 */
public class QQFMBaseItem implements Serializable {
}
