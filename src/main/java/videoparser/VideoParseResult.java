package videoparser;

/**
 * A video address found on a web page, with the page title it was found under.
 */
public final class VideoParseResult {
    private final String url;
    private final String title;

    public VideoParseResult(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /** The playable video address. */
    public String getUrl() {
        return url;
    }

    /** The text that gets copied: the video address. */
    public String getText() {
        return url;
    }

    /** The text shown to the user: the page title (when there is one) above the address. */
    public String getDisplayText() {
        return title == null || title.isEmpty() ? url : title + "\n" + url;
    }
}
