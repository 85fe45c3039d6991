package com.galsaza.model.qobuz;

/** An album of Qobuz's streaming charts: the same fields as a download-charts album. */
public class QobuzStreamingChartsItem extends QobuzDownloadChartsItem {
}
