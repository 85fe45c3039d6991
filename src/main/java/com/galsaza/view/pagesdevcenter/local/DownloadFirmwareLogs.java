package com.galsaza.view.pagesdevcenter.local;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stateless singleton that fetches the firmware logs of the speakers in its List argument and
 * always returns null.
 */
public final class DownloadFirmwareLogs implements Function1
{ public static final DownloadFirmwareLogs INSTANCE = new DownloadFirmwareLogs();

    private DownloadFirmwareLogs()
    {
    }

    @Override
    public final Object invoke(Object obj)
    { List it = (List) obj;
        // The list of speakers whose logs are fetched (the lambda SendDebugLogFragment hands to FeedbackUtil).
        com.galsaza.action.log.FeedbackManager.getInstance().downloadFirmwareLogs(it, null);
        return null;
    }
}
