/*
 * Receives the outcome of each QQFMApi request: the parsed item list, or the failure cause.
 */
package com.galsaza.view.pagesmsccontent.qqfm.api;

import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import java.util.List;

public abstract class QQFMCallback {

	public abstract void onSuccess(List<? extends QQFMBaseItem> list);

	public abstract void onFailure(Throwable error);

}
