/*
 * Holds outgoing MQTT messages in a bounded list and drains it on a worker thread. addMessage
 * links each message to its delivery token and applies the buffer limit from ClientState, either
 * discarding the oldest entry or refusing the new one. run hands the head message to
 * messageHandler until the list is empty. All list access goes through lock, so producers and the
 * draining thread can run at the same time. setMessageHandler must be called before run.
 */
package app.core;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttSendQueue implements Runnable {
	
	public final String className = MqttSendQueue.class.getName();
	public Logger12 logger = LogProvider.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", className);
	
	public ClientState clientState;
	public final Object lock = new Object();
	public ArrayList pendingMessages;
	public int retryCount = 0;
	public MqttMessageCallback messageHandler;
	public DiscardListener tokenHandler;
	
	public MqttSendQueue(ClientState clientState) {
		this.clientState = clientState;
		this.pendingMessages = new ArrayList();
	}
	
	public void removeAt(int index){
		synchronized(lock){
			pendingMessages.remove(index);
		}
	}
	
	public BufferedMessage getMessage(int index){
		synchronized(lock){
			return (BufferedMessage) pendingMessages.get(index);
		}
	}

	public int size(){
		synchronized(lock){
			return pendingMessages.size();
		}
	}
	public boolean isConnected(){
		return clientState.isConnected();
	}
	public void addMessage(OutgoingMessage message,DeliveryToken token) throws MqttException{
		if(token != null) {
			message.setToken(token);
			token.state.setKey(message.getKey());
		}
		BufferedMessage bufferedMessage =new BufferedMessage(message, token);
		synchronized(lock){
			// Below the limit the message is appended. At the limit the oldest entry is dropped
			// only if ClientState allows it; otherwise an MqttException is thrown.
			if(pendingMessages.size() < clientState.getBufferSize()){
				pendingMessages.add(bufferedMessage);
			}else if(clientState.dropsOldest()){
				if(tokenHandler != null){
					BufferedMessage notSent = (BufferedMessage) this.pendingMessages.get(0);
					// The discard listener hears about the dropped head before it is removed.
					tokenHandler.onDiscarded(notSent.getMessage());
				}
				pendingMessages.remove(0);
				pendingMessages.add(bufferedMessage);
			}else{
				throw new MqttException(32203);
			}
		}
	}

	public void setTokenHandler(DiscardListener tokenHandler) {
		this.tokenHandler = tokenHandler;
	}
	
	public void setMessageHandler(MqttMessageCallback messageHandler){
		 this.messageHandler = messageHandler;
	}

	@Override
	public void run() {
		logger.trace(className, "run", "516");
			// Keep running while there are still messages to send
			while(size() > 0){
				try{
					BufferedMessage sendMessage =  getMessage(0);
					messageHandler.onMessage(sendMessage);					
					synchronized(lock){
						// Removal is by reference, not by index 0, because addMessage may have
						// dropped the head in the meantime.
						pendingMessages.remove(sendMessage);
					}
				}catch(MqttException e){
					int reason = e.getReasonCode();
					// For reason code 32202 the head stays queued and is retried after a 100 ms
					// pause; any other code ends the thread.
					if(reason == 32202){
						try {
							Thread.sleep(100);
						} catch (Exception ex) {
						}
					}else{
						// any other exception: assume that the queue must stop
						logger.warn(className,"run","519",
								new Object[]{e.getReasonCode(),e.getMessage()});
						return;
					}
				}		
			}
	}
	
}
