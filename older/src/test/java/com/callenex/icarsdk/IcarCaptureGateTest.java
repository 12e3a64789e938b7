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

/** The ID scan's licence and credit gates: a capture without a valid licence never reaches the scanner. */
@RunWith(RobolectricTestRunner.class)
public class IcarCaptureGateTest {

    @After
    public void tearDown() {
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
        return shadowOf(capture).getNextStartedActivity();
    }

    @Test
    public void creditsWithoutAValidLicenceLeadToTheNoCreditsScreen() {
        Context context = RuntimeEnvironment.getApplication();
        IcarSDK_Manager.getInstance().addProcessCounter(IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_MRZ, 3, context);

        Intent next = startCapture(context);

        assertNotNull(next);
        assertEquals(IcarActivityNoCredits.class.getName(), next.getComponent().getClassName());
        // the refused capture used no credit
        assertEquals(3, IcarSDK_Manager.getInstance().getProcessCounter(IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_MRZ, context));
    }
}
