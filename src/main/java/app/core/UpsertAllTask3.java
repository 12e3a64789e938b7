/*
 * A no-argument function object that upserts each message of a list, in list order, under one
 * channel URL through SqlcipherMessageDaoImpl, then returns true.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UpsertAllTask3 extends Lambda<Boolean> implements Function0<Boolean> {
    private final List<BaseMessage> messages;
    private final SqlcipherMessageDaoImpl dao;
    private final String channelUrl;

    public UpsertAllTask3(List<BaseMessage> list, SqlcipherMessageDaoImpl sqlcipherMessageDaoImpl, String str) {
        super(0);
        this.messages = list;
        this.dao = sqlcipherMessageDaoImpl;
        this.channelUrl = str;
    }

    @Override
    public final Boolean invoke() {

        for (BaseMessage message : this.messages) {
            // Every message is stored under the channelUrl given at construction; if an upsert
            // throws, the loop stops with the earlier messages already written.
            this.dao.upsert(this.channelUrl, message);
        }

        return true;
    }
}
