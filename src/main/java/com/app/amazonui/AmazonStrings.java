package com.app.amazonui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class AmazonStrings {
    private AmazonStrings() {
    }

    public static final int STRING_EMPTY = R.string.STRING_EMPTY;
    public static final int STRING_LOAD_FAILED = R.string.STRING_LOAD_FAILED;
    public static final int STRING_UNAUTHORIZED = R.string.STRING_UNAUTHORIZED;
    public static final int addToPlaylistLabel = R.string.addToPlaylistLabel;
    public static final int clearSearchHistory = R.string.clearSearchHistory;
    public static final int closeLabel = R.string.closeLabel;
    public static final int confirm = R.string.confirm;
    public static final int detailLabel = R.string.detailLabel;
    public static final int dialogOk = R.string.dialogOk;
    public static final int errorMessage = R.string.errorMessage;
    public static final int explicitDialogMessage = R.string.explicitDialogMessage;
    public static final int explicitDialogTitle = R.string.explicitDialogTitle;
    public static final int explicitMessage = R.string.explicitMessage;
    public static final int explicitTitle = R.string.explicitTitle;
    public static final int indexLabel = R.string.indexLabel;
    public static final int libraryLabel = R.string.libraryLabel;
    public static final int loadError = R.string.loadError;
    public static final int loginTitleText = R.string.loginTitleText;
    public static final int notPlayable = R.string.notPlayable;
    public static final int playAllLabel = R.string.playAllLabel;
    public static final int primeLabel = R.string.primeLabel;
    public static final int settingsTitle = R.string.settingsTitle;
    public static final int unauthorizedError = R.string.unauthorizedError;
}
