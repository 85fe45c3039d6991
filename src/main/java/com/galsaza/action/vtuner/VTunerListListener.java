/*
 * Callback that delivers a list of parsed VTunerBaseItem results, or the Throwable that ended the
 * request.
 */
package com.galsaza.action.vtuner;

import com.galsaza.model.vtuner.VTunerBaseItem;

import java.util.List;

public interface VTunerListListener {
    void onError(Throwable throwable);

    void onSuccess(List<VTunerBaseItem> list);
}
