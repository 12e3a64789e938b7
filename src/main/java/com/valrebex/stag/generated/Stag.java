/*
 * Connects Gson to the static routines in ModelSerializers. Factory matches the raw class of each
 * requested type against fifty model classes and returns a new adapter for the one that matches.
 * Each adapter keeps only the Gson it was built with and forwards read and write to the matching
 * ModelSerializers method, passing that Gson along. Types with no match get null, so Gson falls
 * back to its other factories. The four static helpers at the end look up an adapter by Class,
 * then read or write a single value or the elements of a JSON array the caller has already opened.
 */
package com.valrebex.stag.generated;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.core.Connection;
import app.core.Space;
import app.core.FacetOption;
import app.core.EntitlementInfo;
import app.core.ColorPalette;
import app.core.RangeRecord;
import app.core.SlotHolder;
import app.core.SelectionState;
import app.core.Video;
import app.core.VideosPreference;
import app.core.PictureResource;
import app.core.PinCodeInfo;
import app.core.StatsCollection;
import app.core.Email;
import app.core.PlayProgress;
import app.core.SerializedRecord;
import app.core.Drm;
import app.core.Embed;
import app.core.UploadQuota;
import app.core.VideoFile;
import app.core.Settings2;
import app.core.EmptyCommand;
import app.core.NestedValue;
import app.core.Snapshot2;
import app.core.VideoList;
import app.core.Category;
import app.core.Paging;
import app.core.TextFields;
import app.core.ScriptBridge;
import app.core.Quota;
import app.core.ChannelList;
import app.core.MediaItem;
import app.core.Recommendation;
import app.core.CommentList;
import app.core.Payload;
import app.core.Group;
import app.core.Preferences;
import app.core.VodItem;
import app.core.Privacy;
import app.core.SlotState;
import app.core.EmptyState2;
import app.core.SettingsState;
import app.core.TrackedEntry;
import app.core.FeedItem;
import app.core.User;
import app.core.FeedList;
import app.core.ModelSerializers;
import app.core.UserBadge;
import app.core.Play;
import app.core.Account;

/**
 * Helpers for Stag-generated TypeAdapter.
 */
public final class Stag {

