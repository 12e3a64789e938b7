/*
 * Builds a VideoStream from groups of live video files and a requested resolution id.
 * createVideoStream asks collectLinks for one QualityLink per non-empty group, chosen by
 * selectLinkForQuality. If none are found, findClosestResolutionId picks a lower id from the last
 * group's last file and the collection is retried. The stream is auto when the first link carries
 * the auto id and fixed otherwise. With no links at all, it is auto with an empty URL list.
 * QualityLink pairs each URL with the id it was collected for.
 */
package app.core;

import androidx.annotation.NonNull;

import com.garvivan.mwcapp.beans.File;
import com.garvivan.mwcapp.beans.LiveVideoFiles;
import com.garvivan.mwcapp.beans.VideoResolution;
import com.garvivan.mwcapp.beans.VideoStream;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Locale;

public final class VideoStreamFactory {

    /**
     * All links collected in one pass carry the same id, because selectLinkForQuality labels each
     * link with the id it was given. That is why checking only the first link decides the stream
     * type for the whole list.
     */
    public final VideoStream createVideoStream(@NonNull List<LiveVideoFiles> listvideoFiles,
                                               int resolutionId) {
        Intrinsics.checkNotNullParameter(listvideoFiles, "listvideoFiles");
        // Collect links for the requested quality
        var links = collectLinks(listvideoFiles, resolutionId);

        // If the requested quality is not available, try to find the closest quality
        if ((links == null || links.isEmpty()) && !listvideoFiles.isEmpty()) {
            // Try to find a lower available resolution as a fallback
            var closestResolutionId = findClosestResolutionId(
                    (LiveVideoFiles) CollectionsKt.lastOrNull(listvideoFiles),
                    resolutionId
            );

            // If found a fallback, collect links for that quality
            if (closestResolutionId != null) {
                // The fallback runs at most once; if the lower id also yields nothing, links stays
                // empty.
                links = collectLinks(listvideoFiles, closestResolutionId);
            }
        }

        // If still no links or the first one is auto, return VideoOnDemandAuto
        if (links != null && !links.isEmpty()) {
            if (((QualityLink) CollectionsKt.first(links)).getQuality() == VideoQuality.getAutoResolutionId()) {
                return new VideoStream.VideoOnDemandAuto(extractUrls(links));
            } else {
                return new VideoStream.VideoOnDemandFixed(extractUrls(links));
            }
        }

        // fallback
        return new VideoStream.VideoOnDemandAuto(extractUrls(links));
    }

    /**
     * Only the last file of the given group is inspected, and null comes back when that group has
     * no files. Sorting ascending by id means later matches overwrite earlier ones, so the result
     * is the highest matching id below the request. For example, with ids 1 "360p", 2 "720p" and 3
     * "1080p", a request for 3 and a file named "720p" gives 2. Names are compared exactly here,
     * not case-insensitively.
     */
    public final Integer findClosestResolutionId(LiveVideoFiles liveVideoFiles, int resolutionId) {
        List<File> files = liveVideoFiles.getFiles();
        if (files == null) {
            return null;
        }
        File file = (File) CollectionsKt.lastOrNull(files);
        if (file == null) {
            return null;
        }

        Integer maxLowerResolutionId = null;
        List<VideoResolution> playableResolutions = VideoQuality.getResolutions();

        // Keep the last resolution below resolutionId whose name matches the file's public name
        for (VideoResolution videoResolution : CollectionsKt.sortedWith(playableResolutions, java.util.Comparator.comparingInt(VideoResolution::getId))) {
            if (videoResolution.getId() < resolutionId) {
                if (Intrinsics.areEqual(file.getPublicName(), videoResolution.getName())) {
                    maxLowerResolutionId = videoResolution.getId();
                }
            }
        }
        // Trả về kết quả hoặc null nếu không tìm thấy
        return maxLowerResolutionId;
    }

    /**
     * Groups with null or empty file lists are skipped, and each remaining group adds at most one
     * link, in list order.
     */
    public final ArrayList<QualityLink> collectLinks(List<LiveVideoFiles> videoFilesList, int resolutionId) {
        ArrayList<QualityLink> links = new ArrayList<>();

        // Duyệt qua danh sách videoFiles
        for (LiveVideoFiles videoFiles : videoFilesList) {
            var element = videoFiles.getFiles();
            // Nếu files không null hoặc rỗng, chúng ta thực hiện logic
            if (element != null && !element.isEmpty()) {
                // Tìm kiếm trong chuỗi các file
                QualityLink matched = selectLinkForQuality(videoFiles.getFiles(), resolutionId);
                if (matched != null) {
                    links.add(matched);
                }
            }
        }
        return links;
    }


    /**
     * Keeps the link order, and linkList must be non-null.
     */
    public final List<String> extractUrls(List<QualityLink> linkList) {
        List<String> urls = new ArrayList<>();
        for (QualityLink link : linkList) {
            urls.add(link.getUrl());
        }
        return urls;
    }

    /**
     * For the auto id, this returns the first file whose quality equals the HLS quality name, or
     * null when none does. For any other id, it matches the public name against the name from
     * VideoQuality.fromId, ignoring case. If nothing matches, the first file is used, so a
     * non-empty list always yields a link in this branch.
     */
    public final QualityLink selectLinkForQuality(
            List<File> files,
            int resolutionId
    ) {
        if (resolutionId == VideoQuality.getAutoResolutionId()) {
            List<QualityLink> autoLinks = new ArrayList<>();
            for (File file : files) {
                if (Intrinsics.areEqual(file.getQuality(), VideoQuality.getHlsResolution().getQualityName())) {
                    autoLinks.add(new QualityLink(file.getLink(), VideoQuality.getAutoResolutionId()));
                }
            }
            return (QualityLink) CollectionsKt.firstOrNull(autoLinks);
        }
        var videoQuality = VideoQuality.fromId(resolutionId);
        List<QualityLink> matchedFiles = new ArrayList<>();
        for (File file : files) {
            // Locale.ROOT keeps the lower-casing independent of the device language, so names
            // compare the same way everywhere.
            if (file.getPublicName().toLowerCase(Locale.ROOT)
                    .equals(videoQuality.getName().toLowerCase(Locale.ROOT))) {
                matchedFiles.add(new QualityLink(file.getLink(), resolutionId));
            }
        }
        var matched = (QualityLink) CollectionsKt.firstOrNull(matchedFiles);
        // if file by quality id is not found
        if (matched == null) {
            // get any link
            matched = new QualityLink(((File) CollectionsKt.first(files)).getLink(), resolutionId);
        }
        return matched;
    }


    // Data class để lưu cả URL và quality ID
    public static final class QualityLink {

        /**
         * The stream URL, checked non-null at construction.
         */
        @NonNull
        public final String url;

        /**
         * The resolution id this link was collected for, which may be the auto id.
         */
        public final int quality;

        public QualityLink(@NonNull String url, int quality) {
            Intrinsics.checkNotNullParameter(url, "link");
            this.url = url;
            this.quality = quality;
        }

        @NonNull
        public final String getUrl() {
            return url;
        }

        public final int getQuality() {
            return quality;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof QualityLink)) return false;

            QualityLink that = (QualityLink) other;

            // Equality needs both the URL text and the quality id to match.
            if (!Intrinsics.areEqual((Object) this.url, (Object) that.url)) return false;
            return this.quality == that.quality;
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, so equal links hash alike.
            int result = url.hashCode();
            result = 31 * result + Integer.hashCode(this.quality);
            return result;
        }

        @Override
        public String toString() {
            return "Link(link=" + url + ", quality=" + quality + ")";
        }
    }

}
