// Stand-in for RxHttp's file to upload (RxHttp is not served): the form key and the file.
package rxhttp.wrapper.entity;

import java.io.File;

public class UpFile {
    private final String key;
    private final File file;

    public UpFile(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return file.getName();
    }
}
