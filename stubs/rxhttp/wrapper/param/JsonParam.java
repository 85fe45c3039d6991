// Stand-in for RxHttp's JSON param (RxHttp is not served): the added keys and values are sent as
// one JSON object.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends AbstractParam<JsonParam> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final JsonObject json = new JsonObject();

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    /** Adds every member of a JSON object given as text. */
    public JsonParam addAll(String jsonObject) {
        merge(JsonParser.parseString(jsonObject));
        return this;
    }

    public JsonParam addAll(Map<String, ?> map) {
        if (map != null) {
            merge(new Gson().toJsonTree(map));
        }
        return this;
    }

    private void merge(JsonElement element) {
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(json.toString(), JSON);
    }
}
