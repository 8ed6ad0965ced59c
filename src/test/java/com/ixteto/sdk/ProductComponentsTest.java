package com.ixteto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixteto.IxtetoNet2.aircraft.visual.VisualModelManager;
import com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity.VisualHeartInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.SDKConfig;
import com.ixteto.common.dsp.evo.AircraftRole;
import com.ixteto.common.dsp.evo.EvoDspInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.AuxiliaryLedState;
import com.ixteto.common.flycontroller.FmuParameterEvent;
import com.ixteto.common.flycontroller.MainFlyState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk10.IxtetoNet.IxtetoFlyController.FlyControllerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;

/**
 * Components of the connected product over the aircraft stand-in: the visual module's heartbeat,
 * the image link's pairing report, the flight controller's status report and parameter changes,
 * and a gimbal read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductComponentsTest {

    private AircraftStandIn aircraft;
    /**
     * Holds products only; these tests ignore disconnections.
     */
    private final BlockingQueue<BaseProduct> connects = new ArrayBlockingQueue<>(16);

    @Before
    public void setUp() throws Exception {
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        Ixteto.init(RuntimeEnvironment.getApplication(), new IxtetoSdkConfig.IxtetoSdkConfigBuilder()
                .setVersionDetect(IxtetoSdkConfig.VersionDetect.ONLY_G2)
                .setPostOnUi(false)
                .create(), null);
        Ixteto.setProductConnectListener(new ProductConnectListener() {
            @Override
            public void productConnected(BaseProduct baseProduct) {
                // offer() drops the product rather than throwing if the queue is full.
                connects.offer(baseProduct);
            }

            @Override
            public void productDisconnected() {
            }
        });
    }

    @After
    public void tearDown() {
        VisualModelManager.instance().destroy();
        Ixteto.destroy();
        aircraft.close();
    }

    /**
     * Returns the first connected product within 30 s; a timeout gives null and fails the
     * instanceof check.
     */
    private Evo2Aircraft connected() throws InterruptedException {
        BaseProduct product = connects.poll(30, TimeUnit.SECONDS);
        assertTrue("no product connected: " + product, product instanceof Evo2Aircraft);
        return (Evo2Aircraft) product;
    }

    /**
     * Success values and IxtetoError entries go into one queue; offer() drops entries once it is
     * full, since repeating reports can fill it.
     */
    private static <T> CallbackWithOneParam<T> into(BlockingQueue<Object> results) {
        return new CallbackWithOneParam<T>() {
            @Override
            public void onSuccess(T value) {
                results.offer(value);
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.offer(error);
            }
        };
    }

    @Test
    public void visualHeartbeatIsDecodedFromItsFlagBits() throws Exception {
        connected();
        // Avoidance (DetailsInfo bit 14) off, radar (bit 6) on; rear pair uncalibrated (DeviceInfo
        // bit 18 clear); LED state 2 in DeviceInfo bits 32-34.
        long deviceInfo = (0x3FL << 17) & ~(1L << 18) | (2L << 32);
        aircraft.reports.put("VisualHeart", JsonParser.parseString(
                "{\"DeviceInfo\":" + deviceInfo + ",\"DetailsInfo\":" + (1 << 6) + ",\"WorkMode\":0,\"WorkStatus\":0}"));
        BlockingQueue<Object> beats = new ArrayBlockingQueue<>(64);
        VisualModelManager.instance().setVisualHeartListener("test", into(beats));

        // Beats sent before the change may still arrive first.
        Object beat;
        do {
            beat = beats.poll(30, TimeUnit.SECONDS);
        } while (beat instanceof VisualHeartInfo && ((VisualHeartInfo) beat).isAvoidanceEnable());
        assertTrue("no visual heartbeat: " + beat, beat instanceof VisualHeartInfo);
        VisualHeartInfo info = (VisualHeartInfo) beat;
        assertFalse(info.isAvoidanceEnable());
        assertTrue(info.isShowRadar());
        assertTrue(info.isStereoCalibRearError());
        assertFalse(info.isStereoCalibFrontError());
        assertEquals(AuxiliaryLedState.OFF, info.getVisualLedState());
    }

    @Test
    public void dspReportGivesRemoteControllerMatchingState() throws Exception {
        Evo2Aircraft product = connected();
        aircraft.reports.put("DspInfo", JsonParser.parseString(
                "{\"signalStrengthInfo\":{\"aircraftRole\":\"SLAVER\",\"aircraftRoleState\":\"ALL_MATCHING\"},"
                        + "\"bandwidthInfo\":{\"bandMode\":\"MODE_2_4G\",\"bandwidth\":\"WIDTH_10M\",\"rcType\":\"WI_MAX\",\"enableBandMode\":true}}"));
        BlockingQueue<Object> infos = new ArrayBlockingQueue<>(64);
        product.getDsp().toRx().setDspInfoListener(into(infos));

        // Reports sent before the change may still arrive first.
        Object info;
        do {
            info = infos.poll(30, TimeUnit.SECONDS);
        } while (info instanceof EvoDspInfo && ((EvoDspInfo) info).getSignalStrengthInfo().getAircraftRole() != AircraftRole.SLAVER);
        assertTrue("no DSP report: " + info, info instanceof EvoDspInfo);
        EvoDspInfo dspInfo = (EvoDspInfo) info;
        // The matching state is filled from the decoded report's role and role state, so its
        // predicates are checked against values the aircraft sent.
        RCMatchingState state = new RCMatchingState();
        state.setAircraftRole(dspInfo.getSignalStrengthInfo().getAircraftRole());
        state.setAircraftRoleState(dspInfo.getSignalStrengthInfo().getAircraftRoleState());

        assertEquals(AircraftRole.SLAVER, state.getAircraftRole());
        // SLAVER with ALL_MATCHING counts as master-and-slave mode with all devices matched, and
        // therefore not as common mode.
        assertTrue(state.isMasterAndSlaverMode());
        assertTrue(state.isSlaverDeviceAndAllDeviceMatching());
        assertFalse(state.isCommonMode());
        // A fresh state differs from the filled one, while a state compared with itself reports no
        // change.
        assertTrue(new RCMatchingState().isDataChanged(state));
        assertFalse(state.isDataChanged(state));
    }

    @Test
    public void flyControllerReportIsDecodedWithItsGpsPart() throws Exception {
        Evo2Aircraft product = connected();
        BlockingQueue<Object> infos = new ArrayBlockingQueue<>(64);
        product.getFlyController().setFlyControllerInfoListener(into(infos));

        Object info = infos.poll(30, TimeUnit.SECONDS);
        assertTrue("no flight-controller report: " + info, info instanceof EvoFlyControllerInfo);
        EvoFlyControllerInfo flyControllerInfo = (EvoFlyControllerInfo) info;
        assertEquals(MainFlyState.GPS, flyControllerInfo.getFlyControllerStatus().getMainFlyState());
        assertEquals(14, flyControllerInfo.getGpsInfo().getGpsCount());
        // The same report also updates the status held statically by FlyControllerManager.
        assertEquals(MainFlyState.GPS, FlyControllerManager.getFlyControllerStatus().getMainFlyState());
    }

    @Test
    public void parameterChangesReachTheChangedListenerAsNumbers() throws Exception {
        Evo2Aircraft product = connected();
        BlockingQueue<Object> changes = new ArrayBlockingQueue<>(16);
        product.getFlyController().setFlyControllerParameterChangedListener(new CallbackWithTwoParams<FmuParameterEvent, Float>() {
            @Override
            public void onSuccess(FmuParameterEvent event, Float value) {
                // String concatenation prints the Float with a decimal point, so 120 reads as
                // "120.0".
                changes.offer(event + "=" + value);
            }

            @Override
            public void onFailure(IxtetoError error) {
                changes.offer(error);
            }
        });

        assertTrue(product.getFlyController().toRx().setMaxHeight(120).blockingFirst());
        assertEquals("MaxHeight=120.0", changes.poll(30, TimeUnit.SECONDS));
        assertTrue(product.getFlyController().toRx().setBeginnerModeEnable(true).blockingFirst());
        // The beginner-mode switch is reported under the parameter FreshManMode, with true
        // arriving as 1.0.
        assertEquals("FreshManMode=1.0", changes.poll(30, TimeUnit.SECONDS));
    }

    @Test
    public void gimbalReadIsAnsweredByTheAircraft() throws Exception {
        Evo2Aircraft product = connected();
        aircraft.params.put("GimbalWorkMode", new JsonPrimitive("FPV"));
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);
        product.getGimbal().getGimbalWorkMode(into(results));
        assertEquals(GimbalWorkMode.FPV, results.poll(30, TimeUnit.SECONDS));
    }
}
