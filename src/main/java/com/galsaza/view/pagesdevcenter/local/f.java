package com.galsaza.view.pagesdevcenter.local;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stateless singleton that hands a List argument on to SendDebugLogFragment and always returns
 * null.
 */
public final class f implements Function1
{ public static final f INSTANCE = new f();

    private f()
    {
    }

    @Override
    public final Object invoke(Object obj)
    { List it = (List) obj;
        SendDebugLogFragment.access$3300(it);
        return null;
    }
}
