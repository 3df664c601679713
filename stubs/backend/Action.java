// Part of the stand-in of the app's backend (no copy of the real one can be had): it runs on the
// developer's machine and in tests in place of the server that the app calls.
package backend;

/**
 * One backend action, e.g. GetList/news. It returns a {@link Reply}, or any other object, which
 * is sent as the data of a success reply. An exception is answered with code "0".
 */
public interface Action {
    Object handle(Request r) throws Exception;
}
