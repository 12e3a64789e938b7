package app.core;

/**
 * An exhibitor_downloadable row with the downloadable it points at (null when that row is missing).
 */
public final class ExhibitorDownloadableData {
    public final DownloadableRecord relation;
    public final DownloadableEntity downloadable;

    public ExhibitorDownloadableData(DownloadableRecord relation, DownloadableEntity downloadable) {
        this.relation = relation;
        this.downloadable = downloadable;
    }
}
