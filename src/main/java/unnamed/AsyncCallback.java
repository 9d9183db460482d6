package unnamed;

/**
 * Receives the result or the error of an asynchronous service call, on the main thread.
 */
public interface AsyncCallback<T> {

    void onComplete(T result);

    void onError(Exception e);
}
