/*
 * Callback of content requests: onLoaded gets the package and the loaded data, and onFailed gets a
 * failure code.
 */
package lorletro;

/**
 * Receives the outcome of a content request: type 1 is the config, type 2 the topics of a package.
 */
public interface ContentListener {
    void onLoaded(int type, String packagename, Object data);

    void onFailed(int type, int code);
}
