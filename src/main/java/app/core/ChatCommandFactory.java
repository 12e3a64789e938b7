/*
 * Turns a raw chat payload into a ReceiveCommand by splitting off a four-character type code and
 * dispatching on it to one command class per MessageType name. READ (when the data is not request
 * JSON), SYEV, MRCT and MTHD commands also receive the shared SessionState2 context. An unknown
 * type is logged and yields null, and any exception thrown while building a command is logged and
 * also yields null, so callers must expect null.
 */
package app.core;

public class ChatCommandFactory implements Identifiable {

    /**
     * Session state handed to the commands that need it; the factory only passes it along.
     */
    public final SessionState2 context;
    public final String identifier;

    public ChatCommandFactory(SessionState2 context) {
        RuntimeChecks.checkNotNullParameter(context, "context");
        this.context = context;
        // Fixed identifier reported through getIdentifier.
        identifier = "chat_command_factory_id";
    }

    /**
     * @param payload command type (first four characters) followed by the command data
     */
    @Override
    public ReceiveCommand resolve(String payload) {
        RuntimeChecks.checkNotNullParameter(payload, "payload");

        ReceiveCommand instance = null;
        // Example: payload "MESG{...}" gives commandType "MESG" and commandData "{...}", because
        // takeLast keeps length minus four characters, everything after the code. Both calls run
        // before the try, so anything they throw is not caught below.
        String commandType = StringUtils4.take(payload, 4);
        String commandData = StringUtils4.takeLast(payload, payload.length() - 4);

        try {
            // Each branch compares the code with the exact name of a MessageType constant.
            if (RuntimeChecks.areEqual(commandType, MessageType.READ.name())) {
                // READ data in request-JSON form, as RequestIdMatcher judges it, is handled
                // without the session; any other READ data is resolved against the context.
                if (RequestIdMatcher.isRequestJson(commandData)) {
                    instance = new ReadCommand(commandData);
                } else {
                    instance = new ReadFromContextCommand(context, commandData);
                }
            } else if (RuntimeChecks.areEqual(commandType, MessageType.SYEV.name())) {
                instance = new ChannelStatusMessage(context, commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.DLVR.name())) {
                instance = new DeliverCommand(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.MESG.name())) {
                instance = new MessageCommand(commandData, false, 2, null);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.FILE.name())) {
                instance = new FilePayload(commandData, false, 2, null);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.BRDM.name())) {
                instance = new BrdmMessage(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.ADMM.name())) {
                instance = new AdminMessageCommand(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.MEDI.name())) {
                instance = new MediaCommand(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.FEDI.name())) {
                instance = new FileDeleteCommand(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.AEDI.name())) {
                instance = new AediPayload(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.MRCT.name())) {
                instance = new MentionCommand(context, commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.DELM.name())) {
                instance = new DeleteMessageCommand(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.MTHD.name())) {
                instance = new MemberCommand(context, commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.ENTR.name())) {
                instance = new EnterCommand(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.EXIT.name())) {
                instance = new ExitCommand(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.MCNT.name())) {
                instance = new ChannelListMessage(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.PEDI.name())) {
                instance = new PeerEditCommand(commandData);
            } else if (RuntimeChecks.areEqual(commandType, MessageType.VOTE.name())) {
                instance = new VoteCommand(commandData);
            } else {
                //DISCARD
                Logger5.log("Discard a command: " + commandType);
                // The short type goes to the normal log, and the full payload is only written
                // through logDetail.
                Logger5.logDetail("Discard a command: " + payload);
                return null;
            }
        } catch (Exception e) {
            // Errors from a command constructor, such as malformed command data, are logged and
            // turned into a null result.
            Logger5.logException(e);
            return null;
        }
        return instance;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

}
