/*
 * Runnable that sends a user property, or none when omitProperty is set, through the chat
 * service's measurement service, then runs the chat service's post-call step.
 */
package app.core;

public final class UserPropertyTask
  implements Runnable
{
  public final ActionRequest request;
  public final boolean omitProperty;
  public final UserProperty property;
  public final ChatService chatService;
  
  public UserPropertyTask(ChatService paramChatService, ActionRequest paramActionRequest, boolean paramBoolean, UserProperty paramUserProperty)
  {
    request = paramActionRequest;
    omitProperty = paramBoolean;
    property = paramUserProperty;
    chatService = paramChatService;
  }
  
  public final void run()
  {
    ChatService localChatService = chatService;
    MeasurementService localMeasurementService = ChatService.getService(localChatService);
    // Without a measurement service the data is discarded with a warning, and afterServiceCall is
    // skipped.
    if (localMeasurementService == null)
    {
      localChatService.host.getLog().warn().log("Discarding data. Failed to set user property");
      return;
    }
    ActionRequest localActionRequest = request;
    // The request is required before anything is sent.
    Preconditions4.checkNotNull(localActionRequest);
    // the property is left out when omitProperty is set
    localChatService.sendToService(localMeasurementService, omitProperty ? null : property, localActionRequest);
    // Runs only after the send call has returned.
    ChatService.afterServiceCall(localChatService);
  }
}
