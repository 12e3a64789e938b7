/*
 * Mutable options for creating an open channel, where the cover and the operators are each kept as
 * an either-value. The cover is a URL string or an image File, and the operators are id strings or
 * User objects. Setting one side of a pair replaces the whole either-value. withValues builds a
 * new instance from the given values and resolves each pair through SourcePairs.pair. copy$default
 * fills unspecified arguments from this instance before calling withValues.
 */
package app.core;

import com.sendbird.android.user.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OpenChannelCreateParams {
    /**
     * Left holds a URL and Right holds a File; the field is null when no cover is set.
     */
    public EitherValue coverSource;
    public String name;
    public String channelUrl;
    public String data;
    public String customType;
    /**
     * Left holds operator ids and Right holds User objects. Each setter replaces the field
     * outright, so only one kind is stored at a time.
     */
    public EitherValue<List<String>, List<User>> operatorSource;
    /**
     * Boxed so that null can mean unset. withValues copies it only when non-null, so otherwise the
     * new instance keeps null.
     */
    public Boolean isEphemeral;

    public OpenChannelCreateParams() {
    }

    /**
     * Each set bit in i means the argument is taken from this instance instead of from the call.
     * Bit 1 is the cover URL, 2 the cover image, 4 the name, and so on up to 256 for isEphemeral.
     * For example, i = 4 | 256 keeps the current name and ephemeral flag and uses the passed
     * values for everything else.
     */
    public static OpenChannelCreateParams copy$default(OpenChannelCreateParams openChannelCreateParams, String str, File file, String str2, String str3, String str4, String str5, List list, List list2, Boolean bool, int i, Object obj) {
        return openChannelCreateParams.withValues((i & 1) != 0 ? openChannelCreateParams.getCoverUrl() : str, (i & 2) != 0 ? openChannelCreateParams.getCoverImage() : file, (i & 4) != 0 ? openChannelCreateParams.name : str2, (i & 8) != 0 ? openChannelCreateParams.channelUrl : str3, (i & 16) != 0 ? openChannelCreateParams.data : str4, (i & 32) != 0 ? openChannelCreateParams.customType : str5, (i & 64) != 0 ? openChannelCreateParams.getOperatorUserIds() : list, (i & 128) != 0 ? openChannelCreateParams.getOperatorUsers() : list2, (i & 256) != 0 ? openChannelCreateParams.isEphemeral : bool);
    }

    public final OpenChannelCreateParams withValues(String str, File file, String str2, String str3, String str4, String str5, List<String> list, List<User> list2, Boolean bool) {
        OpenChannelCreateParams openChannelCreateParams = new OpenChannelCreateParams();
        // Plain fields are copied straight from the arguments, so a null name, URL, data or custom
        // type stays null in the new instance.
        openChannelCreateParams.name = str2;
        openChannelCreateParams.channelUrl = str3;
        openChannelCreateParams.data = str4;
        openChannelCreateParams.customType = str5;
        // SourcePairs.pair gets the current and the new cover values and yields the File and the
        // URL to apply. Both branches below may run, and each setter overwrites coverSource, so a
        // non-null URL wins when both come back set.
        ObjectPair pair = SourcePairs.pair(getCoverImage(), file, getCoverUrl(), str);
        File file2 = (File) pair.component1();
        String str6 = (String) pair.component2();
        if (file2 != null) {
            openChannelCreateParams.setCoverImage(file2);
        }
        if (str6 != null) {
            openChannelCreateParams.setCoverUrl(str6);
        }
        // Operators are resolved the same way. setOperatorUserIds runs last, so ids replace users
        // when both come back non-null. Each list passes through ListUtils3.copyOf and then
        // through the filtering setters.
        ObjectPair pair2 = SourcePairs.pair(getOperatorUsers(), list2, getOperatorUserIds(), list);
        List list3 = (List) pair2.component1();
        List list4 = (List) pair2.component2();
        if (list3 != null) {
            openChannelCreateParams.setOperatorUsers(ListUtils3.copyOf(list3));
        }
        if (list4 != null) {
            openChannelCreateParams.setOperatorUserIds(ListUtils3.copyOf(list4));
        }
        if (bool != null) {
            openChannelCreateParams.isEphemeral = bool;
        }
        return openChannelCreateParams;
    }

    public final String getChannelUrl() {
        return this.channelUrl;
    }

    /**
     * Reads the Right side of coverSource, and returns null without consulting the either-value
     * when no cover is set.
     */
    public final File getCoverImage() {
        EitherValue<String, File> either = this.coverSource;
        if (either != null) {
            return (File) either.asRight();
        }
        return null;
    }

    public final String getCoverUrl() {
        EitherValue<String, File> either = this.coverSource;
        if (either != null) {
            return (String) either.asLeft();
        }
        return null;
    }

    public final EitherValue<String, File> getCoverSource() {
        return this.coverSource;
    }

    public final String getCustomType() {
        return this.customType;
    }

    public final String getData() {
        return this.data;
    }

    public final String getName() {
        return this.name;
    }

    public final List<String> getOperatorUserIds() {
        EitherValue<List<String>, List<User>> either = this.operatorSource;
        if (either != null) {
            return (List) either.asLeft();
        }
        return null;
    }

    public final List<User> getOperatorUsers() {
        EitherValue<List<String>, List<User>> either = this.operatorSource;
        if (either != null) {
            return (List) either.asRight();
        }
        return null;
    }

    public final EitherValue<List<String>, List<User>> getOperatorSource() {
        return this.operatorSource;
    }

    public final Boolean getEphemeral() {
        return this.isEphemeral;
    }

    /**
     * Passing null clears the whole cover, including a URL set earlier, because coverSource is
     * replaced outright.
     */
    public final void setCoverImage(File file) {
        this.coverSource = file != null ? new EitherValue.Right(file) : null;
    }

    public final void setCoverUrl(String str) {
        this.coverSource = str != null ? new EitherValue.Left(str) : null;
    }

    public final void setName(String str) {
        this.name = str;
    }

    /**
     * Drops empty strings, so ["a", "", "b"] is stored as ["a", "b"]. A list of only empty strings
     * still stores an empty Left rather than null. Passing null clears the operators, including
     * any User list held before.
     */
    public final void setOperatorUserIds(List<String> list) {
        Collection collection;
        EitherValue<List<String>, List<User>> either;
        if (list != null) {
            collection = new ArrayList();
            for (Object next : list) {
                if (((String) next).length() > 0) {
                    collection.add(next);
                }
            }
        } else {
            collection = null;
        }
        if (collection != null) {
            either = new EitherValue.Left(collection);
        } else {
            either = null;
        }
        this.operatorSource = either;
    }

    /**
     * Keeps only users whose n() string is non-empty and stores them as a Right, which replaces
     * any id list. A null element throws when n() is called on it.
     */
    public final void setOperatorUsers(List<? extends User> list) {
        Collection collection;
        EitherValue<List<String>, List<User>> either;
        if (list != null) {
            collection = new ArrayList();
            for (Object next : list) {
                if (((User) next).n().length() > 0) {
                    collection.add(next);
                }
            }
        } else {
            collection = null;
        }
        if (collection != null) {
            either = new EitherValue.Right(collection);
        } else {
            either = null;
        }
        this.operatorSource = either;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OpenChannelCreateParams(coverUrl=");
        sb.append(getCoverUrl());
        sb.append(", coverImage=");
        sb.append(getCoverImage());
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", channelUrl=");
        sb.append(this.channelUrl);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", customType=");
        sb.append(this.customType);
        sb.append(", operatorUserIds=");
        sb.append(getOperatorUserIds());
        sb.append(", operatorUsers=");
        sb.append(getOperatorUsers());
        sb.append(", isEphemeral=");
        sb.append(this.isEphemeral);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Passes the id through ListUtils2.singleton into setOperatorUserIds, so an empty id string is
     * filtered out there.
     */
    public OpenChannelCreateParams(String str) {
        this();
        Intrinsics.checkNotNullParameter(str, "operatorUserId");
        setOperatorUserIds(ListUtils2.singleton(str));
    }
}
