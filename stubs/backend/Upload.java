// Part of the stand-in of the app's backend (no copy of the real one can be had): it runs on the
// developer's machine and in tests in place of the server that the app calls.
package backend;

/** A file: a file part of a multipart request, or one kept by the store and served under /uploads/. */
public final class Upload {
    /** The form field it came in (for a kept file: its name under /uploads/). */
    public final String field;
    /** The file name the client gave, "" if none. */
    public final String fileName;
    public final String contentType;
    public final byte[] bytes;

    public Upload(String field, String fileName, String contentType, byte[] bytes) {
        this.field = field;
        this.fileName = fileName == null ? "" : fileName;
        this.contentType = contentType == null || contentType.isEmpty() ? "application/octet-stream" : contentType;
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return field + "(" + fileName + ", " + bytes.length + " bytes)";
    }
}
