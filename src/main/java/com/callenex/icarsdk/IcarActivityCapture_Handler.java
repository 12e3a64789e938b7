package com.callenex.icarsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.callenex.icarsdk_idcloud.R;

import java.util.concurrent.CountDownLatch;

/**
 * Runs a capture screen's decode loop: preview frames go one at a time to an IcarDecodeHandler on
 * its own thread; a failed decode asks for the next frame, a successful one goes to the screen.
 */
public final class IcarActivityCapture_Handler extends Handler {
	private final IcarActivityVideo_Base activity;
	private final DecodeThread decodeThread;
	private boolean previewing;

	IcarActivityCapture_Handler(IcarActivityVideo_Base activity) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		previewing = true;
		IcarCameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			previewing = false;
			IcarCapture_Configuration.IcarCaptureProcess process = activity.config.m_eCaptureProcess;
			if (process == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_MRZ) {
				activity.handleDecodeMRZ((String[]) message.obj);
			} else if (process == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_PDF417) {
				activity.handleDecodePDF((byte[]) message.obj);
			} else {
				activity.handleDecodeImage((byte[]) message.obj);
			}
		} else if (message.what == R.id.decode_failed) {
			if (previewing) {
				IcarCameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			}
		}
	}

	/** Stops the decode thread and waits for it, and drops pending results. */
	public void quitSynchronously() {
		previewing = false;
		IcarCameraManager.get().stopPreview();
		Handler h = decodeThread.getHandler();
		if (h != null) {
			Message.obtain(h, R.id.quit).sendToTarget();
		}
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		previewing = true;
		IcarCameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
	}

	/** The thread the decoder runs on. */
	private static final class DecodeThread extends Thread {
		private final IcarActivityVideo_Base activity;
		private final CountDownLatch ready = new CountDownLatch(1);
		private Handler handler;

		DecodeThread(IcarActivityVideo_Base activity) {
			this.activity = activity;
		}

		Handler getHandler() {
			try {
				ready.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return handler;
		}

		@Override
		public void run() {
			Looper.prepare();
			handler = new IcarDecodeHandler(activity);
			ready.countDown();
			Looper.loop();
		}
	}
}
