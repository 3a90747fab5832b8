/*
 * Receives a status code and an optional result from the API callbacks.
 */
package unnamed;

public interface ResultListener {

    public void onResult(final int resultCode, final Object object);

}