    /**
     * Gson consults this factory only after it has been registered, for example through
     * GsonBuilder.registerTypeAdapterFactory. Gson caches the adapter it gets for each type token
     * in each Gson instance, so create normally runs once per type per Gson rather than once per
     * value.
     */
    @SuppressWarnings({"ResultOfMethodCallIgnored", "TryFinallyCanBeTryWithResources", "Convert2Diamond", "RedundantTypeArguments", "ImplicitArrayToString"})
    public static class Factory implements TypeAdapterFactory {
        // The return type is the raw TypeAdapter, so the compiler does not check the match. Gson
        // treats the result as TypeAdapter<T> for the requested type. That holds only while each
        // branch returns the adapter whose type argument is exactly the class it tested.
        @Override
        public TypeAdapter create(Gson gson, TypeToken type) {
            // getRawType drops generic arguments. A token for List<Video> therefore yields
            // List.class, fails every check below and reaches the final return null. Only tokens
            // whose raw class is one of the listed model classes are handled here.
            final Class type0 = type.getRawType();
            // Each test compares Class objects with ==, an exact identity match. A subclass of
            // Connection does not match, and neither does Connection loaded by a different class
            // loader. The checks run in sequence, so an unmatched type costs all 50 comparisons.
            // Their order does not change any result because no class is tested twice.
            if (type0 == Connection.class) {
                    return new ConnectionAdapter(gson);
            }
            if (type0 == VideoList.class) {
                    return new VideoListAdapter(gson);
            }
            if (type0 == User.class) {
                    return new UserAdapter(gson);
            }
            // Adapter names do not always echo the model class; Snapshot2, for instance, goes to
            // SearchFacetCollectionAdapter. When adding or editing a branch, follow the class in
            // the comparison and the adapter's type argument, not its name.
            if (type0 == Snapshot2.class) {
                    return new SearchFacetCollectionAdapter(gson);
            }
            if (type0 == SlotHolder.class) {
                    return new InteractionCollectionAdapter(gson);
            }
            if (type0 == Email.class) {
                    return new EmailAdapter(gson);
            }
            if (type0 == PinCodeInfo.class) {
                    return new PinCodeInfoAdapter(gson);
            }
            if (type0 == RangeRecord.class) {
                    return new PictureAdapter(gson);
            }
            if (type0 == Paging.class) {
                    return new PagingAdapter(gson);
            }
            if (type0 == Quota.class) {
                    return new QuotaAdapter(gson);
            }
            if (type0 == ScriptBridge.class) {
                    return new CategoryListAdapter(gson);
            }
            if (type0 == FeedList.class) {
                    return new FeedListAdapter(gson);
            }
            // Example: a request for Video.class fails the first twelve checks and returns here at
            // the 13th, with a new VideoAdapter bound to the Gson that asked.
            if (type0 == Video.class) {
                    return new VideoAdapter(gson);
            }
            if (type0 == SettingsState.class) {
                    return new SearchResultAdapter(gson);
            }
            if (type0 == Embed.class) {
                    return new EmbedAdapter(gson);
            }
            if (type0 == Category.class) {
                    return new CategoryAdapter(gson);
            }
            if (type0 == TrackedEntry.class) {
                    return new ChannelAdapter(gson);
            }
            if (type0 == VideoFile.class) {
                    return new VideoFileAdapter(gson);
            }
            if (type0 == EntitlementInfo.class) {
                    return new InteractionAdapter(gson);
            }
            if (type0 == EmptyCommand.class) {
                    return new UserListAdapter(gson);
            }
            if (type0 == MediaItem.class) {
                    return new CommentAdapter(gson);
            }
            if (type0 == SerializedRecord.class) {
                    return new TagAdapter(gson);
            }
            if (type0 == UserBadge.class) {
                    return new UserBadgeAdapter(gson);
            }
            if (type0 == StatsCollection.class) {
                    return new StatsCollectionAdapter(gson);
            }
            if (type0 == Play.class) {
                    return new PlayAdapter(gson);
            }
            if (type0 == Space.class) {
                    return new SpaceAdapter(gson);
            }
            if (type0 == Account.class) {
                    return new VimeoAccountAdapter(gson);
            }
            if (type0 == ColorPalette.class) {
                    return new ConnectionCollectionAdapter(gson);
            }
            if (type0 == Recommendation.class) {
                    return new RecommendationAdapter(gson);
            }
            if (type0 == Payload.class) {
                    return new WebsiteAdapter(gson);
            }
            if (type0 == Preferences.class) {
                    return new PreferencesAdapter(gson);
            }
            if (type0 == TextFields.class) {
                    return new VideoLogAdapter(gson);
            }
            if (type0 == UploadQuota.class) {
                    return new UploadQuotaAdapter(gson);
            }
            if (type0 == EmptyState2.class) {
                    return new VodListAdapter(gson);
            }
            if (type0 == FacetOption.class) {
                    return new FacetOptionAdapter(gson);
            }
            if (type0 == Group.class) {
                    return new GroupAdapter(gson);
            }
            if (type0 == Privacy.class) {
                    return new PrivacyAdapter(gson);
            }
            if (type0 == NestedValue.class) {
                    return new SearchFacetAdapter(gson);
            }
            if (type0 == SlotState.class) {
                    return new SearchResponseAdapter(gson);
            }
            if (type0 == VodItem.class) {
                    return new VodItemAdapter(gson);
            }
            if (type0 == VideosPreference.class) {
                    return new VideosPreferenceAdapter(gson);
            }
            if (type0 == PictureResource.class) {
                    return new PictureResourceAdapter(gson);
            }
            if (type0 == FeedItem.class) {
                    return new FeedItemAdapter(gson);
            }
            // VodItem.Publish is a nested class with its own Class object, so the VodItem test
            // four branches earlier never catches it. Each of the two classes needs its own branch
            // and its own adapter.
            if (type0 == VodItem.Publish.class) {
                    return new PublishAdapter(gson);
            }
            if (type0 == PlayProgress.class) {
                    return new PlayProgressAdapter(gson);
            }
            if (type0 == ChannelList.class) {
                    return new ChannelListAdapter(gson);
            }
            if (type0 == SelectionState.class) {
                    return new PictureCollectionAdapter(gson);
            }
            if (type0 == Settings2.class) {
                    return new MetadataAdapter(gson);
            }
            if (type0 == Drm.class) {
                    return new DrmAdapter(gson);
            }
            if (type0 == CommentList.class) {
                    return new CommentListAdapter(gson);
            }
            // Returning null tells Gson this factory does not handle the type, and Gson moves on
            // to its next factory. Throwing here instead would stop serialization of every type
            // outside the fifty listed.
            return null;
        }
    }

