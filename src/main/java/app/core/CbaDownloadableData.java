package app.core;

/**
 * An exhibitor_cba_downloadable row with the downloadable it points at (null when that row is missing).
 */
public final class CbaDownloadableData {
    public final CbaDownloadableRecord relation;
    public final DownloadableEntity downloadable;

    public CbaDownloadableData(CbaDownloadableRecord relation, DownloadableEntity downloadable) {
        this.relation = relation;
        this.downloadable = downloadable;
    }
}
