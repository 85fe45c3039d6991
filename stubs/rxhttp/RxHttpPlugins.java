// Stand-in for RxHttp's global settings (RxHttp is not served): the shared OkHttp client, the debug
// switch and the hook every request param is handed to before it is sent.
package rxhttp;

import io.reactivex.functions.Function;
import okhttp3.OkHttpClient;

public final class RxHttpPlugins {
    private static final RxHttpPlugins plugins = new RxHttpPlugins();

    private static OkHttpClient okClient;
    private static boolean debug;
    private static Function<Object, Object> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient client) {
        okClient = client;
        return plugins;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okClient == null) {
            okClient = new OkHttpClient();
        }
        return okClient;
    }

    public static boolean isDebug() {
        return debug;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        RxHttpPlugins.debug = debug;
        return this;
    }

    /** The hook gets each param before its request is built and returns the param to send. */
    @SuppressWarnings("unchecked")
    public <P> RxHttpPlugins setOnParamAssembly(Function<P, P> onParamAssembly) {
        RxHttpPlugins.onParamAssembly = (Function<Object, Object>) (Function<?, ?>) onParamAssembly;
        return this;
    }

    /** Runs the hook on a param; without a hook the param is returned as it is. */
    @SuppressWarnings("unchecked")
    public static <P> P onParamAssembly(P param) throws Exception {
        return onParamAssembly == null ? param : (P) onParamAssembly.apply(param);
    }
}