    /**
     * Handles CommentList, the 50th and last check in Factory.create. Like every adapter in this
     * class, it holds only the Gson passed in and forwards both directions to ModelSerializers.
     * The JSON layout for this type is therefore defined by readCommentList and writeCommentList,
     * not here.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class CommentListAdapter extends TypeAdapter<CommentList> {
        // Set once by the constructor and never replaced, so the adapter stays tied to the Gson
        // that created it through Factory. Every read and write passes this same instance on to
        // ModelSerializers.
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public CommentListAdapter(Gson gson) {
            // Stored as given, with no check. Factory always passes the Gson that is requesting
            // the adapter.
            this.gson = gson;
        }

        // read delegates entirely. The reader must be positioned at the start of a CommentList
        // value. Any IOException thrown by readCommentList reaches the caller unchanged because
        // nothing here catches it.
        @Override
        @SuppressWarnings("Duplicates") public CommentList read(JsonReader reader) throws IOException {
            return ModelSerializers.readCommentList(gson, reader);
        }

        // write passes value on without a null check, so how a null CommentList is written is
        // decided only inside writeCommentList. TypeAdapter.nullSafe() returns a wrapper that
        // writes JSON null itself, for callers that need that.
        @Override
        public void write(JsonWriter writer, CommentList value) throws IOException {
            ModelSerializers.writeCommentList(gson, writer, value);
        }

    }

    /**
     * Handles Drm, the 49th check in Factory.create, through readDrm and writeDrm. It is built
     * exactly like CommentListAdapter, so any change to the delegation pattern has to be repeated
     * in all fifty adapter classes to stay consistent.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class DrmAdapter extends TypeAdapter<Drm> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public DrmAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Drm read(JsonReader reader) throws IOException {
            return ModelSerializers.readDrm(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Drm value) throws IOException {
            ModelSerializers.writeDrm(gson, writer, value);
        }

    }

    /**
     * Serves Settings2, the 48th check, through readMetadata and writeMetadata. The
     * ModelSerializers method names follow the adapter name rather than the model class, so search
     * by the adapter name when tracing the JSON format for Settings2.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class MetadataAdapter extends TypeAdapter<Settings2> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public MetadataAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Settings2 read(JsonReader reader) throws IOException {
            return ModelSerializers.readMetadata(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Settings2 value) throws IOException {
            ModelSerializers.writeMetadata(gson, writer, value);
        }

    }

    /**
     * Serves SelectionState, the 47th check, through readPictureCollection and
     * writePictureCollection. Factory builds a new instance per request; Gson's per-instance cache
     * is what keeps that from happening for every value.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class PictureCollectionAdapter extends TypeAdapter<SelectionState> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public PictureCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public SelectionState read(JsonReader reader) throws IOException {
            return ModelSerializers.readPictureCollection(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, SelectionState value) throws IOException {
            ModelSerializers.writePictureCollection(gson, writer, value);
        }

    }

    /**
     * Serves ChannelList, the 46th check, with readChannelList and writeChannelList. The return
     * statement in read compiles only if readChannelList returns a ChannelList or a subtype, so
     * the compiler checks the read half of this pairing.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class ChannelListAdapter extends TypeAdapter<ChannelList> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public ChannelListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public ChannelList read(JsonReader reader) throws IOException {
            return ModelSerializers.readChannelList(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, ChannelList value) throws IOException {
            ModelSerializers.writeChannelList(gson, writer, value);
        }

    }

    /**
     * Serves PlayProgress, the 45th check, through readPlayProgress and writePlayProgress. Like
     * the others, it has no state besides the Gson, so one cached instance can handle every
     * PlayProgress value that one Gson processes.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class PlayProgressAdapter extends TypeAdapter<PlayProgress> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public PlayProgressAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public PlayProgress read(JsonReader reader) throws IOException {
            return ModelSerializers.readPlayProgress(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, PlayProgress value) throws IOException {
            ModelSerializers.writePlayProgress(gson, writer, value);
        }

    }

    /**
     * Serves the nested class VodItem.Publish, the 44th check, through readPublish and
     * writePublish. Factory reaches it only for a Publish token, never for VodItem itself, because
     * the class comparison is exact.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class PublishAdapter extends TypeAdapter<VodItem.Publish> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public PublishAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public VodItem.Publish read(JsonReader reader) throws IOException {
            // Whatever readPublish returns becomes the deserialized field or value. This method
            // adds no defaulting and no validation of its own.
            return ModelSerializers.readPublish(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, VodItem.Publish value) throws IOException {
            ModelSerializers.writePublish(gson, writer, value);
        }

    }

    /**
     * Serves FeedItem, the 43rd check, through readFeedItem and writeFeedItem. An IOException from
     * either static call propagates to Gson's caller, which sees it wrapped or unwrapped according
     * to the Gson entry point it used.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class FeedItemAdapter extends TypeAdapter<FeedItem> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public FeedItemAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public FeedItem read(JsonReader reader) throws IOException {
            return ModelSerializers.readFeedItem(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, FeedItem value) throws IOException {
            ModelSerializers.writeFeedItem(gson, writer, value);
        }

    }

    /**
     * Serves PictureResource, the 42nd check, through readPictureResource and
     * writePictureResource. The reader and writer are passed through untouched, so their current
     * nesting and position are whatever Gson left them at.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class PictureResourceAdapter extends TypeAdapter<PictureResource> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public PictureResourceAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public PictureResource read(JsonReader reader) throws IOException {
            return ModelSerializers.readPictureResource(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, PictureResource value) throws IOException {
            ModelSerializers.writePictureResource(gson, writer, value);
        }

    }

    /**
     * Serves VideosPreference, the 41st check, through readVideosPreference and
     * writeVideosPreference. The Gson handed on is the one that requested this adapter, not a
     * global instance.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class VideosPreferenceAdapter extends TypeAdapter<VideosPreference> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public VideosPreferenceAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public VideosPreference read(JsonReader reader) throws IOException {
            return ModelSerializers.readVideosPreference(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, VideosPreference value) throws IOException {
            ModelSerializers.writeVideosPreference(gson, writer, value);
        }

    }

    /**
     * Serves VodItem, the 40th check, through readVodItem and writeVodItem. Values of its nested
     * Publish class use PublishAdapter instead, because Factory does not treat nested or derived
     * classes as VodItem.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class VodItemAdapter extends TypeAdapter<VodItem> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public VodItemAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public VodItem read(JsonReader reader) throws IOException {
            return ModelSerializers.readVodItem(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, VodItem value) throws IOException {
            ModelSerializers.writeVodItem(gson, writer, value);
        }

    }

    /**
     * Serves SlotState, the 39th check, using readSearchResponse and writeSearchResponse. The
     * static method names do not echo the model class, so follow the type argument when matching
     * this adapter to Factory.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class SearchResponseAdapter extends TypeAdapter<SlotState> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public SearchResponseAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public SlotState read(JsonReader reader) throws IOException {
            return ModelSerializers.readSearchResponse(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, SlotState value) throws IOException {
            ModelSerializers.writeSearchResponse(gson, writer, value);
        }

    }

    /**
     * Serves NestedValue, the 38th check, using readSearchFacet and writeSearchFacet. Adding a
     * field to NestedValue changes nothing here; only the ModelSerializers pair needs updating.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class SearchFacetAdapter extends TypeAdapter<NestedValue> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public SearchFacetAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public NestedValue read(JsonReader reader) throws IOException {
            return ModelSerializers.readSearchFacet(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, NestedValue value) throws IOException {
            ModelSerializers.writeSearchFacet(gson, writer, value);
        }

    }

    /**
     * Serves Privacy, the 37th check, through readPrivacy and writePrivacy. It performs no null
     * check in either direction and leaves that case entirely to ModelSerializers.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class PrivacyAdapter extends TypeAdapter<Privacy> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public PrivacyAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Privacy read(JsonReader reader) throws IOException {
            return ModelSerializers.readPrivacy(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Privacy value) throws IOException {
            ModelSerializers.writePrivacy(gson, writer, value);
        }

    }

    /**
     * Serves Group, the 36th check, through readGroup and writeGroup. A token for a subclass of
     * Group gets no adapter from Factory, so such values are handled by whatever other factory
     * Gson finds.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class GroupAdapter extends TypeAdapter<Group> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public GroupAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Group read(JsonReader reader) throws IOException {
            return ModelSerializers.readGroup(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Group value) throws IOException {
            ModelSerializers.writeGroup(gson, writer, value);
        }

    }

    /**
     * Serves FacetOption, the 35th check, through readFacetOption and writeFacetOption. The
     * constructor only stores the Gson, so creating this adapter is cheap and has no side effects.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class FacetOptionAdapter extends TypeAdapter<FacetOption> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public FacetOptionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public FacetOption read(JsonReader reader) throws IOException {
            return ModelSerializers.readFacetOption(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, FacetOption value) throws IOException {
            ModelSerializers.writeFacetOption(gson, writer, value);
        }

    }

    /**
     * Serves EmptyState2, the 34th check, using readVodList and writeVodList. This follows the
     * same rule as the other differently named pairs: the type argument, not the adapter name,
     * decides what is handled.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class VodListAdapter extends TypeAdapter<EmptyState2> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public VodListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public EmptyState2 read(JsonReader reader) throws IOException {
            return ModelSerializers.readVodList(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, EmptyState2 value) throws IOException {
            ModelSerializers.writeVodList(gson, writer, value);
        }

    }

    /**
     * Serves UploadQuota, the 33rd check, through readUploadQuota and writeUploadQuota. Reading
     * and writing both happen entirely inside those two static methods.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class UploadQuotaAdapter extends TypeAdapter<UploadQuota> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public UploadQuotaAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public UploadQuota read(JsonReader reader) throws IOException {
            return ModelSerializers.readUploadQuota(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, UploadQuota value) throws IOException {
            ModelSerializers.writeUploadQuota(gson, writer, value);
        }

    }

    /**
     * Serves TextFields, the 32nd check, using readVideoLog and writeVideoLog. Keep the Factory
     * branch, this type argument and these two calls in step when renaming any of them.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class VideoLogAdapter extends TypeAdapter<TextFields> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public VideoLogAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public TextFields read(JsonReader reader) throws IOException {
            return ModelSerializers.readVideoLog(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, TextFields value) throws IOException {
            ModelSerializers.writeVideoLog(gson, writer, value);
        }

    }

    /**
     * Serves Preferences, the 31st check, through readPreferences and writePreferences. It
     * forwards the same Gson on every call, so any adapters that Gson already has cached are
     * available to the serializer.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class PreferencesAdapter extends TypeAdapter<Preferences> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public PreferencesAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Preferences read(JsonReader reader) throws IOException {
            return ModelSerializers.readPreferences(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Preferences value) throws IOException {
            ModelSerializers.writePreferences(gson, writer, value);
        }

    }

    /**
     * Serves Payload, the 30th check, using readWebsite and writeWebsite. Neither method here
     * inspects the JSON token; any unexpected token is left for readWebsite to handle or reject.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class WebsiteAdapter extends TypeAdapter<Payload> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public WebsiteAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Payload read(JsonReader reader) throws IOException {
            return ModelSerializers.readWebsite(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Payload value) throws IOException {
            ModelSerializers.writeWebsite(gson, writer, value);
        }

    }

    /**
     * Serves Recommendation, the 29th check, through readRecommendation and writeRecommendation.
     * Changing the JSON format for this type means editing ModelSerializers, not this class.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class RecommendationAdapter extends TypeAdapter<Recommendation> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public RecommendationAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Recommendation read(JsonReader reader) throws IOException {
            return ModelSerializers.readRecommendation(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Recommendation value) throws IOException {
            ModelSerializers.writeRecommendation(gson, writer, value);
        }

    }

    /**
     * Serves ColorPalette, the 28th check, using readConnectionCollection and
     * writeConnectionCollection. Trace by type argument here too: ColorPalette values pass through
     * these connection-collection routines.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class ConnectionCollectionAdapter extends TypeAdapter<ColorPalette> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public ConnectionCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public ColorPalette read(JsonReader reader) throws IOException {
            return ModelSerializers.readConnectionCollection(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, ColorPalette value) throws IOException {
            ModelSerializers.writeConnectionCollection(gson, writer, value);
        }

    }

    /**
     * Serves Account, the 27th check, through readAccount and writeAccount. The adapter name
     * differs from the model class, but the type argument and both calls agree on Account.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class VimeoAccountAdapter extends TypeAdapter<Account> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public VimeoAccountAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Account read(JsonReader reader) throws IOException {
            return ModelSerializers.readAccount(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Account value) throws IOException {
            ModelSerializers.writeAccount(gson, writer, value);
        }

    }

    /**
     * Serves Space, the 26th check, through readSpace and writeSpace. It holds no buffers or
     * caches, so reuse across many values depends only on what ModelSerializers does.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class SpaceAdapter extends TypeAdapter<Space> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public SpaceAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Space read(JsonReader reader) throws IOException {
            return ModelSerializers.readSpace(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Space value) throws IOException {
            ModelSerializers.writeSpace(gson, writer, value);
        }

    }

    /**
     * Serves Play, the 25th check, through readPlay and writePlay. Gson calls read with its own
     * reader, so this adapter never opens or closes the stream.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class PlayAdapter extends TypeAdapter<Play> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public PlayAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Play read(JsonReader reader) throws IOException {
            return ModelSerializers.readPlay(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Play value) throws IOException {
            ModelSerializers.writePlay(gson, writer, value);
        }

    }

    /**
     * Serves StatsCollection, the 24th check, through readStatsCollection and
     * writeStatsCollection. Any element handling inside the collection belongs to those routines,
     * not to the list helpers at the end of this class.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class StatsCollectionAdapter extends TypeAdapter<StatsCollection> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public StatsCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public StatsCollection read(JsonReader reader) throws IOException {
            return ModelSerializers.readStatsCollection(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, StatsCollection value) throws IOException {
            ModelSerializers.writeStatsCollection(gson, writer, value);
        }

    }

    /**
     * Serves UserBadge, the 23rd check, through readUserBadge and writeUserBadge. The write method
     * returns nothing, so whether output succeeded is signalled only by the absence of an
     * IOException.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class UserBadgeAdapter extends TypeAdapter<UserBadge> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public UserBadgeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public UserBadge read(JsonReader reader) throws IOException {
            return ModelSerializers.readUserBadge(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, UserBadge value) throws IOException {
            ModelSerializers.writeUserBadge(gson, writer, value);
        }

    }

    /**
     * Serves SerializedRecord, the 22nd check, using readTag and writeTag. Follow the model class
     * in Factory when looking for the code that handles tag JSON.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class TagAdapter extends TypeAdapter<SerializedRecord> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public TagAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public SerializedRecord read(JsonReader reader) throws IOException {
            return ModelSerializers.readTag(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, SerializedRecord value) throws IOException {
            ModelSerializers.writeTag(gson, writer, value);
        }

    }

    /**
     * Serves MediaItem, the 21st check, using readComment and writeComment. It is a separate
     * pairing from CommentListAdapter above, which handles CommentList through readCommentList.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class CommentAdapter extends TypeAdapter<MediaItem> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public CommentAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public MediaItem read(JsonReader reader) throws IOException {
            return ModelSerializers.readComment(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, MediaItem value) throws IOException {
            ModelSerializers.writeComment(gson, writer, value);
        }

    }

    /**
     * Serves EmptyCommand, the 20th check, using readUserList and writeUserList. Whatever object
     * readUserList returns is passed back to Gson as the EmptyCommand result.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class UserListAdapter extends TypeAdapter<EmptyCommand> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public UserListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public EmptyCommand read(JsonReader reader) throws IOException {
            return ModelSerializers.readUserList(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, EmptyCommand value) throws IOException {
            ModelSerializers.writeUserList(gson, writer, value);
        }

    }

    /**
     * Serves EntitlementInfo, the 19th check, using readInteraction and writeInteraction. It is
     * distinct from InteractionCollectionAdapter, which serves SlotHolder.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class InteractionAdapter extends TypeAdapter<EntitlementInfo> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public InteractionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public EntitlementInfo read(JsonReader reader) throws IOException {
            return ModelSerializers.readInteraction(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, EntitlementInfo value) throws IOException {
            ModelSerializers.writeInteraction(gson, writer, value);
        }

    }

    /**
     * Serves VideoFile, the 18th check, through readVideoFile and writeVideoFile. It follows the
     * same pure delegation as the rest, with no state besides the stored Gson.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class VideoFileAdapter extends TypeAdapter<VideoFile> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public VideoFileAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public VideoFile read(JsonReader reader) throws IOException {
            return ModelSerializers.readVideoFile(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, VideoFile value) throws IOException {
            ModelSerializers.writeVideoFile(gson, writer, value);
        }

    }

    /**
     * Serves TrackedEntry, the 17th check, using readChannel and writeChannel. It is separate from
     * ChannelListAdapter, which serves ChannelList through readChannelList.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class ChannelAdapter extends TypeAdapter<TrackedEntry> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public ChannelAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public TrackedEntry read(JsonReader reader) throws IOException {
            return ModelSerializers.readChannel(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, TrackedEntry value) throws IOException {
            ModelSerializers.writeChannel(gson, writer, value);
        }

    }

    /**
     * Serves Category, the 16th check, through readCategory and writeCategory. ScriptBridge, not
     * Category, is the class handled by CategoryListAdapter.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class CategoryAdapter extends TypeAdapter<Category> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public CategoryAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Category read(JsonReader reader) throws IOException {
            return ModelSerializers.readCategory(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Category value) throws IOException {
            ModelSerializers.writeCategory(gson, writer, value);
        }

    }

    /**
     * Serves Embed, the 15th check, through readEmbed and writeEmbed. Exceptions from either call
     * are neither logged nor translated here.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class EmbedAdapter extends TypeAdapter<Embed> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public EmbedAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Embed read(JsonReader reader) throws IOException {
            return ModelSerializers.readEmbed(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Embed value) throws IOException {
            ModelSerializers.writeEmbed(gson, writer, value);
        }

    }

    /**
     * Serves SettingsState, the 14th check, using readSearchResult and writeSearchResult. The
     * related SlotState and NestedValue types have their own adapters higher up in this class.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class SearchResultAdapter extends TypeAdapter<SettingsState> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public SearchResultAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public SettingsState read(JsonReader reader) throws IOException {
            return ModelSerializers.readSearchResult(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, SettingsState value) throws IOException {
            ModelSerializers.writeSearchResult(gson, writer, value);
        }

    }

    /**
     * Serves Video, the 13th check, through readVideo and writeVideo. This is the adapter built in
     * the worked example in Factory.create.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class VideoAdapter extends TypeAdapter<Video> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public VideoAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Video read(JsonReader reader) throws IOException {
            return ModelSerializers.readVideo(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Video value) throws IOException {
            ModelSerializers.writeVideo(gson, writer, value);
        }

    }

    /**
     * Serves FeedList, the 12th check, through readFeedList and writeFeedList. The individual
     * FeedItem values have their own adapter, reached only if Gson is asked for FeedItem.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class FeedListAdapter extends TypeAdapter<FeedList> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public FeedListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public FeedList read(JsonReader reader) throws IOException {
            return ModelSerializers.readFeedList(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, FeedList value) throws IOException {
            ModelSerializers.writeFeedList(gson, writer, value);
        }

    }

    /**
     * Serves ScriptBridge, the 11th check, using readCategoryList and writeCategoryList. Keep this
     * pairing intact when renaming either the model class or the serializer methods.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class CategoryListAdapter extends TypeAdapter<ScriptBridge> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public CategoryListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public ScriptBridge read(JsonReader reader) throws IOException {
            return ModelSerializers.readCategoryList(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, ScriptBridge value) throws IOException {
            ModelSerializers.writeCategoryList(gson, writer, value);
        }

    }

    /**
     * Serves Quota, the 10th check, through readQuota and writeQuota. It is separate from
     * UploadQuotaAdapter, which serves UploadQuota.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class QuotaAdapter extends TypeAdapter<Quota> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public QuotaAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Quota read(JsonReader reader) throws IOException {
            return ModelSerializers.readQuota(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Quota value) throws IOException {
            ModelSerializers.writeQuota(gson, writer, value);
        }

    }

    /**
     * Serves Paging, the 9th check, through readPaging and writePaging. The adapter leaves the
     * reader wherever readPaging stops, so that method must consume the whole value.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class PagingAdapter extends TypeAdapter<Paging> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public PagingAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Paging read(JsonReader reader) throws IOException {
            return ModelSerializers.readPaging(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Paging value) throws IOException {
            ModelSerializers.writePaging(gson, writer, value);
        }

    }

    /**
     * Serves RangeRecord, the 8th check, using readPicture and writePicture. PictureResource and
     * SelectionState each use a different picture routine through their own adapters.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class PictureAdapter extends TypeAdapter<RangeRecord> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public PictureAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public RangeRecord read(JsonReader reader) throws IOException {
            return ModelSerializers.readPicture(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, RangeRecord value) throws IOException {
            ModelSerializers.writePicture(gson, writer, value);
        }

    }

    /**
     * Serves PinCodeInfo, the 7th check, through readPinCodeInfo and writePinCodeInfo. Because it
     * is an early branch, Factory resolves it after seven comparisons.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class PinCodeInfoAdapter extends TypeAdapter<PinCodeInfo> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public PinCodeInfoAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public PinCodeInfo read(JsonReader reader) throws IOException {
            return ModelSerializers.readPinCodeInfo(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, PinCodeInfo value) throws IOException {
            ModelSerializers.writePinCodeInfo(gson, writer, value);
        }

    }

    /**
     * Serves Email, the 6th check, through readEmail and writeEmail. The adapter passes the value
     * on without inspecting or altering any of its contents.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class EmailAdapter extends TypeAdapter<Email> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public EmailAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Email read(JsonReader reader) throws IOException {
            return ModelSerializers.readEmail(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Email value) throws IOException {
            ModelSerializers.writeEmail(gson, writer, value);
        }

    }

    /**
     * Serves SlotHolder, the 5th check, using readInteractionCollection and
     * writeInteractionCollection. Trace the JSON format through those two methods.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class InteractionCollectionAdapter extends TypeAdapter<SlotHolder> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public InteractionCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public SlotHolder read(JsonReader reader) throws IOException {
            return ModelSerializers.readInteractionCollection(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, SlotHolder value) throws IOException {
            ModelSerializers.writeInteractionCollection(gson, writer, value);
        }

    }

    /**
     * Serves Snapshot2, the 4th check, using readSearchFacetCollection and
     * writeSearchFacetCollection. This is the pairing cited in Factory as an example of an adapter
     * name that does not echo its model class.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class SearchFacetCollectionAdapter extends TypeAdapter<Snapshot2> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public SearchFacetCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Snapshot2 read(JsonReader reader) throws IOException {
            return ModelSerializers.readSearchFacetCollection(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Snapshot2 value) throws IOException {
            ModelSerializers.writeSearchFacetCollection(gson, writer, value);
        }

    }

    /**
     * Serves User, the 3rd check, through readUser and writeUser. Account has its own adapter, so
     * the two are serialized independently.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class UserAdapter extends TypeAdapter<User> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public UserAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public User read(JsonReader reader) throws IOException {
            return ModelSerializers.readUser(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, User value) throws IOException {
            ModelSerializers.writeUser(gson, writer, value);
        }

    }

    /**
     * Serves VideoList, the 2nd check, through readVideoList and writeVideoList. Single Video
     * values go through VideoAdapter instead.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class VideoListAdapter extends TypeAdapter<VideoList> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public VideoListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public VideoList read(JsonReader reader) throws IOException {
            return ModelSerializers.readVideoList(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, VideoList value) throws IOException {
            ModelSerializers.writeVideoList(gson, writer, value);
        }

    }

    /**
     * Serves Connection, the first check, so Factory resolves it after one comparison. It uses
     * readConnection and writeConnection, while ColorPalette goes through the
     * connection-collection pair instead.
     */
    @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored", "RedundantTypeArguments", "FieldCanBeLocal"})
    public static class ConnectionAdapter extends TypeAdapter<Connection> {
        public final Gson gson;

