// Stand-in for RxHttp's form param (RxHttp is not served): fields and files, sent url-encoded or,
// with files or setMultiForm(), as multipart/form-data.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.UpFile;

public class FormParam extends AbstractParam<FormParam> {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final List<UpFile> files = new ArrayList<>();
    private boolean multipart;

    public FormParam(String url, Method method) {
        super(url, method);
    }

    public FormParam add(String key, Object value) {
        fields.put(key, String.valueOf(value));
        return this;
    }

    public FormParam addFile(UpFile file) {
        files.add(file);
        return this;
    }

    public FormParam setMultiForm() {
        multipart = true;
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        if (!multipart && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.addFormDataPart(field.getKey(), field.getValue());
        }
        for (UpFile file : files) {
            form.addFormDataPart(file.getKey(), file.getFilename(),
                    RequestBody.create(file.getFile(), OCTET_STREAM));
        }
        return form.build();
    }
}
