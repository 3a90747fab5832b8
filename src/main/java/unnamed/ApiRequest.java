package unnamed;

/**
 * The request behind a result: its URL and the HTTP status, or -1 when no answer came.
 */
public final class ApiRequest {

    public final String url;
    public final int    status;

    ApiRequest(final String url, final int status) {

        this.url = url;
        this.status = status;
    }
}
