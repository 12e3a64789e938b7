/*
 * Exercises the ID capture SDK's licence and credit checks. startCapture launches IcarCapture with
 * an MRZ configuration whose licence key the SDK must refuse, then returns the intent the capture
 * started next. The first test compares that intent with the no-credits screen and checks the
 * credit counter against its starting value. The second calls buyProcess with a delegate and runs
 * the looper until the delegate reports a cancel.
 */
package com.callenex.icarsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.norlanex.mwc.OlderApp;

import static org.robolectric.Shadows.shadowOf;

/**
 * The ID scan's licence and credit gates: a capture without a valid licence never reaches the
 * scanner, and credits bought from the payment service (the billing stand-in) stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class IcarCaptureGateTest {

    @After
    public void tearDown() {
        // Ends the app process after each test, so the next test starts from a fresh application.
        OlderApp.endProcess();
    }

    private Intent startCapture(Context context) {
        IcarCapture_Configuration config = new IcarCapture_Configuration();
        config.m_eCaptureProcess = IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_MRZ;
        config.icarLicenseKey = "not-a-vendor-licence";
        IcarSDK_Manager.getInstance().showCapture = false;
        Intent intent = new Intent(context, IcarCapture.class);
        intent.putExtra("ServerConfig", config);
        intent.putExtra("LocalImages", new IdCloud_LocalImages());
        IcarCapture capture = Robolectric.buildActivity(IcarCapture.class, intent).setup().get();
        // Null if the capture started nothing, which the caller's assertNotNull then reports.
        return shadowOf(capture).getNextStartedActivity();
    }

    @Test
    public void creditsWithoutAValidLicenceLeadToTheNoCreditsScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // Three credits up front leave the licence as the only reason to refuse, so the counter
        // must still read 3 afterwards.
        IcarSDK_Manager.getInstance().addProcessCounter(IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_MRZ, 3, context);

        Intent next = startCapture(context);

        assertNotNull(next);
        assertEquals(IcarActivityNoCredits.class.getName(), next.getComponent().getClassName());
        // the refused capture used no credit
        assertEquals(3, IcarSDK_Manager.getInstance().getProcessCounter(IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_MRZ, context));
    }

    @Test
    public void aPurchaseOfCreditsIsAskedForAndLeftUnpaid() {
        OlderApp.standIn();
        Context context = RuntimeEnvironment.getApplication();
        IcarPayment_Configuration purchase = new IcarPayment_Configuration();
        purchase.process = IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_MRZ;
        purchase.ammount = 5;
        // A one-slot array, because the anonymous delegate can only capture effectively final
        // locals but must still pass the result back.
        IcarPayment_Result[] cancelled = new IcarPayment_Result[1];
        new IcarPayment_Manager().buyProcess(purchase, new IcarPayment_Manager.IcarPayment_Delegate() {
            @Override
            public void paymentDidComplete(IcarPayment_Result result) {
                // A completed payment would mean the purchase went through, so this fails the test
                // at once.
                throw new AssertionError("paid");
            }

            @Override
            public void paymentDidCancel(IcarPayment_Result result) {
                cancelled[0] = result;
            }
        }, context);
        // The delegate may only be called after later turns of the looper, so the test keeps
        // running the looper until it has been.
        OlderApp.idleUntil(() -> cancelled[0] != null);

        assertEquals(IcarPayment_Result.IP_Result.ERROR, cancelled[0].result);
        assertEquals("not paid: 5 x CAPTURE_MRZ", cancelled[0].error_desc);
        // The counter stays at 0 because the cancelled purchase of 5 adds nothing.
        assertEquals(0, IcarSDK_Manager.getInstance().getProcessCounter(IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_MRZ, context));
    }
}
