/*
 * Connect callback that retries a failed connection on the next network module and, when the
 * requested protocol version was 0, on version 4 and then version 3. retrySend opens persistence,
 * clears it for a clean session and starts a connect with a fresh token whose callback is this
 * listener, so each outcome comes back to onFailure or onSuccess. Only the final outcome completes
 * the delegate token and reaches the user listener and the message callback.
 */
package app.core;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

/**
 * Connect listener that retries with the next server URI, or with a fallback
 * protocol version, before reporting the final result to the user listener.
 */
public class RetryingSendListener implements ActionListener {
    // the listener that will be updated depending on the result of all the attempts
    public ActionListener userListener;
    /**
     * Opened for the client id and server URI before every attempt.
     */
    public PersistenceStore persistence;
    // the client handle owning the token
    public ClientHandle client;

 @Override
   public void onFailure(TokenResult token, Throwable exception) {

        // Index of the module the next attempt would use; numSends is the total number of modules.
        int nextSend = sequence.getNetworkModuleIndex() + 1;
        int numSends = sequence.getNetworkModules().length;

        // a version of 0 was requested: 4 is tried first, then 3
        if (nextSend < numSends || (initialState == 0 && connectionState.getMqttVersion() == 4)) {
            // For a version-0 request, each module gets two attempts. A failure at 4 retries the
            // same module at 3, and a failure at 3 sets 4 again and moves to the next module.
            // Example with two modules, starting on module 0 at version 4: module 0 at 4, module 0
            // at 3, module 1 at 4, module 1 at 3, and then the final failure.
            if (initialState == 0) {
                if (connectionState.getMqttVersion() == 4) {
                    connectionState.setMqttVersion(3);
                } else {
                    connectionState.setMqttVersion(4);
                    sequence.setNetworkModuleIndex(nextSend);
                }
            } else {
                sequence.setNetworkModuleIndex(nextSend);
            }
            try {
                retrySend();
            } catch (MqttPersistenceException e) {
                // A persistence error while retrying counts as one more failure, so the retries
                // move on to the next option.
                onFailure(token, e);
            }
        } else {
            if (initialState==0) {
                // Restores the requested version 0 so the options object reads as it did before
                // the retries.
                connectionState.setMqttVersion(0);
            }

            // Non-MQTT throwables are wrapped so that the token always completes with an
            // MqttException.
            MqttException ex;
            if (exception instanceof MqttException) {
                ex = (MqttException) exception;
            }
            else {
                ex = new MqttException(exception);
            }

            // all attempts failed

            delegateToken.internalToken.markComplete(null, ex);

            delegateToken.internalToken.notifyComplete();
            delegateToken.internalToken.setClient(client);

            if (userListener != null) {
                delegateToken.setUserContext(userContext);
                // The user listener receives the original throwable, not the wrapped one.
                userListener.onFailure(delegateToken, exception);
            }
        }
    }

    @Override
    public void onSuccess(TokenResult message) {

        // Version 0 is restored on success as well, so the caller's options read as before.
        if (initialState==0)
            connectionState.setMqttVersion(0);

        delegateToken.internalToken.markComplete(message.getResponse(), null);

        delegateToken.internalToken.notifyComplete();
        delegateToken.internalToken.setClient(client);

        // The sequence is told about the connection before any user callback runs.
        sequence.notifyConnect();

        // fire user call backs
        if (userListener != null) {
            delegateToken.setUserContext(userContext);
            userListener.onSuccess(delegateToken);
        }


        if (messageListener!=null) {
            // report the server URI that the connection was made to
            messageListener.connectComplete(retainFlag,sequence.getNetworkModules()[sequence.getNetworkModuleIndex()].getServerURI());
        }
    }


    public void retrySend() throws MqttPersistenceException{
        DeliveryToken retryToken = new DeliveryToken(client.getClientId());
        retryToken.setActionCallback(this);
        retryToken.setUserContext(this);

        persistence.open(client.getClientId(), client.getServerURI());
        // With a clean session, stored state is cleared before each attempt.
        if (connectionState.isCleanSession()) {
            persistence.clear();
        }

        // Version 0 becomes 4 here, which makes 4 the first version tried.
        if (connectionState.getMqttVersion()==0) {
            connectionState.setMqttVersion(4);
        }

        try {
            sequence.connect(connectionState, retryToken);
        } catch (MqttException e) {
            // A synchronous connect error goes through onFailure just like an asynchronous one,
            // which may start the next retry from inside this call.
            onFailure(retryToken, e);
        }

    }


    public RetryingSendListener(ClientHandle handle, PersistenceStore persistence, SequenceState sequence, ConnectOptions connectionState, DeliveryToken delegateToken, Object userContext, ActionListener userListener, boolean retainFlag) {
        this.persistence = persistence;
        this.client = handle;
        this.sequence=sequence;
        this.connectionState = connectionState;
        this.delegateToken = delegateToken;
        this.userContext = userContext;
        this.userListener = userListener;
        // The version held at construction decides whether this listener uses the 4-then-3
        // fallback.
        this.initialState=connectionState.getMqttVersion();
        this.retainFlag = retainFlag;
    }

    public void setCallback(MessageCallback messageListener){
        this.messageListener = messageListener;
    }

    public SequenceState sequence;
    public ConnectOptions connectionState;
    public DeliveryToken delegateToken;
    public Object userContext;
    public MessageCallback messageListener;
    public boolean retainFlag;
    public int initialState;

}
