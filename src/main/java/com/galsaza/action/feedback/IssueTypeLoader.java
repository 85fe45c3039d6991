package com.galsaza.action.feedback;

import com.galsaza.action.log.FeedbackManager;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.utils.http.UploadCallback;
import com.galsaza.utils.http.UploadResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The support desk's ticket form: its fields with their choices, read from the ticket server
 * (FeedbackManager.baseUrl), and the filing of a ticket built from them.
 */
public class IssueTypeLoader {

    public interface IssueTypeCallback {
        void onSuccess(List<FeedbackIssueType> list);

        void onFailure(Throwable t);
    }

    /** Reads the form's fields: a JSON array of {id, name, choices: [{id, name, value}]}. */
    public static void loadIssueTypes(final IssueTypeCallback callback) {
        PlainHttpClient.getInstance().getWithHeaders(new ArrayList<HttpClientBase.Header>(),
                FeedbackManager.baseUrl + "/api/ticket_fields", new HttpClientBase.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List<FeedbackIssueType> list;
                        try {
                            list = parseFields(result instanceof HttpResult ? ((HttpResult) result).text : null);
                        } catch (JSONException e) {
                            onError(e);
                            return;
                        }
                        if (callback != null) callback.onSuccess(list);
                    }

                    @Override
                    public void onError(Exception error) {
                        if (callback != null) callback.onFailure(error);
                    }
                });
    }

    /** Files the ticket (its JSON as the form builds it); the answer's body goes back as an UploadResult. */
    public static void submitTicket(String ticketJson, final UploadCallback callback) {
        List<HttpClientBase.Header> headers = new ArrayList<>();
        headers.add(new HttpClientBase.Header("Content-Type", "application/json; charset=utf-8"));
        PlainHttpClient.getInstance().postRaw(FeedbackManager.baseUrl + "/api/tickets", new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                UploadResult upload = new UploadResult();
                if (result instanceof HttpResult && ((HttpResult) result).text != null) {
                    upload.body = ((HttpResult) result).text;
                }
                if (callback != null) callback.onSuccess(upload);
            }

            @Override
            public void onError(Exception error) {
                if (callback != null) callback.onFailure(error);
            }
        }, headers, ticketJson == null ? "" : ticketJson);
    }

    static List<FeedbackIssueType> parseFields(String text) throws JSONException {
        List<FeedbackIssueType> list = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return list;
        JSONArray fields = new JSONArray(text);
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.optJSONObject(i);
            if (field == null) continue;
            List<IssueOption> options = new ArrayList<>();
            JSONArray choices = field.optJSONArray("choices");
            if (choices != null) {
                for (int j = 0; j < choices.length(); j++) {
                    JSONObject choice = choices.optJSONObject(j);
                    if (choice == null) continue;
                    String name = choice.optString("name", "");
                    options.add(new IssueOption(name, choice.optString("value", name), choice.optString("id", "")));
                }
            }
            list.add(new FeedbackIssueType(field.optString("name", ""), field.optString("id", ""), options));
        }
        return list;
    }
}
