package unnamed;

/**
 * How HttpClient.display shows an image: cropped to fill its view, and kept for the next display
 * of the same URL.
 */
public final class RequestOptions {

    public boolean cropToFit;
    public boolean cacheResult;
}
