// Stand-in for RxHttp's form request (RxHttp is not served): files and fields, and the upload
// progress.
package rxhttp.wrapper.param;

import java.io.IOException;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.UpFile;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {
    private Consumer<Progress> uploadListener;

    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam addFile(UpFile file) {
        param.addFile(file);
        return this;
    }

    public RxHttpFormParam setMultiForm() {
        param.setMultiForm();
        return this;
    }

    /** Reports the upload progress while the body is written. */
    public RxHttpFormParam setUploadListener(Consumer<Progress> listener) {
        uploadListener = listener;
        return this;
    }

    @Override
    protected Request buildRequest(AbstractParam<?> assembled) {
        Request request = assembled.buildRequest();
        if (uploadListener == null || request.body() == null) {
            return request;
        }
        return request.newBuilder()
                .method(request.method(), new ProgressBody(request.body(), uploadListener))
                .build();
    }

    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Consumer<Progress> listener;

        ProgressBody(RequestBody body, Consumer<Progress> listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    Progress progress = new Progress(written, total);
                    if (progress.getProgress() != lastPercent) {
                        lastPercent = progress.getProgress();
                        try {
                            listener.accept(progress);
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