        @SuppressWarnings("UnnecessaryLabelOnBreakStatement") 
        public ConnectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("Duplicates") public Connection read(JsonReader reader) throws IOException {
            // The reader is positioned at a Connection value when Gson calls this method, and
            // readConnection is responsible for consuming all of it.
            return ModelSerializers.readConnection(gson, reader);
        }

        @Override
        public void write(JsonWriter writer, Connection value) throws IOException {
            ModelSerializers.writeConnection(gson, writer, value);
        }

    }

    /**
     * Reads exactly one value at the reader's current position, using the adapter that this Gson
     * resolves for the given class. Because the class is raw, a generic class such as List.class
     * loses its element type. If Factory is registered on this Gson, any of the fifty model
     * classes resolves to the matching adapter above.
     */
    public static Object read2(Gson gson, Class item$type$isPrimitive, JsonReader reader) throws IOException {
        // Unchecked cast, so the result comes back as Object and the caller must cast it to the
        // class it passed. gson.getAdapter caches per Gson instance, so repeated calls reuse one
        // adapter.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>)gson.getAdapter(item$type$isPrimitive);
        return adapter.read(reader);
    }

    /**
     * Reads elements until the reader has no more, but never calls beginArray or endArray; the
     * caller must open the array before calling and close it afterwards. Example: for [3,5] with
     * Integer.class, after beginArray the loop reads 3 and then 5, hasNext turns false at the
     * closing bracket, and a list of size 2 is returned. For [] the returned list is empty, never
     * null.
     */
    public static ArrayList readList(Gson gson, Class item$type$isPrimitive, JsonReader reader) throws IOException {
        final ArrayList list = new ArrayList<Object>();
        // Fetched once before the loop and used for every element, so every element is decoded as
        // the same class.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>)gson.getAdapter(item$type$isPrimitive);
        // hasNext becomes false at the end of the current array or object, which is the only thing
        // that ends the loop.
        while (reader.hasNext()) {
            final Object item = adapter.read(reader);
            // Elements are added in JSON order, and whatever the adapter returns is added as is.
            list.add(item);
        }
        return list;
    }

