/*
 * Reconciles stored messages with a list of polls. For each poll it loads the message in the
 * channel by the poll's message id, without sender data, and writes the message back only when
 * updatePollIfChanged reports a change. updatePolls runs it as one write transaction, and a poll
 * whose message is not stored is skipped without affecting the others.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApplyPollUpdatesTask extends Lambda<Unit> implements Function0<Unit> {
    private final List<Poll> polls;
    private final SqlcipherMessageDaoImpl dao;
    private final String channelUrl;

    public ApplyPollUpdatesTask(List<Poll> list, SqlcipherMessageDaoImpl sqlcipherMessageDaoImpl, String str) {
        super(0);
        this.polls = list;
        this.dao = sqlcipherMessageDaoImpl;
        this.channelUrl = str;
    }

    @Override
    public Unit invoke() {
        applyUpdates();
        return Unit.INSTANCE;
    }

    private final void applyUpdates() {
        Iterator<Poll> itrCurrent = this.polls.iterator();
        while (itrCurrent.hasNext()) {
            Poll poll = itrCurrent.next();

            BaseMessage message = this.dao.getMessage(this.channelUrl, poll.getMessageId(), false);
            if (message == null) continue;

            // An unchanged poll causes no write at all.
            boolean updated = message.updatePollIfChanged(poll);
            if (updated) {
                this.dao.upsert(this.channelUrl, message);
            }

        }
    }
}