    /**
     * Writes each element with the adapter for the given class but emits no brackets, so the
     * caller must wrap the call in beginArray and endArray. An empty list writes nothing between
     * them, giving []. A null list throws NullPointerException at list.iterator().
     */
    public static void writeList(Gson gson, Class item$type$isPrimitive, JsonWriter writer, ArrayList list) throws IOException {
        // The adapter is chosen from the class argument alone, so the runtime class of each item
        // plays no part in choosing which adapter writes it.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>)gson.getAdapter(item$type$isPrimitive);
        final Iterator iterator = list.iterator();
        // Uses the list's own iterator. For a plain ArrayList, changing the list while this loop
        // runs raises ConcurrentModificationException.
        while (iterator.hasNext()) {
            final Object item = iterator.next();
            adapter.write(writer, item);
        }
    }

    /**
     * Counterpart to read2: looks up the adapter for the given class and writes one value at the
     * writer's current position. value is passed on unchecked, so a null or an object of another
     * class reaches that adapter as it is.
     */
    public static void write2(Gson gson, Class type$isPrimitive, JsonWriter writer, Object value) throws IOException {
        // The compiler cannot verify that value fits the class. For the typed adapters above, a
        // mismatch surfaces as a ClassCastException when write is called.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>)gson.getAdapter(type$isPrimitive);
        adapter.write(writer, value);
    }
}
